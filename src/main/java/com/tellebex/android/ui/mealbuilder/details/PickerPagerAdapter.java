/*
 * Supplies ViewPager pages that each show one string from a list, and turns taps on pages into
 * page selections reported to an optional listener. instantiateItem inflates a page view and adds
 * it; destroyItem removes it. isViewFromObject pairs them because the page view itself serves as
 * the key object. setList swaps the list and notifies the pager, and getCount follows whatever
 * list is current.
 */
package com.tellebex.android.ui.mealbuilder.details;

import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tellebex.android.R;
import com.tellebex.android.utils.AnyResponse;
import com.tellebex.android.utils.DisplayUtil;

import java.util.List;

public class PickerPagerAdapter extends PagerAdapter {
    private List<String> list;
    private AnyResponse<Integer> event;
    private ViewPager pager;

    public PickerPagerAdapter(List<String> list, ViewPager pager) {
        this.list = list;
        this.pager = pager;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public List<String> getList() {
        return list;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final View view = LayoutInflater.from(container.getContext()).inflate(R.layout.select_value_item, null);
        TextView value = view.findViewById(R.id.select_value_dialog_value_text);
        value.setText(list.get(position));
        // Labels of 10 or more characters drop to text size 26, in sp units for this setTextSize
        // overload.
        if (value.getText()
                 .length() >= 10) {
            value.setTextSize(26);
        }
        GestureDetector gesture = new GestureDetector(container.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        // A tap on the current page to the left of half the screen width minus 60
                        // times DisplayUtil.dp() steps back one page when one exists; any other
                        // tap selects the tapped page.
                        if (pager.getCurrentItem() == position && e.getX() < DisplayUtil.getScreenWidth() / 2f - DisplayUtil.dp() * 60 && position > 0) {
                            pager.setCurrentItem(position - 1);
                        } else {
                            pager.setCurrentItem(position);
                        }
                        // The listener, when one is set, is told the page the tap selected.
                        if (event != null) {
                            event.onResponse(pager.getCurrentItem());
                        }
                        return super.onSingleTapUp(e);
                    }
                });
        // Returning true claims the whole touch sequence, including the down event the detector
        // needs to recognise a single tap. The view's own touch handling therefore does not run.
        view.setOnTouchListener((v, event) -> {
            gesture.onTouchEvent(event);
            return true;
        });
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The identity match works because instantiateItem returns the page view itself.
        return view == o;
    }

    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setListener(AnyResponse<Integer> event) {
        this.event = event;
    }
}
