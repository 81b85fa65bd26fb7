/*
 * Shows the selectable options of one customization component as items, each with a plate, a
 * picture and a name. Tapping an item clears every option's selected flag, sets it on the tapped
 * one, redraws all rows and sends an "update_components" broadcast through the context saved in
 * onCreateViewHolder. The selection is stored on the ComponentOption objects through setSelected,
 * and bind reads it back to choose each row's style.
 */
package com.tellebex.android.ui.mealbuilder.customize;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellebex.android.InnitApplication;
import com.tellebex.android.R;
import com.tellebex.android.network.responsedata.ComponentOption;
import com.tellebex.android.network.responsedata.CustomizationComponent;
import com.tellebex.android.utils.TextUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ComponentsAdapter extends RecyclerView.Adapter<ComponentsAdapter.ViewHolder> {
    private Context context;
    private List<ComponentOption> list = new ArrayList<>();

    public ComponentsAdapter(CustomizationComponent customizationComponent) {
        // A null component or a null option list leaves the adapter empty. Null entries and
        // non-selectable options are dropped, so positions count only the kept options: for [A,
        // null, B (not selectable), C] the list is [A, C] and position 1 is C.
        if (customizationComponent != null && customizationComponent.getComponent_options() != null) {
            for (ComponentOption option : customizationComponent.getComponent_options()) {
                if (option != null && option.getSelectable()) {
                    this.list.add(option);
                }
            }
        }
    }

    private void selectOption(int i, View view) {
        // Clearing first keeps at most one option selected, and a full refresh is needed because
        // the previously selected row must also be restyled.
        unselectAll();
        this.list.get(i).setSelected(true);
        notifyDataSetChanged();
        // The context stays null until a view holder has been created, and until then the
        // broadcast is skipped.
        if (this.context != null) {
            // Lets listeners refresh after the selection changed
            this.context.sendBroadcast(new Intent("update_components"));
        }
    }

    private void unselectAll() {
        for (ComponentOption option : this.list) {
            option.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.bind(this.list.get(i));
        // The listener keeps the position that was passed to this bind call.
        viewHolder.root.setOnClickListener(view -> selectOption(i, view));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Saved here because selectOption needs a context to send its broadcast.
        this.context = viewGroup.getContext();
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.component_item, (ViewGroup) null));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.component_item_image)
        ImageView image;
        @BindView(R.id.component_item_name)
        TextView name;
        @BindView(R.id.component_item_plate)
        ImageView plate;
        View root;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.root = view;
        }

        public void bind(ComponentOption componentOption) {
            this.name.setText(componentOption.getName());
            // The dimension in pixels is passed with the app config to build a size-adjusted image
            // URL, which Picasso then loads into the image view.
            float dimension = this.root.getContext().getResources().getDimension(R.dimen.component_item_image_loading_size);
            Picasso.get().load(TextUtil.transformSizeImageUrl(componentOption.getImage(), dimension, InnitApplication.getAppConfig())).into(this.image);
            // Selected rows get the selected plate and black text, and other rows get the
            // unselected plate and dark gray text; both use the same font asset.
            if (componentOption.isSelected()) {
                this.plate.setImageDrawable(this.image.getContext().getResources().getDrawable(R.drawable.plate_selected));
                this.name.setTypeface(Typeface.createFromAsset(this.name.getResources().getAssets(), this.name.getResources().getString(R.string.font_regular_averta)));
                this.name.setTextColor(this.name.getResources().getColor(R.color.black));
                return;
            }
            this.plate.setImageDrawable(this.image.getContext().getResources().getDrawable(R.drawable.plate_unselected));
            this.name.setTypeface(Typeface.createFromAsset(this.name.getResources().getAssets(), this.name.getResources().getString(R.string.font_regular_averta)));
            this.name.setTextColor(this.name.getResources().getColor(R.color.dark_gray));
        }
    }
}
