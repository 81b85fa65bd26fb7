/*
 * Supplies the three pages of the onboarding pager: a diet preference page, an allergy preference
 * page, and a login page opened for account creation. getItem builds each page fresh with a new
 * argument bundle. Pages 0 and 1 get their list from the preferences response, and every page is
 * handed the adapter's stepCompleted array, userItems list and selected-preference map.
 * getItemPosition maps a live fragment back to its page by its type.
 */
package com.tellebex.android.ui.onboarding.preferences;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

import androidx.legacy.app.FragmentStatePagerAdapter;

import com.tellebex.android.data.OnboardingViewInfo;
import com.tellebex.android.network.responsedata.AllPreferencesResponse;
import com.tellebex.android.ui.onboarding.login.LoginFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class OnboardingScreenAdapter extends FragmentStatePagerAdapter {

    private FragmentManager fragmentManager;

    private AllPreferencesResponse availablePreferences;

    private ArrayList<Integer> userItems = new ArrayList<>();

    /**
     * Two flags, passed to every page under completedSteps; nothing in this adapter writes them.
     */
    private boolean[] stepCompleted = new boolean[2];

    /**
     * Handed to every page as selectedPreferences; putSerializable accepts it because HashMap is
     * Serializable.
     */
    HashMap<Integer, ArrayList<String>> selectedOnboardingPreferences = new HashMap<>();

    public OnboardingScreenAdapter(FragmentManager fm, AllPreferencesResponse response) {
        super(fm);
        this.fragmentManager = fm;
        availablePreferences = response;
    }

    @Override
    public int getCount() {
        // Fixed at three, matching the positions 0 to 2 that getItem and getItemPosition handle.
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        // For a position outside 0 to 2, fragmentClass stays null, so newInstance below throws a
        // NullPointerException that neither catch clause handles.
        Class<? extends Fragment> fragmentClass = null;
        Bundle bundle = new Bundle();
        OnboardingViewInfo info = new OnboardingViewInfo();
        switch (position) {
            case 0:
                fragmentClass = OnboardingPreferenceFragment.class;
                info.setType(0);
                info.setPreferenceItems(availablePreferences.diets);
                bundle.putSerializable("preferences", info);
                bundle.putBooleanArray("completedSteps", stepCompleted);
                bundle.putIntegerArrayList("userItems", userItems);
                bundle.putSerializable("selectedPreferences", selectedOnboardingPreferences);
                break;

            case 1:
                fragmentClass = OnboardingPreferenceFragment.class;
                info.setType(1);
                info.setPreferenceItems(availablePreferences.allergies);
                bundle.putSerializable("preferences", info);
                bundle.putBooleanArray("completedSteps", stepCompleted);
                bundle.putIntegerArrayList("userItems", userItems);
                bundle.putSerializable("selectedPreferences", selectedOnboardingPreferences);
                break;

            case 2:
                // The login page gets no preference items, but unlike the others it gets a
                // create_account type and its own pager position.
                fragmentClass = LoginFragment.class;
                info.setType(2);
                bundle.putSerializable("preferences", info);
                bundle.putIntegerArrayList("userItems", userItems);
                bundle.putBooleanArray("completedSteps",  stepCompleted);
                bundle.putString("type", "create_account");
                bundle.putSerializable("selectedPreferences", selectedOnboardingPreferences);
                bundle.putInt("fragmentPosition", position);
                break;
        }

        Fragment fragment = null;
        try {
            // newInstance needs a public no-argument constructor. If it fails, the stack trace is
            // printed and the pager receives null or a fragment without arguments.
            fragment = fragmentClass.newInstance();
            fragment.setArguments(bundle);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        Fragment fragment = (Fragment) object;
        // -2: the page has no fixed position and gets recreated
        int pos = -2;
        // A preference fragment of type 0 or 1 keeps that page and a LoginFragment keeps page 2. A
        // preference fragment of any other type keeps the -2 set above.
        if (fragment instanceof OnboardingPreferenceFragment && ((OnboardingPreferenceFragment) fragment).getType() == 0)
            pos = 0;
        if (fragment instanceof OnboardingPreferenceFragment && ((OnboardingPreferenceFragment) fragment).getType() == 1) {
            pos = 1;
        }
        if (fragment instanceof LoginFragment)
            pos = 2;
        return pos;
    }
}
