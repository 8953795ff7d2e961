/*
 * Activity whose onCreate only sets its title from the purchase string; it sets no result and
 * writes no preference.
 */
package com.lannotra.fastvpnproxy.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lannotra.fastvpnproxy.R;

/**
 * The purchase screen. The app holds no billing, so nothing here sets a subscription.
 */
public class PurchaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.purchase);
    }
}
