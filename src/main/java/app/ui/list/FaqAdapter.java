/*
 * Shows a list of FAQ items in which each row's detail area is shown or hidden by the item's
 * expanded flag. A row click flips the flag through FaqItemClickListener and rebinds the row.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannotra.fastvpnproxy.R;

import app.model.FaqItem;

import java.util.List;

public class FaqAdapter extends RecyclerView.Adapter {

    public List<FaqItem> items;

    public FaqAdapter(List<FaqItem> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_faq, parent, false);
        return new FaqViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows rather than failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FaqViewHolder viewHolder = (FaqViewHolder) holder;
        // items is non-null here, since a null list reports zero rows and so no bind happens.
        final FaqItem item = items.get(position);
        boolean expanded = item.isExpanded();
        // Visibility is set on every bind, so a recycled holder takes the state of its new item.
        viewHolder.rootView.setVisibility(expanded ? View.VISIBLE : View.GONE);
        if (expanded) {
            viewHolder.arrowIcon.setRotation(0);
        }
        viewHolder.questionText.setText(item.getQuestion());
        viewHolder.answerText.setText("Genre: " + item.getGenre());
        // A fresh listener on each bind captures this item and position.
        viewHolder.itemView.setOnClickListener(new FaqItemClickListener(this, item, position));
    }

    /**
     * Caches the row's child views so binds skip repeated lookups.
     */
    public class FaqViewHolder extends RecyclerView.ViewHolder {
        public static final int ITEM_VIEW_TYPE = 0;

        public TextView questionText;
        public TextView answerText;
        public View rootView;
        public ImageView arrowIcon;

        public FaqViewHolder(View itemView) {
            super(itemView);
            questionText = (TextView) itemView.findViewById(R.id.tv_faq_question);
            answerText = (TextView) itemView.findViewById(R.id.tv_faq_answer);
            rootView = itemView.findViewById(R.id.view_item);
            arrowIcon = itemView.findViewById(R.id.iv_faq_forward);
        }
    }
}
