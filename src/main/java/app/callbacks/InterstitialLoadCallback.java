/*
 * Receives the result of an interstitial load and keeps it in activity.interstitialAd, where
 * AdDialogClickListener looks for an ad to show.
 */
package app.callbacks;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.lannotra.fastvpnproxy.ui.MainActivity;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final MainActivity activity;

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.d("INTERSTITIAL", adError.getMessage());
        // A failed load leaves the field null, so no interstitial is shown until a later load
        // succeeds.
        activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        Log.d("INTERSTITIAL", "Ad was loaded.");
        activity.interstitialAd = interstitialAd;
    }

    public InterstitialLoadCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }
}
