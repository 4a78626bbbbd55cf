/*
 * Stand-in for the Yandex Mobile Ads description of a native ad's image (an ad service, not rebuilt
 * here): ll only hands it to the bitmap provider.
 */
package com.yandex.mobile.ads.impl;

public final class nn {
}
