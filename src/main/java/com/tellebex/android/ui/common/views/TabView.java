/*
 * A LinearLayout of TabButtons built from label lists, which tracks the selected tab and notifies
 * listeners when a tab is tapped. A tap passes a one-second debounce, selects its tab and then
 * calls every listener with the tab's position. setupPager links a ViewPager in both directions.
 * While the view is disabled, every touch is intercepted, so no tab receives one.
 */
package com.tellebex.android.ui.common.views;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.tellebex.android.R;

import java.util.ArrayList;
import java.util.List;

public class TabView extends LinearLayout {

	/**
	 * This stays null until setTabs runs, and select and unselectAll use it without a check, so
	 * setTabs must come first.
	 */
	private List<TabButton> tabButtons;
	private List<TabViewListener> event = new ArrayList<>();
	private boolean disabled = false;
	private int textColor;
	private float textSize;
	private Context context;
	private float descriptionSize;
	public boolean isTabSelected = false;
	/**
	 * Time of the last accepted tap in elapsedRealtime milliseconds.
	 */
	private long mLastClickTime = 0;

	public TabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		textColor = context.getResources().getColor(R.color.orange);
	}

	/**
	 * Each pair becomes a tab with first as the amount and second as the quantity; these tabs are
	 * not given textSize or textColor, and none is preselected.
	 */
	public void setTabs(List<Pair<String, String>> events) {
		removeAllViews();
		tabButtons = new ArrayList<>();
		int count = 0;
		for (Pair<String, String> description : events) {
			TabButton tabButton = new TabButton(context, description.first, description.second);

			addButton(tabButton, count);
			count++;
		}
	}

	/**
	 * Each label tab takes the current textSize and textColor, so setTextSize and setTextColor
	 * must be called before this to affect it; the first tab is selected.
	 */
	public void setTabs(String... events) {
		removeAllViews();
		tabButtons = new ArrayList<>();
		for (int x = 0; x < events.length; x++) {
			TabButton tabButton = new TabButton(context, events[x]);
			tabButton.setTextSize(textSize);
			tabButton.setTextColor(textColor);
			addButton(tabButton, x);
		}

		if (events.length > 0) {
			tabButtons.get(0).select();
		}
	}

	private void addButton(TabButton tabButton, int position) {
		tabButtons.add(tabButton);
		addView(tabButton);
		// The loop index is captured per button, so each listener reports its own tab's position.
		tabButton.setOnClickListener(v -> onTabClick(position, v));
	}

	// Ignores taps that come within one second of the last accepted one
	private boolean restrictDoubleTap() {
		// Example: a tap at 5000 ms is accepted and a tap at 5600 ms is ignored. The ignored tap
		// leaves mLastClickTime unchanged, so a tap at 6100 ms is accepted (1100 ms later).
		if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
			return true;
		}
		mLastClickTime = SystemClock.elapsedRealtime();
		return false;
	}

	private void onTabClick(int position, View v) {
		if (restrictDoubleTap()) {
			return;
		}
		// The tab is selected before the listeners run, so they see the new selection.
		select(position);

		for (TabViewListener async : event) {
			async.onClick(position);
		}
	}

	public TabView addListener(TabViewListener responder) {
		event.add(responder);
		return this;
	}

	public void disable() {
		this.disabled = true;
	}

	public void enable() {
		this.disabled = false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning true takes every touch away from the tab buttons while the view is disabled.
		if (!disabled) {
			return super.onInterceptTouchEvent(ev);
		} else {
			return true;
		}
	}

	public void removeListener(TabViewListener responder) {
		event.remove(responder);
	}

	public void select(int position) {
		this.unselectAll();
		// The position must be a valid index, or List.get throws IndexOutOfBoundsException.
		tabButtons.get(position).select();
		isTabSelected = true;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
		if (tabButtons != null) {
			for (TabButton tabButton : tabButtons) {
				tabButton.setTextColor(textColor);
			}
		}
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
		if (tabButtons != null) {
			for (TabButton tabButton : tabButtons) {
				tabButton.setTextSize(textSize);
			}
		}
	}

	public void setupPager(final ViewPager viewPager) {
		// A tap moves the pager to that page. A page change only calls select, which notifies no
		// listeners, so the two directions cannot call each other in a loop.
		addListener(viewPager::setCurrentItem);

		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				TabView.this.select(position);
			}

		});
	}

	public void unselectAll() {
		for (TabButton tabButton : tabButtons) {
			tabButton.unselect();
		}
		isTabSelected = false;

	}

	public interface TabViewListener {
		void onClick(int position);
	}

}
