/*
 * Shows meals as image-and-name rows, loading each image with Picasso at a size derived from the
 * app config and reporting row taps through BaseAdapter's listener. Rows are built without
 * BaseAdapter's reflective path: onCreateViewHolder inflates the layouts itself and calls super
 * only so the Context gets captured. Images start from a placeholder, and the shadow overlay is
 * shown only after Picasso reports a successful load.
 */
package com.tellebex.android.ui.common.adapters;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellebex.android.R;
import com.tellebex.android.data.MealInterface;
import com.tellebex.android.ui.common.views.WhiteBackgroundTextView;
import com.tellebex.android.utils.DisplayUtil;
import com.tellebex.android.utils.InnitPreferences;
import com.tellebex.android.utils.TextUtil;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class MealAdapter<T extends MealInterface> extends BaseAdapter<RecyclerView.ViewHolder, T> {


    private static final int REGULAR = 0;
    private static final int LAST = 1;
    /**
     * Supplies the app config used when building sized image URLs.
     */
    InnitPreferences prefs;

    public MealAdapter(InnitPreferences prefs) {
        this.prefs = prefs;
    }

    private void onItemClick(final int index, View view) {
        // Delegates to BaseAdapter.onClick(int), which looks the item up by index and skips
        // indexes past the list end.
        onClick(index);
    }

    private void onLoadMoreClick(final int index, View view) {
        if (event != null) {
            // A null item lets the listener tell a load-more tap from a meal tap.
            event.onResponse(null, index);
        }
    }

    @Override
    public int getItemCount() {
        return getList().size();
    }

    @Override
    public int getItemViewType(int position) {
        return position >= getList().size() ? LAST : REGULAR;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {
        View holderRoot;
        View.OnClickListener listener;
        if (holder instanceof ViewHolder) {
            final ViewHolder regularHolder = (ViewHolder) holder;
            // Hidden first because holders are reused; the success callback shows it again only
            // once this row's image has loaded.
            regularHolder.shadow.setVisibility(View.GONE);
            regularHolder.name.setText(getList().get(i).getName());

            // The requested width is 100 multiplied by DisplayUtil.dp(), passed with the app
            // config to TextUtil to build the final URL.
            RequestCreator request = Picasso.get().load(TextUtil.transformSizeImageUrl(getList().get(i).getImage(),
                    100 * DisplayUtil.dp(), prefs.getAppConfig()));

            // getContext() was set by the super call in onCreateViewHolder, which RecyclerView
            // runs before binding any holder.
            request.placeholder(getContext().getResources().getDrawable(R.drawable.plate_unselected));

            request.into(regularHolder.image, new Callback() {
                @Override
                public void onSuccess() {
                    regularHolder.shadow.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Exception e) {

                }
            });

            holderRoot = regularHolder.root;
            // The listener captures the position at bind time; every BaseAdapter list change calls
            // notifyDataSetChanged, which rebinds rows with fresh positions.
            listener = view -> onItemClick(i, view);
        } else {
            LoadMoreHolder loadMoreHolder = (LoadMoreHolder) holder;
            holderRoot = loadMoreHolder.root;
            listener = view -> onLoadMoreClick(i, view);
        }
        holderRoot.setOnClickListener(listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // The return value is discarded: with no layout id or holder class the base returns null,
        // and the call is made only to store the Context.
        super.onCreateViewHolder(parent, type);
        if (type == REGULAR) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.meal_item, null));
        } else {
            return new LoadMoreHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_load_more, null));
        }
    }

    public static class LoadMoreHolder extends RecyclerView.ViewHolder {

        View root;

        public LoadMoreHolder(View itemView) {
            super(itemView);
            this.root = itemView;
        }
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        WhiteBackgroundTextView name;
        ImageView image;
        View shadow;
        View root;

        public ViewHolder(View root) {
            super(root);
            name = root.findViewById(R.id.meal_item_name);
            image = root.findViewById(R.id.meal_item_image);
            shadow = root.findViewById(R.id.meal_item_image_shadow);
            // Each holder loads the bold typeface from assets, with the asset path taken from a
            // string resource.
            name.setTypeface(Typeface.createFromAsset(root.getContext().getAssets(), root.getContext().getResources().getString(R.string.font_bold_averta)));
            this.root = root;
        }
    }
}
