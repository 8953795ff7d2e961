/*
 * Reports a click by calling onServerSelected with the holder's adapter position at click time,
 * which may be -1 when the holder has no position.
 */
package app.ui.list;

import android.view.View;

public final class ServerViewHolderClickListener implements View.OnClickListener {
    public final ServerAdapter.ServerViewHolder viewHolder;

    public ServerViewHolderClickListener(ServerAdapter.ServerViewHolder serverViewHolder) {
        this.viewHolder = serverViewHolder;
    }

    @Override
    public final void onClick(View object) {
        this.viewHolder.clickCallback.onServerSelected(viewHolder.getAdapterPosition());
    }
}
