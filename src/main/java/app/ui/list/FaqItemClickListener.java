package app.ui.list;

import android.view.View;

import app.model.FaqItem;

public final class FaqItemClickListener implements View.OnClickListener {
    public final FaqAdapter adapter;
    public final FaqItem item;
    public final int position;

    /**
     * Position is fixed at bind time and used to refresh that row.
     */
    public FaqItemClickListener(FaqAdapter faqAdapter, FaqItem faqItem, int n) {
        this.adapter = faqAdapter;
        this.item = faqItem;
        this.position = n;
    }

    @Override
    public final void onClick(View object) {
        FaqAdapter faqAdapter = this.adapter;
        FaqItem faqItem = this.item;
        int n = this.position;
        // Flip the flag, then rebind just this row so it redraws expanded or collapsed.
        faqItem.setExpanded(!faqItem.isExpanded());
        faqAdapter.notifyItemChanged(n);
    }
}
