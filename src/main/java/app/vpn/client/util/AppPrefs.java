/*
 * Wraps the private AppPrefs preferences file, exposing the preferences for reads and one shared
 * editor; setServerFetched writes the fetched flag with commit.
 */
package app.vpn.client.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences, with one editor kept open for the writes that commit.
 */
public class AppPrefs {
    /**
     * Key that MainActivity.showServer reads to choose between the stored server and the idle
     * text.
     */
    public static final String SERVER_FETCHED = "ServerFetched";

    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public AppPrefs(Context context) {
        preferences = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public void setServerFetched(boolean fetched) {
        editor.putBoolean(SERVER_FETCHED, fetched);
        editor.commit();
    }
}
