/*
 * A container fragment that shows one child fragment inside its host_fragment layout and can swap
 * it for another later. newInstance stores the child. onCreateView injects dependencies, inflates
 * the layout and places the stored child. replaceFragment performs every swap through the manager
 * returned by getFragmentManagerInstance, with an optional back stack entry.
 */
package com.tellebex.android.ui.navigation;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellebex.android.R;
import com.tellebex.android.ui.common.fragments.BaseFragment;

import dagger.android.AndroidInjection;

public class HostFragment extends BaseFragment {
    /**
     * Held only in memory and never written to arguments, so a HostFragment that Android
     * re-creates starts with null here and shows no child.
     */
    private Fragment fragment;

    public static HostFragment newInstance(Fragment fragment) {
        HostFragment newFragment = new HostFragment();
        newFragment.fragment = fragment;
        return newFragment;
    }

    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection runs before anything else, so injected members are set before replaceFragment
        // needs them.
        AndroidInjection.inject(this);
        final View root = inflater.inflate(R.layout.host_fragment, container, false);
        // Placed without a back stack entry, so pressing back cannot undo this first placement and
        // leave the container empty.
        if (fragment != null) replaceFragment(fragment, false);
        return root;
    }

    /**
     * commit schedules the transaction rather than running it at once, so the new fragment is not
     * yet attached when this method returns.
     */
    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        if (addToBackStack) {
            getFragmentManagerInstance().beginTransaction()
                    .replace(R.id.hosted_fragment, fragment)
                    .addToBackStack(null)
                    .commit();
        } else {
            getFragmentManagerInstance().beginTransaction()
                    .replace(R.id.hosted_fragment, fragment)
                    .commit();
        }
    }
}
