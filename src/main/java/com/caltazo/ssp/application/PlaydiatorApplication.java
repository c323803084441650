/*
 * Keeps the running Application in a static field set by onCreate, so getInstance returns null
 * before then. It also carries minHeight, which the pager reads as its height floor.
 */
package com.caltazo.ssp.application;

import android.app.Application;

public class PlaydiatorApplication extends Application {

    public static PlaydiatorApplication instance;
    public int minHeight;

    public static synchronized PlaydiatorApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
