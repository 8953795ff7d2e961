/*
 * Logs whether a banner ad loaded or failed, under the statistics activity's tag. Clicks, opens
 * and closes are ignored.
 */
package app.callbacks;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.lannotra.fastvpnproxy.ui.CurrentStatisticActivity;

public final class BannerAdListener extends AdListener {
    /**
     * Held only so the log calls can read its tag.
     */
    public final CurrentStatisticActivity activity;

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.d(activity.tag, "BannerFailedLoaded");
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLoaded() {
        Log.d(activity.tag, "BannerLoaded");
    }

    public BannerAdListener(CurrentStatisticActivity activity) {
        this.activity = activity;
    }
}
