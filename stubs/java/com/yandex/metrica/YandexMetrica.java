/*
 * Stand-in for AppMetrica analytics (the served SDK rejects the app's placeholder key): it sends
 * and records nothing.
 */
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

public final class YandexMetrica {

    private YandexMetrica() {
    }

    /**
     * Config ignored; AppMetrica starts reporting with it.
     */
    public static void activate(Context context, YandexMetricaConfig config) {
    }

    public static void enableActivityAutoTracking(Application application) {
    }
}
