/*
 * Provides an overlay view that promotes premium content with one action button and reports the
 * user's choice to a listener. show stores the source and the mode, makes the overlay visible, and
 * picks the button and description text. The action button then calls either addNow or
 * learnMoreClick with that source and hides the overlay. A tap on the outer area hides it with no
 * callback, and taps on the inner frame do nothing.
 */
package com.tellebex.android.ui.premium;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellebex.android.R;
import com.tellebex.android.utils.InnitPreferences;

public class PremiumDialog extends FrameLayout {
	@BindView(R.id.premium_dialog_description) TextView description;
	@BindView(R.id.subscribe_premium_dialog_learn_more) TextView actionButton;

	private PremiumDialogListener listener;
	private String source;
	private boolean showAddNow;

	public PremiumDialog(Context context) {
		super(context);
		init();
	}

	public PremiumDialog(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.premium_dialog, this);
		// Passing a color resource id to getDrawable gives a color drawable for the translucent
		// backdrop.
		setBackground(getResources().getDrawable(R.color.black_transparent));

		ButterKnife.bind(this);
	}

	@OnClick(R.id.subscribe_premium_dialog)
	public void dialogOutside() {
		setVisibility(GONE);
	}

	/**
	 * Takes taps on the inner frame and does nothing with them.
	 */
	@OnClick(R.id.subscribe_premium_dialog_frame)
	public void preventClick() {
	}

	@OnClick(R.id.subscribe_premium_dialog_learn_more)
	public void learnMore() {
		// With no listener set, the button only hides the overlay.
		if (listener != null) {
			if (showAddNow)
				listener.addNow();
			else
				listener.learnMoreClick(source);
		}

		setVisibility(GONE);
	}

	public void setListener(PremiumDialogListener listener) {
		this.listener = listener;
	}

	public void show(InnitPreferences prefs, String source, boolean showAddNow) {
		this.source = source;
		setVisibility(VISIBLE);

		this.showAddNow = showAddNow;

		if (showAddNow) {
			actionButton.setText(getResources().getString(R.string.ADD_NOW));
			description.setText(getResources().getString(R.string.Start_cooking_by_adding));
		} else {
			actionButton.setText(getResources().getString(R.string.LEARN_MORE));
			// Any non-null status other than FREE gets the upgrade text, while a null status or
			// FREE gets the trial offer text.
			if (prefs.getSubscriptionStatus() != null && !prefs.getSubscriptionStatus().getStatus().equals("FREE")) {
				description.setText(getResources().getString(R.string.upgrade_to_premium_for_label));
			} else {
				description.setText(getResources().getString(R.string.unlock_premium_3_month));
			}
		}
	}

	public void hide() {
		setVisibility(GONE);
	}

	public interface PremiumDialogListener {
		void learnMoreClick(String source);

		void addNow();
	}
}
