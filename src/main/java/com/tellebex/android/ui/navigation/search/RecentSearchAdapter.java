/*
 * Lists recent and trending searches under section headers. setData replaces the stored response
 * and addData merges a response into it. Both rebuild one flat list of Header objects and entries,
 * then refresh the whole list. Header and entry rows share TextHolder but use different layouts,
 * and only entry rows react to taps, which reach onClick only when the device is online.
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
import com.tellebex.android.network.responsedata.RecentSearchResponse;
import com.tellebex.android.ui.common.activities.BaseActivity;
import com.tellebex.android.ui.common.adapters.BaseAdapter;
import com.tellebex.android.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class RecentSearchAdapter extends BaseAdapter<RecyclerView.ViewHolder, Object> {
	private static final int TEXT_ITEM = 1;
	private static final int HEADER = 2;
	/**
	 * Starts as an empty response, so addData can merge into it before setData has ever been
	 * called.
	 */
	private RecentSearchResponse recentData = new RecentSearchResponse();

	public RecentSearchAdapter(Context context) {
		this.context = context;
	}

	private void onRecentItemClicked(final int position, View view) {
		// The context must be a BaseActivity for this cast; when offline, an OK dialog with an
		// empty handler is shown and the tap is dropped.
		if (!isConnectedToInternet()) {
			DialogUtil.okDialog((BaseActivity) context, getContext().getString(R.string.error), getContext().getString(R.string.App_doesnt_work_offline), v -> {
			});
			return;
		}

		onClick(position);
	}

	private List<Object> generateList(RecentSearchResponse data) {
		List<Object> result = new ArrayList<>();

		// A header is added only for a non-empty section; recent ["pasta"] with no trending
		// entries gives [Header(Recent), "pasta"], so position 0 is HEADER and position 1 is
		// TEXT_ITEM.
		if (data.getRecentSearches().size() > 0) {
			result.add(new Header(getContext().getResources().getString(R.string.Recent)));
			result.addAll(data.getRecentSearches());
		}

		if (data.getTrendingSearches().size() > 0) {
			result.add(new Header(getContext().getResources().getString(R.string.Trending)));
			result.addAll(data.getTrendingSearches());
		}

		return result;
	}

	public void addData(RecentSearchResponse data) {
		recentData.add(data);
		setList(generateList(recentData));
		notifyDataSetChanged();
	}

	@Override
	public int getItemViewType(int position) {
		// Only String entries get the text layout; any other object, Header included, is shown
		// with the header layout.
		if (getList().get(position) instanceof String)
			return TEXT_ITEM;
		else
			return HEADER;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
		if (viewHolder instanceof TextHolder) {
			TextHolder holder = (RecentSearchAdapter.TextHolder) viewHolder;
			holder.text.setText(getList().get(position).toString());

			// Headers get no click listener, so tapping a section title does nothing.
			if (!(getList().get(position) instanceof Header))
				holder.text.setOnClickListener(v -> onRecentItemClicked(position, v));
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated with a null parent, so the layout parameters on the XML root are not applied.
		if (viewType == TEXT_ITEM)
			return new TextHolder(LayoutInflater.from(context).inflate(R.layout.text_item, null));
		else
			return new TextHolder(LayoutInflater.from(context).inflate(R.layout.orange_header, null));
	}

	public void setData(RecentSearchResponse data) {
		recentData = data;
		setList(generateList(recentData));
		notifyDataSetChanged();
	}

	private class TextHolder extends RecyclerView.ViewHolder {
		View root;
		TextView text;

		public TextHolder(View itemView) {
			super(itemView);
			root = itemView;
			text = (TextView) itemView.findViewById(R.id.text_item_text);
			// The header layout uses a different id for its text, so the holder falls back to it
			// when the item id is absent.
			if (text == null)
				text = (TextView) itemView.findViewById(R.id.header_item_text);

			// Returning true consumes the long press, so it neither triggers the click listener
			// afterwards nor gets any other handling.
			text.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					return true;
				}
			});
		}
	}

}
