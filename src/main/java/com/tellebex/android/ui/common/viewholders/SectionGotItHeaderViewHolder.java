/*
 * Header row that forwards its own clicks to a HeaderViewHolderCallback, then sets its arrow to
 * the expansion state the callback reports for that position. Butter Knife fills title and arrow
 * in the constructor. isExpanded is asked only after onHeaderClick, so the callback must update
 * its state before returning.
 */
package com.tellebex.android.ui.common.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellebex.android.R;

public class SectionGotItHeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
  private final HeaderViewHolderCallback callback;
  @BindView(R.id.gotItTitle)
  public TextView title;
  @BindView(R.id.gotItArrow)
  public ImageView arrow;

  public SectionGotItHeaderViewHolder(View itemView, HeaderViewHolderCallback callback) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    this.callback = callback;

    itemView.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    int adapterPosition = getAdapterPosition();
    callback.onHeaderClick(adapterPosition);
    setExpanded(callback.isExpanded(adapterPosition));
  }

  public void setExpanded(boolean expanded) {
    // Shows a down arrow when the row is expanded and an up arrow when it is collapsed.
    arrow.setImageResource(expanded ? R.drawable.ic_down_arrow_white : R.drawable.ic_up_arrow_white);
  }
}
