/*
 * Fills server rows with country, city, flag, ping text coloured by latency and a premium badge
 * that subscribed users never see. The click callback travels from the constructor to each holder,
 * and ServerListItemClickListener reports the clicked row's current adapter position through
 * getItem.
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

public final class ServerListAdapter extends RecyclerView.Adapter {

    /**
     * getItemCount and onBindViewHolder both require this list non-null and throw
     * NullPointerException otherwise.
     */
    public ArrayList<ServerInfo> servers;
    public ServerItemClickCallback itemClickCallback;

    public ServerListAdapter(
            ArrayList<ServerInfo> servers,
            ServerItemClickCallback itemClick) {
        this.servers = servers;
        this.itemClickCallback = itemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_server, parent, false);
        // Each holder gets the callback so its click listener can call it.
        return new ServerListViewHolder(v, itemClickCallback);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ServerListViewHolder viewHolder = (ServerListViewHolder) holder;
        ArrayList<ServerInfo> servers = this.servers;
        View view = viewHolder.itemView;
        Context mContext = view.getContext();
        // Preferences are reopened on every bind to read the subscription flag, which counts as
        // false when absent.
        viewHolder.prefManager = new AppPrefs(mContext);

        Objects.requireNonNull(servers);
        int ping = servers.get(position).getPing();
        String pingText = String.valueOf(ping);
        boolean isPremium = servers.get(position).isPremium();

        Boolean isSubscribed = viewHolder.prefManager.preferences.getBoolean("SUBSCRIBE_KEY_VALUES", false);
        // Premium rows show the badge to a user who is not subscribed; other rows hide it.
        if (!isSubscribed && isPremium) {
            viewHolder.vipBadge.setVisibility(View.VISIBLE);
        } else {
            viewHolder.vipBadge.setVisibility(View.GONE);
        }

        // Colour bands: green below 100, yellow 100-199, red 200 and over.
        if (100 <= ping && 199 >= ping) {
            viewHolder.signalText.setTextColor(Color.YELLOW);
        } else if (99 >= ping) {
            viewHolder.signalText.setTextColor(Color.GREEN);
        } else if (200 <= ping) {
            viewHolder.signalText.setTextColor(Color.RED);
        }

        // Example: a ping of 42 reads "42 ms" in green; 120 is yellow and 300 red, with no int
        // left uncoloured.
        viewHolder.signalText.setText(pingText + " ms");
        viewHolder.countryText.setText(servers.get(position).getCountry());
        viewHolder.cityText.setText(servers.get(position).getCity());
        View view2 = viewHolder.itemView;
        // Glide fetches the flag image from its URL and sets it into the circular view when it
        // arrives.
        Glide.with(view2.getContext()).load(servers.get(position).getFlagUrl()).into(viewHolder.flagImage);
        // The listener holds the holder, not the position, so the index is read when the click
        // happens.
        viewHolder.itemView.setOnClickListener(new ServerListItemClickListener(viewHolder));
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is recycled only for the position it was
        // created for.
        return position;
    }

    @Override
    public int getItemCount() {
        ArrayList<ServerInfo> servers = this.servers;
        Objects.requireNonNull(servers);
        return servers.size();
    }

    /**
     * Called with the adapter position of the tapped row.
     */
    public interface ServerItemClickCallback {
        void getItem(int pos);
    }

    /**
     * Caches the row views found by id and keeps the callback; prefManager is filled on each bind.
     */
    public static final class ServerListViewHolder extends RecyclerView.ViewHolder {
        public ServerItemClickCallback clickCallback;

        public TextView countryText;
        public CircleImageView flagImage;
        public TextView signalText;
        public ImageView vipBadge;
        public TextView cityText;
        public AppPrefs prefManager;

        public ServerListViewHolder(
                View itemView,
                ServerItemClickCallback itemClick) {
            super(itemView);

            this.clickCallback = itemClick;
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
