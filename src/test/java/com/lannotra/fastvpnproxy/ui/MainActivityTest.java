/*
 * Robolectric tests of MainActivity against the local backend: the first-start fetch and what it
 * stores, a failed fetch, the status text's typewriter animation, and the disconnect sheet with
 * its interstitial ad. Each test starts the backend and launches the launcher activity afresh, and
 * most first wait for the status to read Germany, Frankfurt, which this backend answers for the
 * default server.
 */
package com.lannotra.fastvpnproxy.ui;

import static com.lannotra.fastvpnproxy.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.FrameLayout;

import app.callbacks.InterstitialFullScreenCallback;
import app.callbacks.InterstitialLoadCallback;
import app.typewriter.AnimatedTypewriterView;
import app.typewriter.core.CharIndexPair;
import app.vpn.client.util.AppPrefs;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lannotra.fastvpnproxy.AppHost;
import com.lannotra.fastvpnproxy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void launch() throws Exception {
        AppHost.startBackend();
        activity = AppHost.<MainActivity>launch().get();
    }

    private String status() {
        return activity.statusText.getText().toString();
    }

    private SharedPreferences prefs() {
        return MainActivity.getPrefs(activity).preferences;
    }

    private String interstitialLog() {
        // The interstitial callbacks log under INTERSTITIAL; joining with | lets a test check the
        // order of events with endsWith.
        return ShadowLog.getLogsForTag("INTERSTITIAL").stream().map(item -> item.msg).collect(Collectors.joining("|"));
    }

    @Test
    public void statusAnimatesFromConnectingToTheServer() throws Exception {
        waitFor(() -> status().equals("Germany, Frankfurt"));
        AnimatedTypewriterView typewriter = activity.statusText.evaporator;
        // previousText is the text before the last change, so the status went from the connecting
        // text to the server.
        assertEquals("Connecting…", typewriter.previousText.toString());
        StringBuilder pairs = new StringBuilder();
        for (CharIndexPair pair : typewriter.charMatches) {
            pairs.append(pair.sourceIndex).append('>').append(pair.targetIndex).append(' ');
        }
        // n, n, e, t of "Connecting…" slide to their places; n after both are taken, and o, c, i, g fade
        assertEquals("2>5 3>12 4>1 6>17", pairs.toString().trim());
        // One second of looper time ends the animation, so progress reaches exactly 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1f, typewriter.progress, 0f);
    }

    @Test
    public void firstStartFetchesTheLocalServerAndKeepsIt() throws Exception {
        // Read before the fetch answers, so this is the connecting status's colour set in
        // fetchServer.
        assertEquals(-1, activity.statusText.getCurrentTextColor());
        waitFor(() -> status().equals("Germany, Frankfurt"));
        assertEquals("Germany", activity.country);
        assertEquals("de-user", activity.username);
        assertTrue(activity.ovpnConfig.contains("remote de.vpn.invalid"));
        // FirstServerOpen reading false is what keeps the next launch from fetching.
        assertFalse(prefs().getBoolean("FirstServerOpen", true));
        assertTrue(prefs().getBoolean(AppPrefs.SERVER_FETCHED, false));
        assertEquals("Frankfurt", prefs().getString("CITY", null));
        assertEquals("de-pass", prefs().getString("PASSWORD", null));

        // a new start shows the stored server and fetches nothing
        MainActivity again = AppHost.<MainActivity>launch().get();
        // One idle is enough because the stored server is shown without a network round trip.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Germany, Frankfurt", again.statusText.getText().toString());
    }

    @Test
    public void failedFetchKeepsTheStoredServerButMarksItNotFetched() throws Exception {
        waitFor(() -> status().equals("Germany, Frankfurt"));
        // the backend answers 404 for an unknown country
        activity.fetchServer("Atlantis");
        waitFor(() -> status().equals("Not fetched"));
        assertEquals("failure get local vpn", ShadowToast.getTextOfLatestToast());
        // The flag drops to false while the field, COUNTRY and OVPNFILE keep Germany's profile,
        // which is why showServer checks the flag as well as COUNTRY.
        assertFalse(prefs().getBoolean(AppPrefs.SERVER_FETCHED, true));
        assertEquals("Germany", activity.country);
        assertEquals("Germany", prefs().getString("COUNTRY", null));
        assertTrue(prefs().getString("OVPNFILE", "").contains("remote de.vpn.invalid"));
    }

    @Test
    public void disconnectDialogConfirmRunsTheConfirmStepAndShowsTheInterstitial() throws Exception {
        waitFor(() -> status().equals("Germany, Frankfurt"));
        // The interstitial loaded in onCreate is kept to compare with the one loaded after it is
        // shown.
        InterstitialAd loadedAtStart = activity.interstitialAd;
        assertNotNull(loadedAtStart);
        activity.findViewById(R.id.btn_disconnect).performClick();
        BottomSheetDialog dialog = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        FrameLayout container = dialog.findViewById(R.id.container);
        // Confirm closes the sheet, empties the container and clears the fetched flag before
        // returning; the redraw is checked only after an idle.
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, container.getChildCount());
        assertFalse(prefs().getBoolean(AppPrefs.SERVER_FETCHED, true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Not fetched", status());
        // endsWith checks the order: shown, then dismissed, then a new load, which replaces the ad
        // loaded at start.
        assertTrue(interstitialLog().endsWith("Ad showed fullscreen content.|Ad was dismissed.|Ad was loaded."));
        assertNotNull(activity.interstitialAd);
        assertNotSame(loadedAtStart, activity.interstitialAd);
    }

    @Test
    public void disconnectDialogCloseOnlyClosesIt() throws Exception {
        waitFor(() -> status().equals("Germany, Frankfurt"));
        InterstitialAd loaded = activity.interstitialAd;
        activity.findViewById(R.id.btn_disconnect).performClick();
        BottomSheetDialog dialog = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        FrameLayout container = dialog.findViewById(R.id.container);
        // Close leaves everything else alone: the same ad object stays, nothing is shown and the
        // status still names the server.
        dialog.findViewById(R.id.btn_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(0, container.getChildCount());
        assertSame(loaded, activity.interstitialAd);
        assertFalse(interstitialLog().contains("Ad showed"));
        assertEquals("Germany, Frankfurt", status());
    }

    @Test
    public void failedInterstitialLoadOrShowDropsTheAd() {
        // Idles first so the load started in onCreate finishes before the failure is driven.
        shadowOf(Looper.getMainLooper()).idle();
        new InterstitialFullScreenCallback(activity).onAdFailedToShowFullScreenContent(new AdError(0, "no fill", "test"));
        shadowOf(Looper.getMainLooper()).idle();
        // a failed show starts no new load
        assertNull(activity.interstitialAd);

        // Clears the fetched flag without the dialog; then a failed load leaves interstitialAd
        // null.
        activity.onDialogConfirmed();
        new InterstitialLoadCallback(activity).onAdFailedToLoad(new LoadAdError(3, "no fill", "test"));
        assertNull(activity.interstitialAd);
        // confirming with no ad just closes the dialog
        activity.findViewById(R.id.btn_disconnect).performClick();
        BottomSheetDialog dialog = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        // With interstitialAd null, confirming still dismisses the sheet and logs no show.
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(interstitialLog().contains("Ad showed"));
    }
}
