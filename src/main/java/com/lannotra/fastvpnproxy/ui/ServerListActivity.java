/*
 * Server picker: onCreate shows an empty list, then appends the backend's servers when the request
 * answers. A tapped row reaches getItem: a free row, or any row for a subscriber, goes straight to
 * pickServer, which returns the row's country as RESULT_OK and finishes. A premium row for a
 * non-subscriber is stored in selectedPosition while the premium offer dialog opens, and
 * RewardAdCallback later picks that position.
 */
package com.lannotra.fastvpnproxy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.LoadingDialog;
import app.dialogs.ServerListFragment;
import app.model.ServerInfo;
import app.ui.list.ServerListAdapter;
import app.vpn.client.util.ApiService;
import app.vpn.client.util.AppPrefs;

import com.lannotra.fastvpnproxy.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The backend's servers; the picked one's country goes back to the main screen.
 */
public class ServerListActivity extends AppCompatActivity implements ServerListAdapter.ServerItemClickCallback {
    public static final String EXTRA_COUNTRY = "country";

    public LoadingDialog loadingDialog = new LoadingDialog();
    public int purchaseRequestCode = 2;
    /**
     * Filled in place by addAll; notifyDataSetChanged then redraws the list.
     */
    public final ArrayList<ServerInfo> servers = new ArrayList<>();
    /** The premium row waiting for its reward. */
    public int selectedPosition;
    public ServerListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_list);
        RecyclerView list = findViewById(R.id.server_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ServerListAdapter(servers, this);
        list.setAdapter(adapter);
        ApiService.create(this).getServers().enqueue(new Callback<ArrayList<ServerInfo>>() {
            @Override
            public void onResponse(Call<ArrayList<ServerInfo>> call, Response<ArrayList<ServerInfo>> response) {
                // A non-2xx answer has a null body and leaves the list empty with no toast; only
                // network or parsing failures reach onFailure.
                if (response.body() != null) {
                    servers.addAll(response.body());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ServerInfo>> call, Throwable t) {
                Toast.makeText(ServerListActivity.this, "failure get servers", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void getItem(int pos) {
        // Read fresh on every tap; a missing key counts as not subscribed.
        boolean subscribed = new AppPrefs(this).preferences.getBoolean("SUBSCRIBE_KEY_VALUES", false);
        // Example: if row 3 is premium and the user is not subscribed, 3 is stored and the offer
        // opens; a free row 0 is picked at once.
        if (servers.get(pos).isPremium() && !subscribed) {
            selectedPosition = pos;
            new ServerListFragment().show(getSupportFragmentManager(), "ServerListFragment");
        } else {
            pickServer(pos);
        }
    }

    public void pickServer(int pos) {
        // EXTRA_COUNTRY is the key MainActivity.onActivityResult reads to fetch that country.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_COUNTRY, servers.get(pos).getCountry()));
        finish();
    }
}
