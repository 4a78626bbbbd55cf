/*
 * Stand-in for the Yandex Mobile Ads banner size (an ad service, not rebuilt here).
 */
package com.yandex.mobile.ads;

public final class AdSize {

    /**
     * Carries no 320 by 50 dimensions, unlike the SDK constant.
     */
    public static final AdSize BANNER_320x50 = new AdSize();

    private AdSize() {
    }
}
