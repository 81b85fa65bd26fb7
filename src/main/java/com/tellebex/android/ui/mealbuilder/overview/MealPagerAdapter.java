/*
 * Supplies a pager with one OverviewFragment per Meal in the list. getItem builds each fragment on
 * demand, hands it the shared interface object and an argument bundle with its meal, the offline
 * flag, its page index and the background height. getItemPosition answers with the fragment's own
 * reported position.
 */
package com.tellebex.android.ui.mealbuilder.overview;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

import androidx.legacy.app.FragmentStatePagerAdapter;

import com.tellebex.android.network.responsedata.Meal;

import java.util.List;

public class MealPagerAdapter extends FragmentStatePagerAdapter {

	/**
	 * Held by reference, so getCount and later getItem calls follow any change made to this list.
	 */
	private List<Meal> list;
	private OverviewFragmentInterface interfaceObj;
	private boolean isOffline;
	private int backgroundHeight;

	public MealPagerAdapter(FragmentManager fm, List<Meal> list, OverviewFragmentInterface overviewFragmentInterface, boolean isOffline, int backgroundHeight) {
		super(fm);
		this.list = list;
		this.interfaceObj = overviewFragmentInterface;
		this.isOffline = isOffline;
		this.backgroundHeight = backgroundHeight;
	}

	@Override
	public int getCount(){
		return list.size();
	}
	
	@Override
	public int getItemPosition(Object object) 
	{
		OverviewFragment fragment = (OverviewFragment)object;
		return fragment.getPosition();
	}

	@Override
	public Fragment getItem(int pos) {
		OverviewFragment overviewFragment = null;
		try {
			// If reflection throws either caught exception, the trace is printed and null is
			// returned.
			overviewFragment = OverviewFragment.class.newInstance();
			overviewFragment.setInterface(interfaceObj);
			Bundle bundle = new Bundle();
			bundle.putSerializable("details", list.get(pos));
			bundle.putBoolean("is_offline", isOffline);
			// The page index is stored as given, so the third page gets 2.
			bundle.putInt("pager_position", pos);
			bundle.putInt("background_height", backgroundHeight);
			overviewFragment.setArguments(bundle);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return overviewFragment;
	}

}
