/*
 * Shows meal subgroups as image cards and reports a tap to the listener after debouncing it and
 * checking connectivity. Preferences passed to the constructor are stored in globalData, and each
 * bind reads them back by class to size the image URL. The same bind applies optional FrameLayout
 * parameters from globalData to resize the card. Only MealSubgroup items have a Binder, so any
 * other item gets no valid view type.
 */
package com.tellebex.android.ui.common.adapters;

import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellebex.android.R;
import com.tellebex.android.network.responsedata.MealGroup;
import com.tellebex.android.network.responsedata.MealSubgroup;
import com.tellebex.android.ui.navigation.NavigationActivity;
import com.tellebex.android.utils.DialogUtil;
import com.tellebex.android.utils.DisplayUtil;
import com.tellebex.android.utils.InnitPreferences;
import com.tellebex.android.utils.ObjectBox;
import com.tellebex.android.utils.TextUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class MealGroupAdapter extends BindAdapter {

    public static class IconViewHolder extends BindViewHolder<MealSubgroup> {

        @BindView(R.id.icon_view_item_name)
        public TextView name;

        @BindView(R.id.icon_view_item_image)
        public ImageView image;

        @BindView(R.id.icon_view_layout)
        public View layout;

        @BindView(R.id.card_view)
        public CardView cardView;

        // Member variable to record the last time the icon was clicked
        private long mLastClickTime = 0;

        public IconViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }

        private void onIconClick(MealSubgroup mealSubgroup, int position, AdapterResponse event, View view) {
            // Preventing double clicks, using threshold of 1000 ms
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            // Stamped before the connectivity check, so a tap while offline also starts the
            // one-second window; the time is kept per holder, so taps on different cards are not
            // throttled against each other. Example: taps at 5000 ms and 5600 ms elapsed give 600
            // < 1000, so the second is ignored, while one at 6100 ms gives 1100 and passes.
            mLastClickTime = SystemClock.elapsedRealtime();
            if (!isConnectedToInternet()) {
                // The cast requires the holder's view to belong to a NavigationActivity; any other
                // Context throws ClassCastException.
                DialogUtil.okDialog((NavigationActivity) context, context.getString(R.string.error),
                        context.getString(R.string.App_doesnt_work_offline), viewOK -> {
                        });
            } else {
                onClick(mealSubgroup, position, event);
            }
        }

        @Override
        public void bind(MealSubgroup data, int i, AdapterResponse event, ObjectBox globalData) {
            // Both values are looked up by class in the adapter's globalData; the layout params
            // are optional and applied only when present.
            InnitPreferences prefs = globalData.get(InnitPreferences.class);
            FrameLayout.LayoutParams params = globalData.get(FrameLayout.LayoutParams.class);

            name.setText(data.getName());
            if (data.getImage() != null) {
                // The requested width is 156 multiplied by DisplayUtil.dp().
                RequestCreator request = Picasso.get().load(TextUtil.transformSizeImageUrl(data.getImage(),
                        156 * DisplayUtil.dp(), prefs.getAppConfig()));

                // The transparent placeholder keeps the slot empty until the image arrives.
                request.placeholder(new ColorDrawable(image.getContext().getResources().getColor(R.color.transparent)));
                request.into(image);
            }
            // The listener is replaced on each bind, so it always carries the current item and
            // position.
            layout.setOnClickListener((view) -> onIconClick(data, i, event, view));
            if (params != null) {
                cardView.setLayoutParams(params);
            }
        }
    }

    public MealGroupAdapter(MealGroup mealGroup, InnitPreferences prefs) {
        // prefs goes through BindAdapter(Object...) into globalData, where IconViewHolder.bind
        // reads it.
        super(prefs);
        // Copies the group's subgroups into the adapter's own list.
        setList(mealGroup.getSubgroups());
    }

    public MealGroupAdapter(List<MealSubgroup> mealSubgroupList, InnitPreferences prefs) {
        super(prefs);
        setList(mealSubgroupList);
    }

    @Override
    public ArrayList<Binder> map(ArrayList<Binder> map) {
        // A single entry, so MealSubgroup items get view type 0 and any other item -1.
        map.add(new Binder(MealSubgroup.class, IconViewHolder.class, R.layout.icon_view));
        return map;
    }

    @Override
    public void onBindViewHolder(BindViewHolder holder, int i) {
        super.onBindViewHolder(holder, i);
    }
}
