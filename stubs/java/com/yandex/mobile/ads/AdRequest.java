/*
 * Stand-in for the Yandex Mobile Ads request (an ad service, not rebuilt here): carries nothing.
 */
package com.yandex.mobile.ads;

public final class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
