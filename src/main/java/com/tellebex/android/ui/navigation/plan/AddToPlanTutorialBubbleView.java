/*
 * Shows a tutorial tooltip above an anchor view only while a flag in the default shared
 * preferences is unset. Callers get one shared object from getInstance. show posts the bubble to
 * the anchor's UI queue and writes the flag at once, not when the bubble appears. dismiss removes
 * the last bubble built, and destroyInstance clears the static reference so the next getInstance
 * makes a fresh object.
 */
package com.tellebex.android.ui.navigation.plan;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;

import com.tellebex.android.R;

import com.github.xizzhu.simpletooltip.ToolTip;
import com.github.xizzhu.simpletooltip.ToolTipView;

public class AddToPlanTutorialBubbleView {

    private static AddToPlanTutorialBubbleView instance;
    private SharedPreferences preferences;
    private ToolTipView toolTipView;

    /**
     * Throws when the static instance is already set, so a second object can exist only after
     * destroyInstance cleared it.
     */
    private AddToPlanTutorialBubbleView() {
        if (instance != null) {
            throw new RuntimeException("Use getInstance() to get the single instance of this method");
        }
    }

    /**
     * Synchronized so two threads calling it first at the same time cannot each create an object.
     */
    public static synchronized AddToPlanTutorialBubbleView getInstance() {
        if (instance == null) {
            instance = new AddToPlanTutorialBubbleView();
        }
        return instance;
    }

    /**
     * Clears only the static reference; a bubble already on screen stays until dismiss is called.
     */
    public void destroyInstance() {
        instance = null;
    }

    /**
     * Does nothing when show has never built a bubble.
     */
    public void dismiss() {
        if (toolTipView != null) {
            toolTipView.remove();
        }
    }

    public void show(Context context, View stackView) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The flag defaults to false, so the first call shows the bubble; once it is true, show
        // does nothing.
        if (!preferences.getBoolean("show_add_to_plan_tutorial", false)) {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/hinted-Averta-Bold.ttf");
            // Posting defers building the tooltip to a later turn of the anchor view's UI message
            // queue.
            stackView.post(() -> showTutorialBubble(context, R.string.tap_to_add_to_plan, typeface, stackView));
            preferences.edit().putBoolean("show_add_to_plan_tutorial", true).apply();
        }
    }

    /**
     * string is a string resource id. The style is built first, then a view anchored above
     * stackView, which is kept in toolTipView so dismiss can remove it.
     */
    private void showTutorialBubble(Context context, int string, Typeface typeface, View stackView) {
        ToolTip.Builder style = new ToolTip.Builder();
        style.withBackgroundColor(context.getResources().getColor(R.color.dark_green_bubble));
        style.withCornerRadius(20f);
        style.withText(string);
        style.withTextSize(40f);
        style.withPadding(20, 20, 20, 15);
        style.withTextGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        style.withTypeface(typeface);
        ToolTip bubbleStyle = style.build();

        ToolTipView.Builder builder = new ToolTipView.Builder(context);
        builder.withAnchor(stackView);
        builder.withToolTip(bubbleStyle);
        builder.withGravity(Gravity.TOP);
        toolTipView = builder.build();
        toolTipView.show();
    }
}
