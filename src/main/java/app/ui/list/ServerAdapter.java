/*
 * Binds server rows showing country, city, flag image, ping text coloured by latency and a premium
 * badge hidden for subscribed users. Each holder keeps the click callback, and a click passes the
 * holder's current adapter position to onServerSelected through ServerViewHolderClickListener.
 */
package app.ui.list;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lannotra.fastvpnproxy.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.model.ServerInfo;
import app.vpn.client.util.AppPrefs;

import java.util.ArrayList;
import java.util.Objects;

public final class ServerAdapter extends RecyclerView.Adapter {

    /**
     * Must be set before RecyclerView asks for the count, since getItemCount requires it non-null.
     */
    public ArrayList<ServerInfo> servers;
    public ServerClickCallback clickCallback;

    public ServerAdapter(
            ArrayList<ServerInfo> servers,
            ServerClickCallback clickCallback) {
        this.servers = servers;
        this.clickCallback = clickCallback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_server_new, parent, false);
        // The callback is handed to each holder so click listeners can reach it without the
        // adapter.
        return new ServerViewHolder(v, clickCallback);
    }

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder holder,
            int position) {

        final ServerAdapter.ServerViewHolder viewHolder = (ServerAdapter.ServerViewHolder) holder;
        ArrayList<ServerInfo> servers = this.servers;
        View view = viewHolder.itemView;
        Context mContext = view.getContext();
        // A new AppPrefs is built on every bind to read the subscription flag.
        viewHolder.prefManager = new AppPrefs(mContext);

        // A null list throws NullPointerException here and in getItemCount.
        Objects.requireNonNull(servers);
        int ping = servers.get(position).getPing();
        String pingText = String.valueOf(ping);
        boolean isPremium = servers.get(position).isPremium();

        // A missing key counts as not subscribed.
        Boolean isSubscribed = viewHolder.prefManager.preferences.getBoolean("SUBSCRIBE_KEY_VALUES", false);
        // The badge shows for premium servers to a user who is not subscribed, else it is hidden.
        if (!isSubscribed && isPremium) {
            viewHolder.vipBadge.setVisibility(View.VISIBLE);
        } else {
            viewHolder.vipBadge.setVisibility(View.GONE);
        }

        // Ping bands: below 100 green, 100-199 yellow, 200 and over red.
        if (100 <= ping && 199 >= ping) {
            viewHolder.signalText.setTextColor(Color.YELLOW);
        } else if (99 >= ping) {
            viewHolder.signalText.setTextColor(Color.GREEN);
        } else if (200 <= ping) {
            viewHolder.signalText.setTextColor(Color.RED);
        }

        // Example: ping 85 is green and shows "85 ms"; 150 is yellow and 250 red, so every int
        // value gets a colour.
        viewHolder.signalText.setText(pingText + " ms");
        viewHolder.countryText.setText(servers.get(position).getCountry());
        viewHolder.cityText.setText(servers.get(position).getCity());
        View view2 = viewHolder.itemView;
        // Glide loads the flag from its URL and sets it into the round image view when ready.
        Glide.with(view2.getContext()).load(servers.get(position).getFlagUrl()).into(viewHolder.flagImage);

        // A fresh listener per bind; it reads the position at click time, not now.
        viewHolder.itemView.setOnClickListener(new ServerViewHolderClickListener(viewHolder));
    }

    @Override
    public int getItemCount() {
        ArrayList<ServerInfo> servers = this.servers;
        Objects.requireNonNull(servers);
        return servers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView only reuses a
        // holder for the same position.
        return position;
    }

    /**
     * Receives the adapter position of a clicked row.
     */
    public interface ServerClickCallback {
        void onServerSelected(int pos);
    }

    /**
     * Holds the row's child views, the click callback and the preferences object set on bind.
     */
    public static final class ServerViewHolder extends RecyclerView.ViewHolder {
        public ServerClickCallback clickCallback;

        public TextView countryText;
        public CircleImageView flagImage;
        public TextView signalText;
        public ImageView vipBadge;
        public TextView cityText;
        public AppPrefs prefManager;

        public ServerViewHolder(
                View itemView,
                ServerClickCallback clickCallback) {
            super(itemView);

            this.clickCallback = clickCallback;
            View view = itemView.findViewById(R.id.countryRegion);
            this.countryText = (TextView) view;
            View view2 = itemView.findViewById(R.id.flag);
            this.flagImage = (CircleImageView) view2;
            View view3 = itemView.findViewById(R.id.server_item_signal_view);
            this.signalText = (TextView) view3;
            View view4 = itemView.findViewById(R.id.imagviewVip);
            this.vipBadge = (ImageView) view4;
            View view5 = itemView.findViewById(R.id.contryCity);
            this.cityText = (TextView) view5;
        }
    }
}
