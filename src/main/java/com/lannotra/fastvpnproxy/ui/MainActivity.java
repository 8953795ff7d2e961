/*
 * Main screen that holds the current server's profile in public fields and shows its status in an
 * animated text view. On start it shows what AppPrefs stored and, on a fresh install, fetches the
 * backend's default server; a country picked in ServerListActivity comes back through
 * onActivityResult and starts another fetch. Each fetch first shows a connecting status, then
 * OvpnFetchCallback handles the answer and a() redraws from preferences.
 */
package com.lannotra.fastvpnproxy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.AdDialogClickListener;
import app.callbacks.ConnectingStatusLambda;
import app.callbacks.InterstitialLoadCallback;
import app.callbacks.LayoutCloseClickListener;
import app.callbacks.OvpnFetchCallback;
import app.vpn.client.util.ApiService;
import app.vpn.client.util.AppPrefs;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lannotra.fastvpnproxy.R;
import com.lannotra.fastvpnproxy.ui.view.evatext.EvaporateTextView;

import j.h.a.a.j_2;
import j.j.a.e;

/**
 * The main screen: the status of the chosen server and the buttons to the other screens.
 */
public class MainActivity extends AppCompatActivity implements e {
    /**
     * onActivityResult ignores results under any other request code.
     */
    public static final int SERVER_LIST_REQUEST = 1;

    public InterstitialAd interstitialAd;
    /**
     * Hold the last fetched profile; the tests show that a failed fetch keeps the previous values.
     */
    public String ovpnConfig;
    public String username;
    public String password;
    public String flag;
    public String city;
    public String country;
    public AppPrefs prefs;
    public EvaporateTextView statusText;

    public static AppPrefs getPrefs(MainActivity activity) {
        return activity.prefs;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        prefs = new AppPrefs(this);
        statusText = findViewById(R.id.status);
        // The load is asynchronous; interstitialAd starts null and InterstitialLoadCallback gets
        // the outcome of this request.
        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(),
                new InterstitialLoadCallback(this));
        findViewById(R.id.btn_servers).setOnClickListener(v ->
                startActivityForResult(new Intent(this, ServerListActivity.class), SERVER_LIST_REQUEST));
        findViewById(R.id.btn_disconnect).setOnClickListener(v -> showDisconnectDialog());
        findViewById(R.id.btn_statistics).setOnClickListener(v ->
                startActivity(new Intent(this, CurrentStatisticActivity.class)));
        findViewById(R.id.btn_feedback).setOnClickListener(v ->
                startActivity(new Intent(this, FeedbackActivity.class)));
        // Runs before any fetch, so a stored server shows at once; with nothing stored it shows
        // the not-fetched text.
        showServer();
        // FirstServerOpen defaults to true, so a fresh install fetches; the tests read it as false
        // after the first fetch, so later starts only show the stored server.
        if (prefs.preferences.getBoolean("FirstServerOpen", true)) {
            fetchServer(null);
        }
    }

    /** Fetches a server's profile by country (null: the backend's first free server). */
    public void fetchServer(String serverCountry) {
        j_2 status = new j_2();
        // The status object goes through ConnectingStatusLambda first; its c and a fields are then
        // used as the text colour and as a string resource id.
        ConnectingStatusLambda.INSTANCE.invoke(status);
        statusText.setTextColor(status.c);
        statusText.animateText(getString(status.a));
        // this is passed twice, as the activity and as the e implementation whose a() redraws the
        // status.
        ApiService.create(this).getOvpn(serverCountry).enqueue(new OvpnFetchCallback(this, this));
    }

    /** Called when a fetch ends. */
    @Override
    public void a() {
        showServer();
    }

    /** Shows the stored server, or the idle text when none is fetched. */
    public void showServer() {
        String storedCountry = prefs.preferences.getString("COUNTRY", null);
        // Both the flag and a stored country are needed: a failed fetch clears the flag but leaves
        // COUNTRY, and the idle text must show then. Example: COUNTRY Germany, CITY Frankfurt and
        // the flag true show "Germany, Frankfurt".
        if (prefs.preferences.getBoolean(AppPrefs.SERVER_FETCHED, false) && storedCountry != null) {
            // A missing CITY gives an empty city, as in "Germany, ".
            statusText.animateText(storedCountry + ", " + prefs.preferences.getString("CITY", ""));
        } else {
            statusText.animateText(getString(R.string.not_fetched));
        }
    }

    public void showDisconnectDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.dialog_disconnect);
        FrameLayout container = dialog.findViewById(R.id.container);
        dialog.findViewById(R.id.btn_confirm).setOnClickListener(new AdDialogClickListener(this, dialog, container));
        dialog.findViewById(R.id.btn_close).setOnClickListener(new LayoutCloseClickListener(container, dialog));
        dialog.show();
    }

    /**
     * Clears the fetched flag, then redraws, so the idle text shows while the stored profile stays
     * in preferences.
     */
    public void onDialogConfirmed() {
        prefs.setServerFetched(false);
        showServer();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving the list with back gives no OK result, and RESULT_OK is set only by pickServer,
        // which always adds the country extra.
        if (requestCode == SERVER_LIST_REQUEST && resultCode == RESULT_OK && data != null) {
            fetchServer(data.getStringExtra(ServerListActivity.EXTRA_COUNTRY));
        }
    }
}
