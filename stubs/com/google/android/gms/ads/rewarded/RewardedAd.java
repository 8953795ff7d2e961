package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

/** Stand-in for the ads SDK (not served here): showing the ad grants the reward on the main thread. */
public class RewardedAd {
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        // The reward is posted at once, while the SDK waits for viewing.
        new Handler(Looper.getMainLooper()).post(() -> listener.onUserEarnedReward(new RewardItem()));
    }
}
