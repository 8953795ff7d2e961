package j.g.a.a;

import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * Stand-in for the ad library's class under its shrunk name: its static slot c holds the loaded
 * rewarded ad, null when none is ready.
 */
public class e {
    public static RewardedAd c = new RewardedAd();
}
