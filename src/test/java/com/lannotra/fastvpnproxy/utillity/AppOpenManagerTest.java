/*
 * Checks the app-open ad manager through the process lifecycle. The app's first start only loads
 * an ad, and a return to the foreground shows the loaded ad. While an ad is showing, another start
 * shows nothing, and after dismissal a fresh ad is loaded. An ad loaded more than 4 hours earlier
 * is replaced instead of shown.
 */
package com.lannotra.fastvpnproxy.utillity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.lannotra.fastvpnproxy.App;
import com.lannotra.fastvpnproxy.AppHost;
import com.lannotra.fastvpnproxy.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * One test alone in its class: the process lifecycle is a singleton, and surefire gives each
 * class a JVM of its own, so no earlier test's App observes it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {
    @Test
    public void appOpenAdShowsOnReturnToTheForegroundOneAtATimeAndNotWhenStale() throws Exception {
        // Started before the launch, so the manager already observes the first start.
        AppHost.startProcessLifecycle();
        AppOpenManager manager = ((App) RuntimeEnvironment.getApplication()).appOpenManager;
        ActivityController<MainActivity> controller = AppHost.launch();
        shadowOf(Looper.getMainLooper()).idle();
        // the first start only loads an ad
        assertFalse(AppOpenManager.isShowingAd);
        AppOpenAd first = manager.appOpenAd;
        assertNotNull(first);

        controller.pause().stop();
        // AndroidX's process lifecycle reports a stop only after a delay, so idling a second is
        // what makes the restart count as a return to the foreground.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.restart().resume();
        assertTrue(AppOpenManager.isShowingAd);
        // while one shows, a second start shows nothing more
        manager.onStart();
        assertSame(first, manager.appOpenAd);
        // Running the posted dismissal clears isShowingAd and loads a new ad in place of the shown
        // one.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppOpenManager.isShowingAd);
        assertNotNull(manager.appOpenAd);
        assertNotSame(first, manager.appOpenAd);

        // an ad older than 4 hours is not shown but replaced
        AppOpenAd stale = manager.appOpenAd;
        // Moves loadTime back by 4 * 3600 * 1000 = 14,400,000 ms plus 1, so the ad is just past
        // the 4-hour limit.
        manager.loadTime -= 4 * 3600 * 1000L + 1;
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.restart().resume();
        assertFalse(AppOpenManager.isShowingAd);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(stale, manager.appOpenAd);
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
