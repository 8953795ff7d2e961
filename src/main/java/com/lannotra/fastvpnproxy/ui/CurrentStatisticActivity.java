/*
 * Statistics screen that only shows a banner ad: it inflates the layout, attaches a
 * BannerAdListener and requests an ad.
 */
package com.lannotra.fastvpnproxy.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.BannerAdListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lannotra.fastvpnproxy.R;

public class CurrentStatisticActivity extends AppCompatActivity {
    /**
     * The tests read the banner listener's log messages under this tag.
     */
    public final String tag = "CurrentStatisticActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistic);
        AdView adView = findViewById(R.id.ad_view);
        adView.setAdListener(new BannerAdListener(this));
        adView.loadAd(new AdRequest.Builder().build());
    }
}
