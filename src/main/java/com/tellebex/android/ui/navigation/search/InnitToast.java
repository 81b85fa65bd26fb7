/*
 * Shows a toast with a custom view, placed bottom-centre and lifted above the bottom edge. The
 * constructor inflates the custom_toast layout, writes the text into its text view and configures
 * a Toast with position, duration and view. The other methods pass straight through to that Toast,
 * except setText, which rewrites the text view. Nothing is shown until show is called.
 */
package com.tellebex.android.ui.navigation.search;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.tellebex.android.R;

public class InnitToast {
	private Activity activity;
	private View layout;

	private Toast toast;

	public InnitToast(Activity activity, String text, int duration) {
		this.activity = activity;
		LayoutInflater inflater = activity.getLayoutInflater();
		layout = inflater.inflate(R.layout.custom_toast, (ViewGroup) this.activity.findViewById(R.id.custom_toast_root));
		TextView textView = (TextView) layout.findViewById(R.id.text);
		textView.setText(text);

		toast = new Toast(activity.getApplicationContext());
		// The y offset is cook_now_height plus details_buttons_size, each truncated to int, plus
		// 10 pixels; dimensions of 56.0 and 48.0 give 114 pixels above the bottom.
		toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, (int) activity.getResources().getDimension(R.dimen.cook_now_height) + (int) activity.getResources().getDimension(R.dimen.details_buttons_size) + 10);
		toast.setDuration(duration);
		toast.setView(layout);
	}

	/**
	 * Uses Toast.LENGTH_SHORT as the default duration.
	 */
	public static InnitToast make(Activity activity, String text) {
		return new InnitToast(activity, text, Toast.LENGTH_SHORT);
	}

	public static InnitToast make(Activity activity, String text, int duration) {
		InnitToast toast = new InnitToast(activity, text, duration);
		return toast;
	}

	public void cancel() {
		toast.cancel();
	}

	public void setDuration(int duration) {
		toast.setDuration(duration);
	}

	public void setGravity(int gravity, int xOffset, int yOffset) {
		toast.setGravity(gravity, xOffset, yOffset);
	}

	public void setText(String text) {
		// The toast uses a custom view, so the text goes into its own TextView
		((TextView) layout.findViewById(R.id.text)).setText(text);
	}

	public void show() {
		toast.show();
	}
}
