/*
 * Shows search suggestions as a list of single text rows, where Header entries cannot be clicked
 * and all other entries can. setData copies the response's full list into the adapter's list from
 * BaseAdapter and redraws every row. onBindViewHolder sets each row's text from the item's
 * toString and attaches a click listener. When the device is online, that listener passes the
 * position to BaseAdapter's onClick; when it is offline, it shows an error dialog instead.
 */
package com.tellebex.android.ui.navigation.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellebex.android.R;
import com.tellebex.android.data.Header;
import com.tellebex.android.network.responsedata.SuggestionsResponse;
import com.tellebex.android.ui.common.activities.BaseActivity;
import com.tellebex.android.ui.common.adapters.BaseAdapter;
import com.tellebex.android.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class SuggestionsAdapter extends BaseAdapter<RecyclerView.ViewHolder, Object> {

    //region Constants
    private static final int TEXT_ITEM = 1;
    //endregion

    //region Members
    private SuggestionsResponse suggestionData = new SuggestionsResponse();
    //endregion

    public SuggestionsAdapter(Context context) {
        // The context must be a BaseActivity, because the offline dialog casts it to one; it is
        // also used to inflate every row.
        this.context = context;
    }

    //region Private methods

    private void handleItemClick(int position, View view) {
        // Offline clicks stop here: the dialog's button listener does nothing beyond closing the
        // dialog, and onClick is never reached.
        if (!isConnectedToInternet()) {
            DialogUtil.okDialog((BaseActivity) context,
                    getContext().getString(R.string.error),
                    getContext().getString(R.string.App_doesnt_work_offline),
                    v -> {
                    });
            return;
        }

        onClick(position);
    }

    private List<Object> generateList(SuggestionsResponse response) {
        List<Object> list = new ArrayList<>();
        list.addAll(response.getFullList());
        return list;
    }
    //endregion

    //region BaseAdapter methods
    @Override
    public int getItemViewType(int position) {
        // Every position maps to the single row type, so onCreateViewHolder can ignore viewType.
        return TEXT_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TextHolder) {
            TextHolder item = (TextHolder) holder;

            item.text.setText(getList().get(position).toString());

            // Only non-Header items get a listener, and the lambda captures the position the row
            // was bound at.
            if (!(getList().get(position) instanceof Header)) {
                item.text.setOnClickListener(view -> handleItemClick(position, view));
            } else {
                // Recycled holders may still carry a listener from a clickable item
                item.text.setOnClickListener(null);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextHolder(LayoutInflater.from(context)
                .inflate(R.layout.text_item, null));
    }
    //endregion

    //region Public methods
    public void setData(SuggestionsResponse suggestionsResponse) {
        // The old list is replaced outright, not merged, and an empty response leaves zero rows.
        this.suggestionData = suggestionsResponse;
        setList(generateList(suggestionData));
        notifyDataSetChanged();
    }
    //endregion
    //region TextHolder
    private class TextHolder extends RecyclerView.ViewHolder {
        //region Members
        View root;
        /**
         * The TextView with id text_item_text inside the row; both the label and the click
         * listener go on it, not on the whole row.
         */
        TextView text;
        //endregion

        //region Constructor
        public TextHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            this.text = (TextView) root.findViewById(R.id.text_item_text);
        }
        //endregion
    }
    //endregion
}
