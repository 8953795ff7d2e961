/*
 * Retrofit declaration of the three backend calls the activities use: the server list, one
 * server's profile, and registration. create builds a new Retrofit client on every call, reads the
 * base URL from resources, parses JSON with Gson and delivers every callback through a main-looper
 * Handler, so onResponse and onFailure may touch views directly.
 */
package app.vpn.client.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.vpn.client.model.RegisterResult;
import app.vpn.client.model.ServerInfo;

import com.lannotra.fastvpnproxy.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's backend; its address is the base_url setting.
 */
public interface ApiService {
    @GET("servers")
    Call<ArrayList<app.model.ServerInfo>> getServers();

    /** A server's profile by country; with no country, the first free server's. */
    @GET("ovpn")
    Call<ServerInfo> getOvpn(@Query("country") String country);

    @POST("register")
    Call<RegisterResult> register();

    static ApiService create(Context context) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                // callbacks touch views, so they run on the main thread
                .callbackExecutor(mainThread::post)
                .build()
                .create(ApiService.class);
    }
}
