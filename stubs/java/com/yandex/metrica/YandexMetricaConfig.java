/*
 * Stand-in for the AppMetrica configuration (the served SDK rejects the app's placeholder key).
 */
package com.yandex.metrica;

public final class YandexMetricaConfig {

    private YandexMetricaConfig() {
    }

    /**
     * Key ignored and unchecked, unlike AppMetrica's builder.
     */
    public static Builder newConfigBuilder(String apiKey) {
        return new Builder();
    }

    public static final class Builder {
        public YandexMetricaConfig build() {
            return new YandexMetricaConfig();
        }
    }
}
