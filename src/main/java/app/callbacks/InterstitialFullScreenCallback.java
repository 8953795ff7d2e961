/*
 * Reacts to the full-screen states of an interstitial shown from MainActivity. On dismissal it
 * clears activity.interstitialAd and starts loading a new one through InterstitialLoadCallback,
 * which stores the result back into the same field. On a failed show it only clears the field.
 */
package app.callbacks;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.lannotra.fastvpnproxy.ui.MainActivity;

public final class InterstitialFullScreenCallback extends FullScreenContentCallback {
    public final MainActivity activity;

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("INTERSTITIAL", "Ad was dismissed.");
        MainActivity activity = this.activity;
        // Cleared first so the ad just shown is not offered again while the next load is pending.
        activity.interstitialAd = null;
        // load the next interstitial right away
        InterstitialAd.load(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(),
                new InterstitialLoadCallback(activity));
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("INTERSTITIAL", "Ad failed to show.");
        activity.interstitialAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("INTERSTITIAL", "Ad showed fullscreen content.");
    }

    public InterstitialFullScreenCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }
}
