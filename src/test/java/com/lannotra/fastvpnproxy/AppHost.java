/*
 * Shared Robolectric helpers: they start the local backend on base_url's port, create the startup
 * provider, launch the manifest's launcher activity, lay out RecyclerView rows and pump the main
 * looper while waiting on a condition. Tests call startBackend before launching, so the
 * activities' first requests reach the backend.
 */
package com.lannotra.fastvpnproxy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.startup.StartupReset;

import backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.BindException;
import java.util.function.BooleanSupplier;

/** The host's part under Robolectric: the backend replacement, the startup provider, the launcher. */
public final class AppHost {
    private AppHost() {
    }

    /** Starts the backend replacement on the base_url setting's port, unless it already runs. */
    public static void startBackend() throws IOException {
        // A base URL with port 8080 gives 8080; with no explicit port, getPort returns -1.
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort();
        try {
            BackendServer.start(port);
        } catch (BindException alreadyRunning) {
            // started by an earlier test in this JVM
        }
    }

    /** Creates the manifest's startup provider, as Android does before the app starts. */
    public static void startProcessLifecycle() {
        StartupReset.reset();
        Robolectric.setupContentProvider(InitializationProvider.class, "com.lannotra.fastvpnproxy.androidx-startup");
    }

    /** Launches the manifest's launcher activity. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> launch() throws ClassNotFoundException {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.lannotra.fastvpnproxy");
        // The unchecked cast holds only if the caller's T is the launcher class; a package with no
        // launcher gives a null intent and a NullPointerException here.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup drives the activity through create, start, postCreate, resume and visible.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Lays the list out and gives the row at the position. */
    public static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        // A measure and layout pass at 480 by 2000 makes the list bind its rows; without it no
        // view holder exists and the lookup returns null.
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the main looper until the condition holds; fails after 5 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of idle plus a 10 ms sleep, about 5 s; the sleeps let the backend
        // answer on Retrofit's thread while each idle runs the callbacks posted to the main
        // looper.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A last idle runs callbacks posted during the final sleep before the check.
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
