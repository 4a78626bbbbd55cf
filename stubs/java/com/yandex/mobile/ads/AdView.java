/*
 * Stand-in for the Yandex Mobile Ads banner view (an ad service, not rebuilt here): a plain empty
 * View that a layout can hold. It loads and shows no ad.
 */
package com.yandex.mobile.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Block id and size are dropped, though the SDK uses them.
     */
    public void setBlockId(String blockId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest adRequest) {
    }
}
