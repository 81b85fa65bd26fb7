/*
 * Pages through suggested meals in a ViewPager, one inflated card per meal showing its rectangle
 * image, name and optional subtitle. The constructor chooses one title text size for all pages
 * from the longest single word among the meal names. Page taps report the page position to a
 * listener set through the chainable setListener.
 */
package com.tellebex.android.ui.navigation.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.tellebex.android.InnitApplication;
import com.tellebex.android.R;
import com.tellebex.android.data.MealInterface;
import com.tellebex.android.ui.common.views.FontTextView;
import com.tellebex.android.utils.AnyResponse;
import com.tellebex.android.utils.TextUtil;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SuggestedPagerAdapter extends PagerAdapter {

    private List<? extends MealInterface> list;

    /**
     * The title size chosen in the constructor: 28 by default, smaller when names contain long
     * words.
     */
    private float textSize = 28;

    private AnyResponse<Integer> event;

    public SuggestedPagerAdapter(List<? extends MealInterface> list) {
        this.list = list;

        int max = 0;

        // Pick the text size according to the longest word of any item.
        for (MealInterface meal : list) {
            // Names are split on single spaces, so punctuation attached to a word counts toward
            // its length.
            String[] words = meal.getName().split(" ");

            for (String w : words) {
                if (max < w.length()) {
                    max = w.length();
                }
            }
        }

        // Worked cases: a longest word of 14 or more characters gives 20; exactly 13 gives 24,
        // since it is not above 13 but is above 12; 12 or fewer keep 28.
        if (max > 13) {
            textSize = 20;
        } else if (max > 12) {
            textSize = 24;
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its inflated view, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the view that instantiateItem added, so pages the pager discards do not pile up
        // in the container.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent; the container receives the view further down through addView.
        final View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.suggested_for_you_item, null);
        final ImageView image = itemView.findViewById(R.id.suggested_for_you_image);
        FontTextView name = itemView.findViewById(R.id.suggested_for_you_meal_name);
        TextView description = itemView.findViewById(R.id.suggested_for_you_description);

        // Loading starts only when the meal has an image. The view becomes visible only on
        // success, so after an error the image keeps the visibility its layout gives it.
        if (list.get(position).getImage() != null) {
            Picasso.get().load(TextUtil.transformSizeRectangleUrl(
                    list.get(position).getRectangleImage(), InnitApplication.getAppConfig())).into(
                    image, new Callback() {
                        @Override
                        public void onSuccess() {
                            image.setVisibility(View.VISIBLE);

                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    });
        }

        name.setText(list.get(position).getName());

        // A null or empty subtitle hides the description entirely instead of leaving a blank line.
        if (list.get(position).getSubtitle() != null && !list.get(position).getSubtitle().isEmpty()) {
            description.setVisibility(View.VISIBLE);
            description.setText(list.get(position).getSubtitle());
        } else {
            description.setVisibility(View.GONE);
        }

        container.addView(itemView);

        // The listener captures the position this page was created for.
        itemView.setOnClickListener(v -> onItemClick(position, v));

        return itemView;
    }

    /**
     * Taps are dropped when no listener is set.
     */
    private void onItemClick(int pos, View v) {
        if (null != event) {
            event.onResponse(pos);
        }
    }

    /**
     * Returns the adapter itself so the listener can be set in the same expression as
     * construction.
     */
    public SuggestedPagerAdapter setListener(AnyResponse<Integer> event) {
        this.event = event;
        return this;
    }

    /**
     * Returns the same list that was passed to the constructor.
     */
    public List<? extends MealInterface> getList() {
        return list;
    }

}
