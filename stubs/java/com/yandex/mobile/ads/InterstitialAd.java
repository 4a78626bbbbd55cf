/*
 * Stand-in for the Yandex Mobile Ads full-screen ad (an ad service, not rebuilt here): it counts as
 * loaded once loadAd was called, and show() displays nothing; it only logs that it was shown.
 */
package com.yandex.mobile.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setBlockId(String blockId) {
    }

    public void loadAd(AdRequest adRequest) {
        // Loaded at once, without the SDK's network request or callbacks.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("InterstitialAd", "show");
    }
}
