/*
 * Application subclass that records itself as a static instance before the parent's onCreate runs,
 * so getInstance already works during startup; setForTesting replaces that instance.
 */
package com.draberen.bbs;

public final class BBSApplication_ extends BBSApplication {
    private static BBSApplication instance;

    public static BBSApplication getInstance() {
        return instance;
    }

    public static void setForTesting(BBSApplication application) {
        instance = application;
    }

    @Override
    public void onCreate() {
        instance = this;
        injectFields();
        super.onCreate();
    }

    private void injectFields() {
    }

}
