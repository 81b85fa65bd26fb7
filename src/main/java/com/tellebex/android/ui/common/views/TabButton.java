/*
 * A tab cell that inflates tab_view_button, shows an amount text and an optional quantity text,
 * and takes an equal share of width in a LinearLayout. select shows the selected indicator and
 * turns the amount green. unselect hides the indicator and puts back the stored text colour, which
 * is orange unless setTextColor has changed it.
 */
package com.tellebex.android.ui.common.views;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellebex.android.R;

public class TabButton extends FrameLayout {

	private Context context;
	private View view;
	/**
	 * The colour that unselect gives back to the amount text; select overrides it with green
	 * without changing this field.
	 */
	private int textColor;

	@BindView(R.id.tab_button_selected)
	View selected;

	@BindView(R.id.tab_button_amount)
	TextView amount;

	@BindView(R.id.tab_button_quantity)
	TextView quantity;

	public TabButton(Context context, String amountText) {
		super(context);
		// With only an amount, the quantity is hidden and no border background is set.
		setupUI(context, amountText, null);
	}

	public TabButton(Context context, String amountText, String quantityText) {
		super(context);
		setupUI(context, amountText, quantityText);
		setBackground(getResources().getDrawable(R.drawable.tab_border));
	}

	private void setupUI(Context context, String amountText, String quantityText) {

		// The layout is inflated without a parent, bound so the annotated fields point into it,
		// and then added as this frame's only child.
		view = LayoutInflater.from(context).inflate(R.layout.tab_view_button, null);
		ButterKnife.bind(this, view);
		amount.setText(amountText);

		if (quantityText == null) {
			// GONE rather than INVISIBLE, so the hidden quantity takes up no space.
			quantity.setVisibility(GONE);
		} else {
			quantity.setText(quantityText);
		}

		addView(view);

		// A width of 0 with weight 1 gives each TabButton an equal part of a horizontal
		// LinearLayout; for example, three tabs each get a third.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
		params.weight = 1;
		setLayoutParams(params);

		textColor = context.getResources().getColor(R.color.orange);
		this.context = context;
	}

	public void select() {
		selected.setVisibility(VISIBLE);
		amount.setTextColor(context.getResources().getColor(R.color.app_green));
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
		this.amount.setTextColor(textColor);
	}

	public void setTextSize(float textSize) {
		// The size is in raw pixels, not sp, so callers pass an already scaled value.
		this.amount.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}

	public void unselect() {
		selected.setVisibility(GONE);
		amount.setTextColor(this.textColor);
	}


}
