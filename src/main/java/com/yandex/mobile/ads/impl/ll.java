/*
 * Pairs a container Drawable with a bitmap from the provider and passes both to the object that
 * qe.a returns.
 */
package com.yandex.mobile.ads.impl;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class ll {
    @NonNull
    private final com.yandex.mobile.ads.nativeads.i bitmapProvider;
    @NonNull
    private final qe drawableHelper;

    public ll(@NonNull com.yandex.mobile.ads.nativeads.i bitmapProvider) {
        this.bitmapProvider = bitmapProvider;
        this.drawableHelper = new qe();
    }

    public final boolean a(@Nullable Drawable container, @NonNull nn providedDrawable) {
        Bitmap bitmap = this.bitmapProvider.a(providedDrawable);
        // The provider is asked first, even when container is null; the result is false unless
        // both are non-null and the call on qe.a(container) returns true.
        return container != null && bitmap != null && qe.a(container).a(container, bitmap);
    }
}
