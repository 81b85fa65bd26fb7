/*
 * A RecyclerView row for a collapsible section header whose whole item view is clickable.
 * ButterKnife.bind fills the title and arrow fields from the item view before the click listener
 * is set. A tap passes the adapter position to the callback as the section index. It then asks the
 * same callback whether that section is now expanded and redraws the arrow to match.
 */
package com.tellebex.android.ui.common.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellebex.android.R;

public class SectionHeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final HeaderViewHolderCallback callback;

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.arrow)
    public ImageView arrow;

    public SectionHeaderViewHolder(View itemView, HeaderViewHolderCallback callback) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.callback = callback;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int section = getAdapterPosition();

        callback.onHeaderClick(section);
        // This is queried after onHeaderClick, so the arrow shows the state the click has just
        // produced.
        setExpanded(callback.isExpanded(section));
    }

    public void setExpanded(boolean isExpanded) {
        // Expanded shows the down arrow and collapsed shows the up arrow.
        arrow.setImageResource(isExpanded ? R.drawable.ic_down_arrow_grey : R.drawable.ic_up_arrow_grey);
    }
}
