/*
 * Connects a NavigationActivity to its layout. Construction looks up ten views by resource id and
 * stores them in the activity's fields, then attaches click handlers to five tab layouts that call
 * the activity's home, search, favorites, myPlan and myAppliances methods. The tab layouts are
 * also kept in this object's own fields so that unbind can detach their listeners and clear every
 * reference it set. Construction must happen after the activity's content view exists, and unbind
 * may run only once.
 */
package com.tellebex.android.ui.navigation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellebex.android.R;
import com.tellebex.android.ui.premium.PremiumDialog;

public class NavigationActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here marks the binding as already cleared.
     */
    private NavigationActivity target;

    /**
     * Kept only so unbind can remove the click listener from the home tab layout; the four fields
     * below serve the other tabs the same way.
     */
    private View homeLayoutView;

    private View searchLayoutView;

    private View favoriteLayoutView;

    private View plannerLayoutView;

    private View appliancesLayoutView;

    /**
     * Uses the window's decor view as the search root, so each id below may sit anywhere in the
     * activity's whole view tree.
     */
    public NavigationActivity_ViewBinding(NavigationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NavigationActivity_ViewBinding(final NavigationActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException, naming the field in its message, when the id
        // is absent or the view is not of the requested class, so a layout change that drops or
        // retypes one of these views fails here at bind time instead of later.
        target.tabs = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'tabs'", LinearLayout.class);
        target.homeImage = Utils.findRequiredViewAsType(source, R.id.navigation_home_image, "field 'homeImage'", ImageView.class);
        target.plannerImage = Utils.findRequiredViewAsType(source, R.id.navigation_planner_image, "field 'plannerImage'", ImageView.class);
        target.appliancesImage = Utils.findRequiredViewAsType(source, R.id.navigation_appliances_image, "field 'appliancesImage'", ImageView.class);
        target.profileImage = Utils.findRequiredViewAsType(source, R.id.navigation_favorite_image, "field 'profileImage'", ImageView.class);
        target.searchImage = Utils.findRequiredViewAsType(source, R.id.navigation_search_image, "field 'searchImage'", ImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.navigation_view_pager, "field 'viewPager'", ViewPager.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.navigation_root, "field 'root'", RelativeLayout.class);
        target.launchScreenView = Utils.findRequiredViewAsType(source, R.id.launch_screen_view, "field 'launchScreenView'", RelativeLayout.class);
        target.premiumDialog = Utils.findRequiredViewAsType(source, R.id.subscribe_premium_dialog, "field 'premiumDialog'", PremiumDialog.class);
        view = Utils.findRequiredView(source, R.id.navigation_home_layout, "method 'home'");
        homeLayoutView = view;
        // Clicks go through a debouncing listener, which drops further clicks on any such listener
        // until the main thread has run its next message, so a fast double tap on the home tab
        // calls home once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.home();
            }
        });
        // The search tab follows the same pattern; the description string in each lookup appears
        // only in the failure message.
        view = Utils.findRequiredView(source, R.id.navigation_search_layout, "method 'search'");
        searchLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search();
            }
        });
        // The favorites tab layout is wired to the activity's favorites method.
        view = Utils.findRequiredView(source, R.id.navigation_favorite_layout, "method 'favorites'");
        favoriteLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.favorites();
            }
        });
        // The planner tab layout is wired to the activity's myPlan method.
        view = Utils.findRequiredView(source, R.id.navigation_planner_layout, "method 'myPlan'");
        plannerLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myPlan();
            }
        });
        // The appliances tab layout is wired to myAppliances; this is the last required lookup, so
        // all views above must already exist.
        view = Utils.findRequiredView(source, R.id.navigation_appliances_layout, "method 'myAppliances'");
        appliancesLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myAppliances();
            }
        });
    }

    /**
     * Clears in a fixed order: the target reference first, so a second call throws, then the
     * activity's view fields, then the tab listeners.
     */
    @Override
    public void unbind() {
        NavigationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabs = null;
        target.homeImage = null;
        target.plannerImage = null;
        target.appliancesImage = null;
        target.profileImage = null;
        target.searchImage = null;
        target.viewPager = null;
        target.root = null;
        target.launchScreenView = null;
        target.premiumDialog = null;

        // Removing the listeners matters because each anonymous listener captures the activity,
        // and a view that outlives the activity would otherwise keep it reachable.
        homeLayoutView.setOnClickListener(null);
        homeLayoutView = null;
        searchLayoutView.setOnClickListener(null);
        searchLayoutView = null;
        favoriteLayoutView.setOnClickListener(null);
        favoriteLayoutView = null;
        plannerLayoutView.setOnClickListener(null);
        plannerLayoutView = null;
        appliancesLayoutView.setOnClickListener(null);
        appliancesLayoutView = null;
    }
}
