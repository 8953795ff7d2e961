/*
 * Full-screen callback tied to one app-open ad; it keeps AppOpenManager's static isShowingAd flag
 * in step with what is on screen.
 */
package app.vpn.client.util;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.lannotra.fastvpnproxy.utillity.AppOpenManager;

/**
 * Tracks one shown app-open ad: it is dropped after use and, on dismiss, the next one is loaded.
 */
public final class AppOpenContentCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public AppOpenContentCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AppOpenManager.isShowingAd = false;
        // The shown ad is cleared before loadAd asks for the next one, so the used ad is not kept.
        manager.appOpenAd = null;
        manager.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show only resets the flag: the ad stays held and no new load starts.
        AppOpenManager.isShowingAd = false;
    }
}
