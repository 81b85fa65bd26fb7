package com.tellebex.android.ui.navigation.plan;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;

import com.tellebex.android.R;

import e.d.a.a.b_2;
import e.d.a.a.d_2;

/**
 * Shows the add-to-plan tooltip at most once per install, keyed by a stored preference flag.
 */
public class AddToPlanTutorialBubbleView {

    private static AddToPlanTutorialBubbleView instance;
    private SharedPreferences preferences;
    private d_2 toolTipView;

    /**
     * The constructor refuses to run once an instance exists; getInstance is the only intended
     * path.
     */
    private AddToPlanTutorialBubbleView() {
        if (instance != null) {
            throw new RuntimeException("Use getInstance() to get the single instance of this method");
        }
    }

    public static synchronized AddToPlanTutorialBubbleView getInstance() {
        if (instance == null) {
            instance = new AddToPlanTutorialBubbleView();
        }
        return instance;
    }

    /**
     * The stored flag survives this, so a fresh instance still won't show the bubble again.
     */
    public void destroyInstance() {
        instance = null;
    }

    /**
     * Does nothing if the bubble was never shown.
     */
    public void dismiss() {
        if (toolTipView != null) {
            toolTipView.b();
        }
    }

    public void show(Context context, View stackView) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing flag reads as false, so the first call shows the bubble.
        if (!preferences.getBoolean("show_add_to_plan_tutorial", false)) {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/hinted-Averta-Bold.ttf");
            // Posting defers the bubble to the view's message queue instead of building it inside
            // show.
            stackView.post(() -> showTutorialBubble(context, R.string.tap_to_add_to_plan, typeface, stackView));
            // The flag is written at once, before the posted bubble runs.
            preferences.edit().putBoolean("show_add_to_plan_tutorial", true).apply();
        }
    }

    private void showTutorialBubble(Context context, int string, Typeface typeface, View stackView) {
        b_2.b_3 style = new b_2.b_3();
        style.b(context.getResources().getColor(R.color.dark_green_bubble));
        style.c(20f);
        style.e(string);
        style.g(40f);
        style.d(20, 20, 20, 15);
        style.f(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        style.h(typeface);
        b_2 bubbleStyle = style.a();

        d_2.c_2 builder = new d_2.c_2(context);
        builder.b(stackView);
        builder.d(bubbleStyle);
        builder.c(48);
        toolTipView = builder.a();
        toolTipView.c();
    }
}
