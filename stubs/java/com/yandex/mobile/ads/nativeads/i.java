/*
 * Stand-in for the Yandex Mobile Ads bitmap provider of native ads (an ad service, not rebuilt
 * here): the ads SDK hands one to ll.
 */
package com.yandex.mobile.ads.nativeads;

import android.graphics.Bitmap;

import com.yandex.mobile.ads.impl.nn;

public interface i {
    Bitmap a(nn providedDrawable);
}
