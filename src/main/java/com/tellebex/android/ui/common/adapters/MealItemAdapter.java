/*
 * Shows meals in a RecyclerView, capped at ten meal cards plus one trailing "view more" row when
 * the list holds more than ten. getItemCount and getItemViewType decide what each position is.
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it and wires its
 * click. Both kinds of click report the position to the single listener set through setListener.
 * Meal clicks are throttled to one per second, but view-more clicks are not.
 */
package com.tellebex.android.ui.common.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellebex.android.InnitApplication;
import com.tellebex.android.R;
import com.tellebex.android.data.MealInterface;
import com.tellebex.android.ui.common.views.WhiteBackgroundTextView;
import com.tellebex.android.utils.AnyResponse;
import com.tellebex.android.utils.DisplayUtil;
import com.tellebex.android.utils.TextUtil;
import com.tellebex.android.utils.ViewUtil;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class MealItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<? extends MealInterface> list;
    private AnyResponse<Integer> event;
    public static final int MAX_FAVORITE_MEAL_ON_HOME = 10;
    private static final int VIEW_MORE = 1;
    private static final int REGULAR_ITEM = 2;
    /**
     * This is the time of the last accepted meal click on the elapsedRealtime clock, in ms. It is
     * shared by all cards, so a click on any card blocks clicks on every card for a second.
     */
    private long mLastClickTime = 0;
    private String moreText;

    public MealItemAdapter(List<? extends MealInterface> list, String moreText) {
        this.list = list;
        this.moreText = moreText;
    }

    private void onItemClick(int i, View v) {
        // Preventing multiple clicks in a time period of 1000 Milli sec
        if (event != null) {
            // Example: a click at 5000 ms after one accepted at 4400 ms gives 600 < 1000, so it is
            // dropped. The timestamp moves only when a click goes through.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }

            mLastClickTime = SystemClock.elapsedRealtime();
            event.onResponse(i);
        }
    }

    private void onViewMoreClick(int i, View v) {
        if (event != null) {
            event.onResponse(i);
        }
    }

    @Override
    public int getItemCount() {
        // Example: 4 meals give 4 rows and 10 give 10. Any list of 11 or more gives 11 rows, and
        // from 11 meals on, position 10 is the view-more row instead of a meal.
        if (list.size() < MAX_FAVORITE_MEAL_ON_HOME + 1) {
            return list.size();
        }
        return MAX_FAVORITE_MEAL_ON_HOME + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 10 can be VIEW_MORE, and only when the list is longer than ten, which
        // matches the extra row counted by getItemCount.
        return (position == MAX_FAVORITE_MEAL_ON_HOME && list.size() > MAX_FAVORITE_MEAL_ON_HOME) ? VIEW_MORE : REGULAR_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // This adapter builds only two holder types, so anything that is not a ViewHolder is
        // treated as a ViewMoreHolder.
        if (holder instanceof ViewHolder) {
            ViewHolder itemHolder = (ViewHolder) holder;
            itemHolder.bind(list.get(i));
            // The listener is reset on every bind because holders are recycled across positions.
            // It reports i as it was at bind time.
            itemHolder.root.setOnClickListener(v -> onItemClick(i, v));
        } else {
            ViewMoreHolder viewMoreHolder = (ViewMoreHolder) holder;
            viewMoreHolder.text.setText(moreText);
            // On the view-more row only the arrow reacts to clicks, not the text.
            viewMoreHolder.arrow.setOnClickListener(v -> onViewMoreClick(i, v));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The parameter receives the view type from getItemViewType. REGULAR_ITEM gets a meal
        // card, and any other value gets the view-more row.
        if (position == REGULAR_ITEM) {
            return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.meal_item, null));
        } else {
            return new ViewMoreHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_view_more, null));
        }
    }

    public MealItemAdapter setListener(AnyResponse<Integer> listener) {
        this.event = listener;
        return this;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.meal_item_image)
        ImageView image;
        @BindView(R.id.meal_item_name)
        WhiteBackgroundTextView name;
        @BindView(R.id.meal_item_image_shadow)
        View shadow;
        View root;
        Context context;

        public ViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            context = itemView.getContext();
            ButterKnife.bind(this, itemView);

        }

        public void bind(MealInterface item) {
            name.setText(item.getName());
            name.setTypeface(Typeface.createFromAsset(context.getResources().getAssets(), context.getResources().getString(R.string.font_extrabold_averta)));
            // The shadow stays hidden until this item's image has loaded, so a recycled card does
            // not show it early.
            if (item.getImage() != null) {
                shadow.setVisibility(View.GONE);
                // The URL is built from the image, 120 multiplied by DisplayUtil.dp(), and the app
                // config.
                RequestCreator req = Picasso.get().load(TextUtil.transformSizeImageUrl(item.getImage(), DisplayUtil.dp() * 120, InnitApplication.getAppConfig()));
                req.placeholder(new ColorDrawable(shadow.getContext().getResources().getColor(R.color.transparent)));
                // On success the shadow fades from 0.1 to full opacity over 500 ms. On error it
                // stays hidden. With no image URL, the image is cleared and the shadow hidden.
                req.into(image, new Callback() {
                    @Override
                    public void onSuccess() {
                        shadow.setVisibility(View.VISIBLE);
                        ViewUtil.fadeInAnimation(shadow, 0.1f, 1.0f, 500);
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
            } else {
                // Cancelling a pending load keeps an earlier item's image from arriving into this
                // recycled view after it was cleared.
                Picasso.get().cancelRequest(image);
                image.setImageDrawable(null);
                shadow.setVisibility(View.GONE);
            }
        }
    }

    public static class ViewMoreHolder extends RecyclerView.ViewHolder {

        public TextView text;
        public ImageView arrow;
        public View root;

        public ViewMoreHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.view_more_text);
            arrow = itemView.findViewById(R.id.view_more_arrow);

            // The view-more row is fixed at 180 dp times DisplayUtil.dp() wide and full parent
            // height. It is inflated with no parent, so its layout file's own size attributes do
            // not apply.
            itemView.setLayoutParams(new RelativeLayout.LayoutParams((int) (DisplayUtil.dp() * 180), ViewGroup.LayoutParams.MATCH_PARENT));
            root  = itemView;
        }
    }

    public interface ClickListener {
        void onClick(MealInterface item);
    }
}
