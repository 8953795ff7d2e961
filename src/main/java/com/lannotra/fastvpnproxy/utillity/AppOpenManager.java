/*
 * Shows an app-open ad whenever the process returns to the foreground. The constructor registers
 * for activity callbacks, which record the current activity, and for process lifecycle events. On
 * ON_START it either shows a fresh cached ad on that activity or asks loadAd for a new one. The
 * load callback stores the ad and its load time for isAdAvailable.
 */
package com.lannotra.fastvpnproxy.utillity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.vpn.client.util.AppOpenContentCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.lannotra.fastvpnproxy.App;

import java.util.Date;

public final class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * This class only reads it, in onStart, where true blocks showing.
     */
    public static boolean isShowingAd;
    public AppOpenAd appOpenAd;
    public Activity currentActivity;
    /**
     * Milliseconds since the epoch at which appOpenAd was loaded, taken from Date.getTime().
     */
    public long loadTime;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public final App application;

    public AppOpenManager(App myApplication) {
        application = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);
        LifecycleOwner processLifecycleOwner = ProcessLifecycleOwner.get();
        processLifecycleOwner.getLifecycle().addObserver(this);
    }

    public final void loadAd() {
        // A held ad younger than four hours suppresses a new request. An older or missing one is
        // replaced when the load completes.
        if (isAdAvailable()) {
            return;
        }
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd appOpenAd) {
                        AppOpenManager.this.appOpenAd = appOpenAd;
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                };
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                application,
                "YOUR_APP_OPEN_AD_UNIT_ID",
                request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                loadCallback
        );
    }

    // a loaded ad is used for at most four hours
    public final boolean isAdAvailable() {
        // For example, an ad loaded at time T is available until T + 14,400,000 ms. At exactly
        // four hours the comparison fails.
        return appOpenAd != null && (new Date().getTime() - loadTime < 14400000L);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        if (isShowingAd || !isAdAvailable()) {
            Log.d("AppOpenManager", "Can not show ad.");
            // A load is requested even when isShowingAd blocked the show while a fresh ad is held,
            // but loadAd then returns without sending a request.
            loadAd();
        } else {
            Log.d("AppOpenManager", "Will show ad.");
            appOpenAd.setFullScreenContentCallback(new AppOpenContentCallback(this));
            // currentActivity is the last activity started or resumed. It becomes null once any
            // activity is destroyed.
            appOpenAd.show(currentActivity);
        }
        Log.d("AppOpenManager", "onStart");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}
