package com.google.android.gms.ads;

/** Stand-in for the ads SDK (not served here): what a load reports. */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
