/*
 * Creates a fragment through its no-argument constructor and attaches optional arguments. It then
 * adds or replaces the fragment in the hosted_fragment container, pushing the transaction onto the
 * back stack under the given tag. The three-argument overloads pass null extras.
 */
package com.tellebex.android.utils;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.util.Log;

import com.tellebex.android.R;

public class FragmentUtil {

    public static void addFragment(FragmentManager fragmentManager, Class fragmentClass, String fragmentTag) {
        addFragment(fragmentManager,fragmentClass, fragmentTag, null);
    }

    /**
     * Reflection failures are only printed and no transaction runs; an IllegalStateException from
     * commit propagates here, unlike in replaceFragment.
     */
    public static void addFragment(FragmentManager fragmentManager, Class fragmentClass, String fragmentTag, Bundle extras) {
        try {
            Fragment baseFragment = (Fragment)fragmentClass.newInstance();
            if(extras != null) {
                baseFragment.setArguments(extras);
            }

            fragmentManager.beginTransaction().
                    add(R.id.hosted_fragment, baseFragment, fragmentTag).
                    addToBackStack(fragmentTag).
                    commit();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static void replaceFragment(FragmentManager fragmentManager, Class fragmentClass, String fragmentTag) {
        replaceFragment(fragmentManager, fragmentClass, fragmentTag, null);
    }

    public static void replaceFragment(FragmentManager fragmentManager, Class fragmentClass, String fragmentTag, Bundle extras) {
        Fragment baseFragment = null;
        try {
            baseFragment = (Fragment)fragmentClass.newInstance();
            if(extras != null) {
                baseFragment.setArguments(extras);
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // An IllegalStateException from commit, as thrown once the activity's state has been
        // saved, is logged instead of propagating.
        try {
            fragmentManager.beginTransaction().
                    replace(R.id.hosted_fragment, baseFragment, fragmentTag).
                    addToBackStack(fragmentTag).
                    commit();
        } catch (IllegalStateException exception) {
            Log.e("error", exception.getLocalizedMessage());
        }
    }

}
