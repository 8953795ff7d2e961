package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the ads SDK (not served here): what a full-screen ad reports. */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    /** What the stand-in's show() does: the ad is shown now and dismissed on the main thread. */
    public static void showAndDismiss(FullScreenContentCallback callback) {
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            // Dismissal is posted at once, while in the SDK it waits for the user.
            new Handler(Looper.getMainLooper()).post(callback::onAdDismissedFullScreenContent);
        }
    }
}
