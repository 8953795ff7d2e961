package com.google.android.gms.ads.rewarded;

/** Stand-in for the ads SDK (not served here): the reward a rewarded ad grants. */
public class RewardItem {
}
