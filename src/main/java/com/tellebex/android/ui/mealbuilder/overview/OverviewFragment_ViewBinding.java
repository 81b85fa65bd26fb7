/*
 * Binds an OverviewFragment's view fields to views found by id inside a source view and wires two
 * click handlers. The constructor looks up each id with the ButterKnife Utils helpers, which throw
 * if a required view is missing or cannot be cast to the requested ImageView, TextView or
 * RelativeLayout type. The favorite and shopping views are also kept in this object so that unbind
 * can detach their listeners later. unbind clears the target's fields and those listeners, and may
 * run only once per binding.
 */
package com.tellebex.android.ui.mealbuilder.overview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellebex.android.R;

public class OverviewFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private OverviewFragment target;

    /**
     * Kept only so that unbind can remove the click listeners these views were given.
     */
    private View likeDishClickView;
    private View addShoppingClickView;

    public OverviewFragment_ViewBinding(final OverviewFragment target, View source) {
        this.target = target;

        // The quoted description names the field in the exception message raised when the id is
        // absent or the view has the wrong type.
        target.image = Utils.findRequiredViewAsType(
                source,
                R.id.overview_image,
                "field 'image'",
                ImageView.class);

        target.animationContainer = Utils.findRequiredView(
                source,
                R.id.image_animation_container,
                "field 'animationContainer'");

        target.name = Utils.findRequiredViewAsType(
                source,
                R.id.overview_name,
                "field 'name'",
                TextView.class);

        target.subtitle = Utils.findRequiredViewAsType(
                source,
                R.id.overview_subtitle,
                "field 'subtitle'",
                TextView.class);

        target.likeCalendarLayout = Utils.findRequiredView(
                source,
                R.id.like_calendar_layout,
                "field 'likeCalendarLayout'");

        target.likeCalendarRootLayout = Utils.findRequiredView(
                source,
                R.id.like_calendar_root_layout,
                "field 'likeCalendarRootLayout'");

        // Looked up as a plain View first, so the same instance can be cast for the field and also
        // receive the click listener.
        View likeDishView = Utils.findRequiredView(
                source,
                R.id.meal_builder_favorite_dish,
                "field 'likeDish' and method 'addToFavorite'");

        target.likeDish = Utils.castView(
                likeDishView,
                R.id.meal_builder_favorite_dish,
                "field 'likeDish'",
                ImageView.class);

        likeDishClickView = likeDishView;
        // DebouncingOnClickListener filters rapid repeated taps before calling doClick, so a fast
        // double tap triggers addToFavorite once rather than twice.
        likeDishView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.addToFavorite();
            }
        });

        View addShoppingView = Utils.findRequiredView(
                source,
                R.id.meal_builder_add_shopping,
                "field 'addShopping' and method 'shopping'");

        target.addShopping = Utils.castView(
                addShoppingView,
                R.id.meal_builder_add_shopping,
                "field 'addShopping'",
                ImageView.class);

        addShoppingClickView = addShoppingView;
        // Same pattern as the favorite view: repeated taps are filtered before shopping is called
        // on the fragment.
        addShoppingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.shopping();
            }
        });

        target.buttonsBackground = Utils.findRequiredViewAsType(
                source,
                R.id.meal_bulder_buttons_background,
                "field 'buttonsBackground'",
                ImageView.class);

        // Bound as an untyped View, so callers get only View methods unless they cast it.
        target.customizationProgress = Utils.findRequiredView(
                source,
                R.id.customization_progress,
                "field 'customizationProgress'");

        target.overlay = Utils.findRequiredView(
                source,
                R.id.overview_overlay,
                "field 'overlay'");

        target.plateBackground = Utils.findRequiredView(
                source,
                R.id.overview_plate_background,
                "field 'plateBackground'");

        target.premium = Utils.findRequiredView(
                source,
                R.id.overview_premium,
                "field 'premium'");

        target.overviewImageContainer = Utils.findRequiredViewAsType(
                source,
                R.id.overview_meal_image_container,
                "field 'overviewImageContainer'",
                RelativeLayout.class);

        target.likeLayoutParent = Utils.findRequiredViewAsType(
                source,
                R.id.like_calendar_layout_parent,
                "field 'likeLayoutParent'",
                RelativeLayout.class);

        target.hand = Utils.findRequiredView(
                source,
                R.id.excluded_image,
                "field 'hand'");

        target.excludedItems = Utils.findRequiredViewAsType(
                source,
                R.id.excluded_text,
                "field 'excludedItems'",
                TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so that the instance field can be cleared first, which marks this
        // binding as used before any target field is touched.
        OverviewFragment target = this.target;
        // A second unbind call throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.animationContainer = null;
        target.name = null;
        target.subtitle = null;
        target.likeCalendarLayout = null;
        target.likeCalendarRootLayout = null;
        target.likeDish = null;
        target.addShopping = null;
        target.buttonsBackground = null;
        target.customizationProgress = null;
        target.overlay = null;
        target.plateBackground = null;
        target.premium = null;
        target.overviewImageContainer = null;
        target.likeLayoutParent = null;
        target.hand = null;
        target.excludedItems = null;

        // Listeners are removed before the view references are dropped, so the click callbacks no
        // longer reach the fragment after unbinding.
        likeDishClickView.setOnClickListener(null);
        likeDishClickView = null;
        addShoppingClickView.setOnClickListener(null);
        addShoppingClickView = null;
    }
}
