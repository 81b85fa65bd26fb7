/*
 * Pages through a list of customization components, one page per component, where each page is a
 * three-column grid backed by a ComponentsAdapter for that component. The inflated page view is
 * both added to the container and returned as the page key, so isViewFromObject compares by
 * identity and destroyItem removes it directly.
 */
package com.tellebex.android.ui.mealbuilder.customize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.tellebex.android.R;
import com.tellebex.android.network.responsedata.CustomizationComponent;

import java.util.List;

public class CustomComponentsAdapter extends PagerAdapter {
    private List<CustomizationComponent> list;

    public CustomComponentsAdapter(List<CustomizationComponent> list) {
        this.list = list;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_component_adapter, (ViewGroup) null);
        // For a position past the end of the list the page is still inflated and added, only
        // without a grid adapter.
        if (this.list.size() > i) {
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.custom_component_recycler_view);
            recyclerView.setLayoutManager(new GridLayoutManager(viewGroup.getContext(), 3));
            recyclerView.setAdapter(new ComponentsAdapter(this.list.get(i)));
        }
        viewGroup.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
