/*
 * Subclass that stores itself in a static field before the parent onCreate runs, so the instance
 * is recorded before any module is built.
 */
package com.brivivan.android.pc;

public final class MyApplication_ extends MyApplication {

    private static MyApplication instance;

    private static MyApplication getInstance() {
        return instance;
    }

    private static void setInstance(MyApplication instance) {
        MyApplication_.instance = instance;
    }

    @Override
    public final void onCreate() {
        instance = this;
        super.onCreate();
    }

    private static void reset() {
    }

}
