/*
 * Pager adapter that creates one StepFragment per track of a DetailResponse. Each fragment gets
 * its track, the meal uri, its index and the total count. instantiateItem and destroyItem keep
 * registeredFragments in step with the fragments the pager currently holds, so
 * getRegisteredFragmentAt can return the live fragment for a page.
 */
package com.tellebex.android.ui.cooking;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.legacy.app.FragmentStatePagerAdapter;

import com.tellebex.android.network.responsedata.DetailResponse;
import com.tellebex.android.network.responsedata.TrackContainer;

import java.util.List;

public class CookingPagerAdapter extends FragmentStatePagerAdapter {

  /**
   * Maps a page position to its live fragment. Entries are added in instantiateItem and removed in
   * destroyItem.
   */
  SparseArray<Fragment> registeredFragments = new SparseArray<>();
  DetailResponse detailResponse;
  List<TrackContainer> tracksList;

  public CookingPagerAdapter(FragmentManager fm, DetailResponse detailResponse) {
    super(fm);
    this.detailResponse = detailResponse;
    // The track list is read once here, so getCount and the arguments built in getItem both use
    // this same list.
    this.tracksList = detailResponse.getTrackContainers();
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    registeredFragments.remove(position);
    super.destroyItem(container, position, object);
  }

  @Override
  public int getCount() {
    return tracksList.size();
  }

  @Override
  public Fragment getItem(int position) {
    // The fragment is created by reflection. If that throws, the stack trace is printed and null
    // is returned.
    Fragment fragment = null;
    try {
      fragment = StepFragment.class.newInstance();
      Bundle args = new Bundle();
      args.putSerializable("track", tracksList.get(position));
      args.putString("mealUri", detailResponse.getUri());
      // For 5 tracks, the page at position 2 gets step_num 2 and step_count 5, so the index is
      // zero-based.
      args.putInt("step_num", position);
      args.putInt("step_count", tracksList.size());
      fragment.setArguments(args);
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (InstantiationException e) {
      e.printStackTrace();
    }

    return fragment;
  }

  public Fragment getRegisteredFragmentAt(int position) {
    // Returns null for a position whose fragment is not currently instantiated.
    return registeredFragments.get(position);
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // The super call either reuses a fragment or creates one through getItem. Either way, the
    // result is recorded so that getRegisteredFragmentAt can find it.
    Fragment fragment = (Fragment) super.instantiateItem(container, position);
    registeredFragments.put(position, fragment);
    return fragment;
  }
}
