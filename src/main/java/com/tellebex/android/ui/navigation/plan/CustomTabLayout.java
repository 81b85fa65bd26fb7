/*
 * A tab layout that, after linking to a view pager, rebuilds its tabs from the adapter's page
 * titles and sets a font from the assets on each tab's title text. It keeps the constructing
 * context to read the font path string and the assets.
 */
package com.tellebex.android.ui.navigation.plan;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tellebex.android.R;

public class CustomTabLayout extends TabLayout {

    private Context context;

    public CustomTabLayout(Context context) {
        super(context);
        this.context = context;
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,  defStyleAttr);
        this.context = context;
    }

    @Override
    public void setupWithViewPager(ViewPager viewPager) {
        super.setupWithViewPager(viewPager);
        // The superclass has already added tabs for the adapter; they are removed so each tab can
        // be added again here and its text view styled.
        removeAllTabs();

        // Child 0 is the strip with one view per tab, and it is empty after removeAllTabs, so
        // after addTab index i is the view of tab i.
        ViewGroup slidingTabStrip = (ViewGroup) getChildAt(0);
        PagerAdapter adapter = viewPager.getAdapter();

        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = newTab();
            tab.setText(adapter.getPageTitle(i));
            addTab(tab);

            // the second child of each tab view holds its title text
            AppCompatTextView view = (AppCompatTextView) ((ViewGroup) slidingTabStrip.getChildAt(i)).getChildAt(1);
            view.setTypeface(Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font_extrabold_averta)));
        }
    }
}
