/*
 * Checks, under Robolectric so that real Android bitmaps and drawables exist, that ll puts the
 * bitmap its provider returns for an nn into the first layer of a LayerDrawable and reports true,
 * and reports false when the container is null or the provider returns null.
 */
package com.yandex.mobile.ads.impl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class llTest {

    @Test
    public void putsTheProvidedBitmapIntoTheContainerUnlessEitherIsMissing() {
        final Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        LayerDrawable container = new LayerDrawable(new Drawable[]{new ColorDrawable(Color.GRAY)});
        assertTrue(new ll(drawable -> bitmap).a(container, new nn()));
        // The gray layer must now be a BitmapDrawable holding that very bitmap object.
        assertSame(bitmap, ((BitmapDrawable) container.getDrawable(0)).getBitmap());
        assertFalse(new ll(drawable -> bitmap).a(null, new nn()));
        assertFalse(new ll(drawable -> null).a(container, new nn()));
    }
}
