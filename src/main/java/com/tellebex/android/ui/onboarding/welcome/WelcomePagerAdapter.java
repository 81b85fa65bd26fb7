/*
 * Supplies the welcome pager with one WelcomeFragment per entry in PAGE_TITLES, creating each page
 * on demand from its position.
 */
package com.tellebex.android.ui.onboarding.welcome;

import android.app.Fragment;
import android.app.FragmentManager;

import androidx.legacy.app.FragmentStatePagerAdapter;

/**
 * The welcome (first-time) pages, one WelcomeFragment per page.
 */
public class WelcomePagerAdapter extends FragmentStatePagerAdapter {

    public WelcomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // Adding a title to PAGE_TITLES adds a page.
        return WelcomeFragment.PAGE_TITLES.length;
    }

    @Override
    public Fragment getItem(int position) {
        return WelcomeFragment.newInstance(position);
    }
}
