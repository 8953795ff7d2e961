/*
 * Passes the clicked holder's current adapter position to its callback's getItem. The platform
 * gives -1 (NO_POSITION) when the holder has no position, and that value goes through unchanged.
 */
package app.ui.list;

import android.view.View;

public final class ServerListItemClickListener implements View.OnClickListener {
    public final ServerListAdapter.ServerListViewHolder viewHolder;

    public ServerListItemClickListener(ServerListAdapter.ServerListViewHolder serverListViewHolder) {
        this.viewHolder = serverListViewHolder;
    }

    @Override
    public final void onClick(View object) {
        viewHolder.clickCallback.getItem(viewHolder.getAdapterPosition());
    }
}
