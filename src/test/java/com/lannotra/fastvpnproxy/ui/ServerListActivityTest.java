/*
 * Drives the server list screen in Robolectric against the local backend. Each test starts the
 * main screen and waits until its status reads the default free location. It then taps the servers
 * button and builds the list activity from the exact intent the main screen started. Tests check
 * how rows render, what a tap on a free or premium row does, and how a picked server travels back
 * to the main screen as an activity result. Premium rows go through the offer fragment, whose
 * buttons lead to a rewarded ad or to the purchase screen.
 */
package com.lannotra.fastvpnproxy.ui;

import static com.lannotra.fastvpnproxy.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.ServerListFragment;
import app.model.ServerInfo;
import app.ui.list.ServerListAdapter;
import app.vpn.client.util.AppPrefs;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannotra.fastvpnproxy.AppHost;
import com.lannotra.fastvpnproxy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

import app.callbacks.AdOrPurchaseClickListener;

@RunWith(RobolectricTestRunner.class)
public class ServerListActivityTest {
    private MainActivity main;
    private ServerListActivity list;

    /**
     * Runs before every test. Servers arrive from the backend rather than at once, so the list is
     * only usable after the waitFor sees all 4 rows in the adapter.
     */
    @Before
    public void openTheListFromTheMainScreen() throws Exception {
        AppHost.startBackend();
        main = AppHost.<MainActivity>launch().get();
        // Waiting for the status means the main screen's first fetch has finished before the list
        // is opened from it.
        waitFor(() -> main.statusText.getText().toString().equals("Germany, Frankfurt"));
        main.findViewById(R.id.btn_servers).performClick();
        // Robolectric records started activities instead of launching them, so the list is built
        // by hand from the recorded intent, with whatever extras the main screen put on it.
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        list = Robolectric.buildActivity(ServerListActivity.class, started).setup().get();
        waitFor(() -> list.adapter.getItemCount() == 4);
    }

    /**
     * Rows come from the laid-out RecyclerView through AppHost.row, in adapter order: 0 is
     * Germany, 1 is the free row that leads to United States, and 2 is the premium Japan row.
     */
    private View row(int position) {
        return AppHost.row(list.findViewById(R.id.server_list), position);
    }

    private TextView text(View row, int id) {
        return row.findViewById(id);
    }

    /**
     * The offer fragment is shown by a fragment transaction, which only runs when the main looper
     * is idled; without the idle, the lookup by tag would find nothing.
     */
    private ServerListFragment tapPremiumRow() {
        row(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (ServerListFragment) list.getSupportFragmentManager().findFragmentByTag("ServerListFragment");
    }

    @Test
    public void rowsShowTheServersAndAFreeRowIsFetchedByTheMainScreen() throws Exception {
        View germany = row(0);
        assertEquals("42 ms", text(germany, R.id.server_item_signal_view).getText().toString());
        assertEquals(Color.GREEN, text(germany, R.id.server_item_signal_view).getCurrentTextColor());
        assertEquals("Frankfurt", text(germany, R.id.contryCity).getText().toString());
        assertEquals(View.GONE, germany.findViewById(R.id.imagviewVip).getVisibility());
        // Colours follow the ping bands tested in pingBandsAndASubscribedUserSeesNoBadge: 42 ms is
        // green, row 1 falls in the yellow band and Japan in the red one.
        assertEquals(Color.YELLOW, text(row(1), R.id.server_item_signal_view).getCurrentTextColor());
        assertEquals("Japan", text(row(2), R.id.countryRegion).getText().toString());
        assertEquals(Color.RED, text(row(2), R.id.server_item_signal_view).getCurrentTextColor());
        assertEquals(View.VISIBLE, row(2).findViewById(R.id.imagviewVip).getVisibility());

        // A free row is picked at once, and the list finishes with a result. Robolectric does not
        // deliver that result, so the test hands it to the main screen. The main screen then
        // fetches that server's profile, which gives the new status and the username.
        row(1).performClick();
        ShadowActivity shadowList = shadowOf(list);
        assertTrue(list.isFinishing());
        shadowOf(main).receiveResult(new Intent(main, ServerListActivity.class),
                shadowList.getResultCode(), shadowList.getResultIntent());
        waitFor(() -> main.statusText.getText().toString().equals("United States, New York"));
        assertEquals("us-user", main.username);
    }

    @Test
    public void premiumRowOffersARewardedAdThatPicksIt() {
        ServerListFragment offer = tapPremiumRow();
        // The rewarded ad grants its reward through the main looper, so idling runs it. The reward
        // removes the offer, drops the loading dialog and finishes the list with Japan as the
        // chosen country.
        offer.requireView().findViewById(R.id.btn_watch_ad).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(list.getSupportFragmentManager().findFragmentByTag("ServerListFragment"));
        assertFalse(list.loadingDialog.isAdded());
        assertTrue(list.isFinishing());
        assertEquals("Japan", shadowOf(list).getResultIntent().getStringExtra(ServerListActivity.EXTRA_COUNTRY));
    }

    @Test
    public void premiumRowOffersThePurchaseScreen() {
        // The purchase screen is started for a result under the list's own request code, and the
        // list stays open so that result can come back to it.
        tapPremiumRow().requireView().findViewById(R.id.btn_purchase).performClick();
        ShadowActivity.IntentForResult purchase = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(PurchaseActivity.class.getName(), purchase.intent.getComponent().getClassName());
        assertEquals(list.purchaseRequestCode, purchase.requestCode);
        assertFalse(list.isFinishing());
        Activity screen = Robolectric.buildActivity(PurchaseActivity.class, purchase.intent).setup().get();
        assertEquals("Purchase", screen.getTitle().toString());
    }

    @Test
    public void withNoRewardedAdReadyTheLoadingDialogStaysAndNothingIsPicked() {
        // e.c is a static field holding the ready RewardedAd, so emptying it outlives this test;
        // the finally puts it back so later tests in this JVM still find an ad.
        RewardedAd ready = j.g.a.a.e.c;
        j.g.a.a.e.c = null;
        try {
            ServerListFragment offer = tapPremiumRow();
            offer.requireView().findViewById(R.id.btn_watch_ad).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // With no ad, the loading dialog stays up with its searching text and nothing is
            // chosen; the log under the FrogoAdmob tag records that the ad wasn't ready.
            assertTrue(list.loadingDialog.isAdded());
            TextView searching = list.loadingDialog.requireView().findViewById(R.id.text1);
            assertEquals("Searching for an available ad", searching.getText().toString());
            assertFalse(list.isFinishing());
            assertTrue(ShadowLog.getLogsForTag("FrogoAdmob").get(0).msg.contains("wasn't ready"));
            // an unknown mode is refused
            assertThrows(NullPointerException.class, () -> new AdOrPurchaseClickListener(2, offer).onClick(null));
        } finally {
            j.g.a.a.e.c = ready;
        }
    }

    @Test
    public void pingBandsAndASubscribedUserSeesNoBadge() {
        // The flag is written straight to the preferences with commit, so it is in place before
        // the adapter binds below and before the tap at the end.
        new AppPrefs(list).editor.putBoolean("SUBSCRIBE_KEY_VALUES", true).commit();
        // Gson fills only the fields given, so each server has just a ping, plus a premium flag on
        // the last. The pings sit on both sides of each band edge: under 100 is green, 100 to 199
        // is yellow, and 200 and up is red.
        ArrayList<ServerInfo> servers = new Gson().fromJson(
                "[{ping:0},{ping:99},{ping:100},{ping:101},{ping:199},{ping:200},{ping:500},{ping:501,premium:true}]",
                new TypeToken<ArrayList<ServerInfo>>() { }.getType());
        ServerListAdapter adapter = new ServerListAdapter(servers, pos -> { });
        RecyclerView parent = list.findViewById(R.id.server_list);
        int[] expected = {Color.GREEN, Color.GREEN, Color.YELLOW, Color.YELLOW, Color.YELLOW, Color.RED, Color.RED, Color.RED};
        for (int i = 0; i < servers.size(); i++) {
            // Holders are created and bound straight against the real RecyclerView as parent, with
            // no layout pass; the index is passed as the view type.
            ServerListAdapter.ServerListViewHolder holder =
                    (ServerListAdapter.ServerListViewHolder) adapter.onCreateViewHolder(parent, i);
            adapter.onBindViewHolder(holder, i);
            int colour = holder.signalText.getCurrentTextColor();
            assertEquals("ping " + servers.get(i).getPing(), expected[i], colour);
            // Even the premium 501 row shows no badge, because the user is subscribed.
            assertEquals(View.GONE, holder.vipBadge.getVisibility());
        }
        // a subscriber's tap on a premium row picks it at once
        row(2).performClick();
        assertTrue(list.isFinishing());
    }
}
