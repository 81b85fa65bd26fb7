/*
 * Shows search categories as a row of clickable cards. Each bind sets the category name, loads its
 * image with Picasso and attaches a click listener. Taps pass a one-second debounce, send an
 * analytics event and then reach BaseAdapter's onClick with the position. The holder records the
 * card's left margin once, so the first card can take its own margin and recycled cards can get
 * the original back.
 */
package com.tellebex.android.ui.navigation.search;

import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellebex.android.InnitApplication;
import com.tellebex.android.R;
import com.tellebex.android.network.responsedata.SearchCategory;
import com.tellebex.android.ui.common.adapters.BaseAdapter;
import com.tellebex.android.utils.AnalyticsUtil;
import com.tellebex.android.utils.DisplayUtil;
import com.tellebex.android.utils.TextUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

import org.json.JSONObject;

public class IconsAdapter extends BaseAdapter<IconsAdapter.IconViewHolder, SearchCategory> {

	/**
	 * Elapsed-realtime time of the last accepted tap; 0 until the first one, so the first tap is
	 * never ignored.
	 */
	private long mLastClickTime = 0;

	public IconsAdapter(List<SearchCategory> iconCollectionArrayList) {
		super(R.layout.icon_view, IconViewHolder.class);
		setList(iconCollectionArrayList);
	}

	private void onCategoryClicked(final int position, View view) {

		// Ignore clicks within a second of the previous one
		if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
			return;
		}

		mLastClickTime = SystemClock.elapsedRealtime();

		// Track in Analytics
		try {
			JSONObject params = new JSONObject();
			params.put("action", "selection");
			params.put("uri", getList().get(position).getUri());
			params.put("category", getList().get(position).getName());
			params.put("source", "Search");

			AnalyticsUtil.trackEvent("iconMealCategoryCollection", params);
		} catch (Exception e) {
			e.printStackTrace();
		}

		onClick(position);
	}

	@Override
	public void onBindViewHolder(final IconViewHolder holder, final int position) {
		holder.name.setText(getList().get(position).getName());

		// Image
		if (getList().get(position).getImage() != null) {
			// Requests an image sized to 124 times DisplayUtil.dp(), using the app config held by
			// InnitApplication.
			String url = TextUtil.transformSizeImageUrl(getList().get(position).getImage(), 124 * DisplayUtil.dp(), InnitApplication.getAppConfig());

			RequestCreator requestCreator = Picasso.get().load(url);

			requestCreator.placeholder(new ColorDrawable(holder.layout.getContext().getResources().getColor(R.color.transparent)));
			requestCreator.into(holder.image);
		}

		// The lambda captures the position from bind time; each rebind replaces the listener, so
		// it follows the row's current position.
		holder.layout.setOnClickListener(v -> onCategoryClicked(position, v));

		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.cardView.getLayoutParams();
		// Position 0 gets 10 times DisplayUtil.dp() pixels and every other position gets the
		// holder's default; both branches are needed because a recycled holder may last have shown
		// position 0.
		int leftMargin = position == 0 ? (int) (10 * DisplayUtil.dp()) : holder.defaultLeftMargin;
		// Params are reassigned only when the margin really changes, which avoids a layout request
		// on every bind.
		if (layoutParams.leftMargin != leftMargin) {
			layoutParams.leftMargin = leftMargin;
			holder.cardView.setLayoutParams(layoutParams);
		}
	}

	public static class IconViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.icon_view_item_image)
		ImageView image;
		@BindView(R.id.icon_view_item_name)
		TextView name;
		@BindView(R.id.card_view)
		CardView cardView;
		@BindView(R.id.icon_view_layout)
		View layout;

		final int defaultLeftMargin;

		public IconViewHolder(View v) {
			super(v);
			ButterKnife.bind(this, v);
			// Read right after binding and before any onBindViewHolder call changes it, so it
			// holds the margin from the layout file.
			defaultLeftMargin = ((FrameLayout.LayoutParams) cardView.getLayoutParams()).leftMargin;
		}
	}
}
