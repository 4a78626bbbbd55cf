/*
 * Stand-in for the Yandex Mobile Ads drawable helper that ll calls (an ad service, not rebuilt
 * here): puts a bitmap into the first layer of a LayerDrawable container.
 */
package com.yandex.mobile.ads.impl;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public final class qe {

    public static qe a(Drawable container) {
        return new qe();
    }

    public boolean a(Drawable container, Bitmap bitmap) {
        if (!(container instanceof LayerDrawable) || ((LayerDrawable) container).getNumberOfLayers() == 0) {
            return false;
        }
        ((LayerDrawable) container).setDrawable(0, new BitmapDrawable(null, bitmap));
        return true;
    }
}
