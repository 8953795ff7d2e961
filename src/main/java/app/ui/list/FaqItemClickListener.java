/*
 * Toggles an FAQ item's expanded flag on click and asks the adapter to rebind that row.
 */
package app.ui.list;

import android.view.View;

import app.model.FaqItem;

public final class FaqItemClickListener implements View.OnClickListener {
    public final FaqAdapter adapter;
    public final FaqItem item;
    public final int position;

    public FaqItemClickListener(FaqAdapter faqAdapter, FaqItem faqItem, int position) {
        this.adapter = faqAdapter;
        this.item = faqItem;
        this.position = position;
    }

    @Override
    public final void onClick(View object) {
        item.setExpanded(!item.isExpanded());
        // Uses the position captured at bind time; the rebind reads the new flag and sets
        // visibility from it.
        adapter.notifyItemChanged(position);
    }
}
