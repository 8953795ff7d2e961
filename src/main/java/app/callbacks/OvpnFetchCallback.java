/*
 * Handles the Retrofit response that fetches VPN server details for MainActivity. On success it
 * copies the config file, credentials, flag, city and country onto the activity, marks the server
 * as fetched, and saves each value in AppPrefs. On a failure, or a null body, it shows a toast and
 * marks the server as not fetched. Both paths end by calling callback.a(), so the caller continues
 * either way.
 */
package app.callbacks;

import android.util.Log;

import app.vpn.client.model.ServerInfo;
import app.vpn.client.util.AppPrefs;

import com.lannotra.fastvpnproxy.ui.MainActivity;

import j.j.a.e;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

public final class OvpnFetchCallback implements Callback<ServerInfo> {
    public final MainActivity activity;
    /**
     * Called exactly once at the end of both onFailure and onResponse.
     */
    public final e callback;

    @Override
    public void onFailure(Call<ServerInfo> call, Throwable t) {
        MainActivity activity = this.activity;
        activity.showToast("failure get local vpn");
        MainActivity.getPrefs(this.activity).setServerFetched(false);
        this.callback.a();
    }

    @Override
    public void onResponse(Call<ServerInfo> call, Response<ServerInfo> response) {
        ServerInfo serverInfo = response.body();
        // A null body, which Retrofit returns for unsuccessful responses, is a failed fetch and
        // leaves the stored server as it was.
        if (serverInfo == null) {
            // The status code goes into the exception message, for example "HTTP 404", though
            // onFailure does not read it.
            onFailure(call, new IOException("HTTP " + response.code()));
            return;
        }
        MainActivity localRef = this.activity;
        localRef.ovpnConfig = serverInfo.getOvpnFile();
        localRef.username = serverInfo.getUsername();
        localRef.password = serverInfo.getPassword();
        localRef.flag = serverInfo.getFlag();
        localRef.city = serverInfo.getCity();
        localRef.country = serverInfo.getCountry();
        AppPrefs prefs = MainActivity.getPrefs(localRef);
        // commit() writes this flag synchronously, while the string values below use apply(),
        // which saves in the background.
        prefs.editor.putBoolean("FirstServerOpen", false);
        prefs.editor.commit();
        MainActivity.getPrefs(localRef).setServerFetched(true);
        AppPrefs countryPrefs = MainActivity.getPrefs(localRef);
        String country = localRef.country;
        // Each value gets its own edit() and apply(), and is read back from the activity field
        // that was just set from serverInfo.
        countryPrefs.preferences.edit().putString("COUNTRY", country).apply();
        AppPrefs usernamePrefs = MainActivity.getPrefs(localRef);
        String username = localRef.username;
        usernamePrefs.preferences.edit().putString("USERNAME", username).apply();
        AppPrefs passwordPrefs = MainActivity.getPrefs(localRef);
        String password = localRef.password;
        passwordPrefs.preferences.edit().putString("PASSWORD", password).apply();
        AppPrefs flagPrefs = MainActivity.getPrefs(localRef);
        String flag = localRef.flag;
        flagPrefs.preferences.edit().putString("FLAG", flag).apply();
        AppPrefs ovpnPrefs = MainActivity.getPrefs(localRef);
        String ovpnConfig = localRef.ovpnConfig;
        ovpnPrefs.preferences.edit().putString("OVPNFILE", ovpnConfig).apply();
        AppPrefs cityPrefs = MainActivity.getPrefs(localRef);
        String city = localRef.city;
        cityPrefs.preferences.edit().putString("CITY", city).apply();
        String serverCountry = serverInfo.getCountry();
        String serverFlag = serverInfo.getFlag();
        // Country and flag are logged as one string with no separator between them.
        Log.d("DATASERVER", serverCountry + serverFlag);
        callback.a();
    }

    public OvpnFetchCallback(MainActivity activity, e callback) {
        super();
        this.activity = activity;
        this.callback = callback;
    }
}
