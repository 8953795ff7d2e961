/*
 * Drives the launch through AppHost in order, backend, then startup provider, then activity, and
 * prints the main screen's state; it asserts nothing, so it passes unless the start throws or the
 * wait times out.
 */
package com.lannotra.fastvpnproxy;

import android.widget.Button;
import android.widget.TextView;

import app.vpn.client.util.AppPrefs;

import com.lannotra.fastvpnproxy.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start under Robolectric, as the host does it: the backend replacement, the startup provider,
 * App and the launcher activity; prints what the main screen shows. Not a test: README runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppHost.startBackend();
        AppHost.startProcessLifecycle();
        MainActivity main = AppHost.<MainActivity>launch().get();
        // contains is true once the key is written at all, so the printout follows the first fetch
        // whether the flag was written true or false.
        AppHost.waitFor(() -> MainActivity.getPrefs(main).preferences.contains(AppPrefs.SERVER_FETCHED));
        System.out.println("== " + main.getTitle());
        System.out.println("status: " + ((TextView) main.findViewById(R.id.status)).getText());
        for (int id : new int[] {R.id.btn_servers, R.id.btn_disconnect, R.id.btn_statistics, R.id.btn_feedback}) {
            System.out.println("[" + ((Button) main.findViewById(id)).getText() + "]");
        }
    }
}
