/*
 * Supplies the pages of a view pager, each page a HostFragment wrapping one screen fragment. The
 * list is built once in the constructor, and getCount and getItem only read it.
 * FragmentPagerAdapter calls getItem only for positions whose fragment it has not already added to
 * the fragment manager.
 */
package com.tellebex.android.ui.navigation;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

import androidx.legacy.app.FragmentPagerAdapter;

import com.tellebex.android.ui.navigation.appliance.MyAppliancesFragment;
import com.tellebex.android.ui.navigation.home.HomePageFragment;
import com.tellebex.android.ui.navigation.home.mealslists.MealsListFragment;
import com.tellebex.android.ui.navigation.plan.MyPlanFragment;
import com.tellebex.android.ui.navigation.search.SearchFragment;

import java.util.ArrayList;
import java.util.List;

public class NavigationAdapter extends FragmentPagerAdapter {

    // ============================================================================================
    // Variables
    // ============================================================================================
    private List<Fragment> tabs = new ArrayList<>();

    // ============================================================================================
    // Constructor
    // ============================================================================================
    public NavigationAdapter(FragmentManager fm) {
        super(fm);
        // Tabs are built eagerly so getCount already returns the full count on the pager's first
        // layout pass.
        initializeTabs();
    }

    // ============================================================================================
    // Initializers
    // ============================================================================================
    private void initializeTabs() {
        // Class.newInstance needs a public no-argument constructor; if one fails, the exception is
        // printed and tabs added before it stay, so getCount can return fewer than five, for
        // example 2 when MyPlanFragment fails.
        try {
            tabs.add(HostFragment.newInstance(HomePageFragment.class.newInstance()));
            tabs.add(HostFragment.newInstance(SearchFragment.class.newInstance()));
            tabs.add(HostFragment.newInstance(MyPlanFragment.class.newInstance()));
            tabs.add(HostFragment.newInstance(MyAppliancesFragment.class.newInstance()));

            Fragment mealsListFragment = MealsListFragment.class.newInstance();
            // Arguments are attached while the fragment is still unattached, before HostFragment
            // wraps it, since a fragment's arguments cannot be replaced once it is added and its
            // state saved.
            Bundle list = new Bundle();
            list.putString("meals_list_type", "favorites");
            list.putBoolean("isFromProfile", true);
            mealsListFragment.setArguments(list);
            tabs.add(HostFragment.newInstance(mealsListFragment));

        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    // ============================================================================================
    // Override methods
    // ============================================================================================
    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        // If the stored entry is null, initializeTabs runs again before the same position is read;
        // a position outside 0 to getCount minus one throws IndexOutOfBoundsException from
        // List.get.
        if (tabs.get(position) == null) initializeTabs();
        return tabs.get(position);
    }
}
