/*
 * Supplies the list adapter that shows premium appliance entries as cards, and the holder that
 * fills one card. map registers a single row type that ties PremiumApplianceFragment data to the
 * card layout and holder. bind then sets the text, images, connected icon and click handling from
 * each item's alreadyAdded flag. Both click paths on a card pass the same data and position to the
 * shared onClick handler.
 */
package com.tellebex.android.ui.premium;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellebex.android.R;
import com.tellebex.android.network.requestbody.PremiumApplianceFragment;
import com.tellebex.android.ui.common.adapters.AdapterResponse;
import com.tellebex.android.ui.common.adapters.BindAdapter;
import com.tellebex.android.utils.DisplayUtil;
import com.tellebex.android.utils.InnitPreferences;
import com.tellebex.android.utils.ObjectBox;
import com.tellebex.android.utils.TextUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PremiumApplianceViewAdapter extends BindAdapter {
	public PremiumApplianceViewAdapter(Object... args) {
		super(args);
	}

	/**
	 * Appends to the list it is given and returns that same list, so any entries already in it are
	 * kept.
	 */
	@Override public ArrayList<Binder> map(ArrayList<Binder> binderList) {
		binderList.add(new Binder(PremiumApplianceFragment.class, PremiumApplianceViewAdapter.PremiumApplianceHolder.class, R.layout.adapter_premium_appliance_card));

		return binderList;
	}

	public static class PremiumApplianceHolder extends BindViewHolder<PremiumApplianceFragment> {
		@BindView(R.id.appliance_type)
		public TextView applianceType;
		@BindView(R.id.appliance_image)
		public ImageView image;
		@BindView(R.id.premium_appliance_logo)
		public ImageView logo;
		@BindView(R.id.connected_icon_image)
		public ImageView icon;
		@BindView(R.id.premium_appliance_add_button)
		public TextView addButton;
		@BindView(R.id.appliance_added_button)
		public TextView addedButton;

		public View root;

		public PremiumApplianceHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
			// Kept so that bind can attach or remove the whole-card click listener.
			root = view;
		}

		private void onRootClick(PremiumApplianceFragment data, int position, AdapterResponse adapterResponse, View view) {
			onClick(data, position, adapterResponse);
		}

		private void onAddButtonClick(PremiumApplianceFragment data, int position, AdapterResponse adapterResponse, View view) {
			onClick(data, position, adapterResponse);
		}

		/**
		 * Holders are reused, so both branches set the visibility of both buttons and the icon;
		 * otherwise a recycled card could keep the other state's look.
		 */
		@Override public void bind(PremiumApplianceFragment data, int position, AdapterResponse adapterResponse, ObjectBox objectBox) {
			InnitPreferences prefs = objectBox.get(InnitPreferences.class);

			applianceType.setText(data.getType());
			image.setContentDescription(data.getImage());

			if (data.alreadyAdded) {
				addedButton.setVisibility(View.VISIBLE);
				addButton.setVisibility(View.GONE);
				icon.setImageResource(R.drawable.connected_wifi_icon);
				// Clearing the listener stops a card for an added appliance from reporting a click
				// through the root view.
				root.setOnClickListener(null);
			} else {
				addedButton.setVisibility(View.GONE);
				addButton.setVisibility(View.VISIBLE);
				icon.setImageResource(R.drawable.icon_connected_appliance_gray);
				root.setOnClickListener(v -> onRootClick(data, position, adapterResponse, v));
				addButton.setOnClickListener(view -> onAddButtonClick(data, position, adapterResponse, view));
			}

			// The sizes 89, and 133 by 24, are multiplied by DisplayUtil.dp() and truncated to int
			// before the image URLs are built; if that call returns 2, they become 178, and 266 by
			// 48.
			Picasso.get().load(TextUtil.transformSizeImageUrl(data.getImage(), (int) (89 * DisplayUtil.dp()), prefs.getAppConfig())).into(image);
			Picasso.get().load(TextUtil.transformSizeImageUrl(data.getLogo(), (int) (133 * DisplayUtil.dp()), (int) (24 * DisplayUtil.dp()), prefs.getAppConfig())).into(logo);
			logo.setColorFilter(getColor(R.color.medium_gray));
		}
	}
}
