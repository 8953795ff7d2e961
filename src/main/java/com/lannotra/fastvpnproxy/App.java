/*
 * Application subclass that creates one AppOpenManager when the process starts, before any
 * activity, and keeps it in a public field.
 */
package com.lannotra.fastvpnproxy;

import android.app.Application;

import com.lannotra.fastvpnproxy.utillity.AppOpenManager;

public class App extends Application {
    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this);
    }
}
