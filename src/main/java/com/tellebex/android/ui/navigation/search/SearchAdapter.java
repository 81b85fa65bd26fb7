/*
 * Builds the search results list from a SearchResponse: an optional category row, then a how-to
 * section and a meals section, each with a title row and a trailing load-more row. add merges a
 * page into the stored response and rebuilds the whole flat list, and clearList empties both.
 * getItemViewType maps each list object to a view type by its runtime class, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it. Taps on meals, how-tos and
 * load-more rows check connectivity first and then reach BaseAdapter's onClick; load-more taps
 * also carry their marker string.
 */
package com.tellebex.android.ui.navigation.search;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellebex.android.R;
import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.responsedata.HowTo;
import com.tellebex.android.network.responsedata.Meal;
import com.tellebex.android.network.responsedata.SearchResponse;
import com.tellebex.android.ui.common.activities.BaseActivity;
import com.tellebex.android.ui.common.adapters.BaseAdapter;
import com.tellebex.android.ui.common.viewholders.CommonViewHolders;
import com.tellebex.android.utils.DialogUtil;
import com.tellebex.android.utils.DisplayUtil;
import com.tellebex.android.utils.InnitPreferences;
import com.tellebex.android.utils.ObjectBox;
import com.tellebex.android.utils.TextUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends BaseAdapter<RecyclerView.ViewHolder, Object> {
	/**
	 * These marker strings sit in the list as the load-more rows and are passed as the key to
	 * onClick; a section title equal to one of them would be treated as a load-more row.
	 */
	public static final String LOAD_MORE_HOW_TO = "load_more_how_to";
	public static final String LOAD_MORE_MEALS = "load_more_meals";

	public static final int ICONS_VIEW_TYPE = 2;
	public static final int MEAL_VIEW_TYPE = 1;
	public static final int LOAD_MORE = 3;
	public static final int HOW_TO = 5;
	public static final int MEALS_HEADER = 4;

	/**
	 * These flags collapse a load-more row to zero height instead of removing it, so positions in
	 * the list never shift.
	 */
	private boolean showLoadMoreMeals = true;
	private boolean showLoadMoreHowTo = true;
	private final InnitPreferences prefs;
	private InnitApi innitApi;

	/**
	 * Response collected over all add calls; the category row reads its list from here at bind
	 * time.
	 */
	private SearchResponse data = new SearchResponse();

	public SearchAdapter(InnitPreferences prefs, Context activity, InnitApi innitApi) {
		this.context = activity;
		this.prefs = prefs;
		this.innitApi = innitApi;
	}

	private void onMealClicked(final int position, View v) {
		// The context must be a BaseActivity for this cast; when offline, an empty OK dialog is
		// shown and the tap is dropped, as in the three handlers below.
		if (!isConnectedToInternet()) {
			DialogUtil.okDialog((BaseActivity) context, getContext().getString(R.string.error), getContext().getString(R.string.App_doesnt_work_offline), view -> {
			});
			return;
		}

		onClick(position);
	}

	private void onLoadMoreHowTosClicked(final int position, View v) {
		if (!isConnectedToInternet()) {
			DialogUtil.okDialog((BaseActivity) context, getContext().getString(R.string.error), getContext().getString(R.string.App_doesnt_work_offline), view -> {
			});
			return;
		}

		onClick(LOAD_MORE_HOW_TO, position);
	}

	private void onLoadMoreMealsClicked(final int position, View v) {
		if (!isConnectedToInternet()) {
			DialogUtil.okDialog((BaseActivity) context, getContext().getString(R.string.error), getContext().getString(R.string.App_doesnt_work_offline), view -> {
			});
			return;
		}

		onClick(LOAD_MORE_MEALS, position);
	}

	private void onHowToClicked(final int position, View v) {
		if (!isConnectedToInternet()) {
			DialogUtil.okDialog((BaseActivity) context, getContext().getString(R.string.error), getContext().getString(R.string.App_doesnt_work_offline), view -> {
			});
			return;
		}

		onClick(position);
	}

	public void add(SearchResponse data) {
		// The merged response rebuilds the whole list rather than appending to it, so positions
		// may change and the full data-set refresh is needed.
		this.data.add(data);
		setList(generateAdapterList(this.data));
		notifyDataSetChanged();
	}

	@Override
	public void clearList() {
		super.clearList();
		// The load-more flags are left as they are; showLoadMore turns both rows back on.
		data = new SearchResponse();
	}

	public List<Object> generateAdapterList(SearchResponse data) {
		List<Object> result = new ArrayList<>();

		// The whole category list goes in as one entry, which getItemViewType sees as a List and
		// shows as a single horizontal row.
		if (data.getCategories().size() > 0)
			result.add(data.getCategories());

		if (data.getContentBolts().size() > 0) {
			result.add(context.getResources().getString(R.string.HOW_dash_TO));
			// Example: 3 categories, 2 content bolts and 1 meal give [categories, HOW_dash_TO
			// title, bolt, bolt, LOAD_MORE_HOW_TO, MEALS title, meal, LOAD_MORE_MEALS], 8 rows; an
			// empty section adds nothing, not even its title.
			result.addAll(data.getContentBolts());
			result.add(LOAD_MORE_HOW_TO);
		}
		if (data.getMeals().size() > 0) {
			result.add(context.getResources().getString(R.string.MEALS));
			result.addAll(data.getMeals());
			result.add(LOAD_MORE_MEALS);
		}

		return result;
	}

	@Override
	public int getItemViewType(int position) {
		// A String is checked against the two markers first; any other String is a section title.
		if (getList().get(position) instanceof String) {
			if (getList().get(position).equals(LOAD_MORE_HOW_TO) || getList().get(position).equals(LOAD_MORE_MEALS))
				return LOAD_MORE;
			else
				return MEALS_HEADER;
		} else if (getList().get(position) instanceof List)
			return ICONS_VIEW_TYPE;
		else if (getList().get(position) instanceof Meal)
			return MEAL_VIEW_TYPE;
		else if (getList().get(position) instanceof HowTo) {
			return HOW_TO;
		}
		// Objects of any other class fall back to BaseAdapter's view type.
		return super.getItemViewType(position);
	}

	public Meal getMealItem(int position) {
		// The cast throws ClassCastException for a non-Meal position; it is called only for
		// positions bound to a meal holder.
		return (Meal) getList().get(position);
	}

	public void hideLoadMoreHowTos() {
		showLoadMoreHowTo = false;
		notifyDataSetChanged();
	}

	public void hideLoadMoreMeals() {
		showLoadMoreMeals = false;
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
		if (viewHolder instanceof CommonViewHolders.DetailsViewHolder) {
			Meal mealItem = getMealItem(position);
			CommonViewHolders.DetailsViewHolder holder = (CommonViewHolders.DetailsViewHolder) viewHolder;
			// Each bind builds a new ObjectBox from prefs and innitApi and passes BaseAdapter's
			// event field to the holder.
			holder.bind(mealItem, position, event, new ObjectBox(prefs, innitApi));
			holder.root.setOnClickListener(v -> onMealClicked(position, v));
		} else if (viewHolder instanceof LoadMoreHolder) {
			// Both load-more rows share LoadMoreHolder, so the marker string decides which flag
			// applies and which tap path is used.
			if (getList().get(position).equals(LOAD_MORE_HOW_TO)) {
				if (showLoadMoreHowTo)
					((LoadMoreHolder) viewHolder).root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				else
					((LoadMoreHolder) viewHolder).root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0));
				((LoadMoreHolder) viewHolder).root.setOnClickListener(v -> onLoadMoreHowTosClicked(position, v));
			} else {
				if (showLoadMoreMeals)
					((LoadMoreHolder) viewHolder).root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				else
					((LoadMoreHolder) viewHolder).root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0));
				((LoadMoreHolder) viewHolder).root.setOnClickListener(v -> onLoadMoreMealsClicked(position, v));
			}
		} else if (viewHolder instanceof IconsViewHolder) {
			IconsViewHolder holder = (IconsViewHolder) viewHolder;

			holder.recyclerView.setLayoutManager(new LinearLayoutManager(holder.recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
			// Every bind creates a new layout manager and a new IconsAdapter; category taps use
			// this adapter's onClick, so they reach the same listener with the position inside the
			// category list.
			holder.recyclerView.setAdapter(new IconsAdapter(data.getCategories()).setListener(this::onClick));

			holder.name.setText(R.string.categories);
		} else if (viewHolder instanceof MealTitleViewHolder) {
			MealTitleViewHolder mealTitleViewHolder = (MealTitleViewHolder) viewHolder;
			mealTitleViewHolder.name.setText(getList().get(position).toString());
		} else if (viewHolder instanceof HowToViewHolder) {
			HowToViewHolder holder = (HowToViewHolder) viewHolder;

			HowTo howTo = (HowTo) getList().get(position);
			holder.text.setText(howTo.getName());

			// Sized to 124 times DisplayUtil.dp(), using the app config from prefs.
			String url = TextUtil.transformSizeImageUrl(howTo.getImage(), 124 * DisplayUtil.dp(), prefs.getAppConfig());

			RequestCreator requestCreator = Picasso.get().load(url);

			requestCreator.placeholder(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
			requestCreator.into(holder.image);

			holder.root.setOnClickListener(v -> onHowToClicked(position, v));
			// Set at bind time to full width because the row was inflated without a parent.
			holder.root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		switch (viewType) {
			case MEAL_VIEW_TYPE:
				// Every layout here is inflated with a null parent, so the XML root layout
				// parameters are dropped; load-more and how-to rows set theirs in
				// onBindViewHolder.
				return new CommonViewHolders.DetailsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_meal_card_dateless, null));
			case LOAD_MORE:
				return new LoadMoreHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_load_more, null));
			case ICONS_VIEW_TYPE:
				return new IconsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.groups_layout_search, null));
			case MEALS_HEADER:
				return new MealTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_header, null));
			case HOW_TO:
				return new HowToViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.how_to_item, null));
		}
		return null;
	}

	/**
	 * Turns both load-more rows back on together and redraws the list.
	 */
	public void showLoadMore() {
		showLoadMoreMeals = true;
		showLoadMoreHowTo = true;
		notifyDataSetChanged();
	}

	public static class LoadMoreHolder extends RecyclerView.ViewHolder {
		View root;

		public LoadMoreHolder(View v) {
			super(v);
			root = v;
		}
	}

	private class HowToViewHolder extends RecyclerView.ViewHolder {
		ImageView image;
		TextView text;
		View root;

		public HowToViewHolder(View view) {
			super(view);
			image = (ImageView) view.findViewById(R.id.how_to_image);
			text = (TextView) view.findViewById(R.id.how_to_text);
			root = view;
		}
	}

	private class MealTitleViewHolder extends RecyclerView.ViewHolder {
		TextView name;

		public MealTitleViewHolder(View v) {
			super(v);
			name = (TextView) v.findViewById(R.id.header_name);
		}
	}

	private class IconsViewHolder extends RecyclerView.ViewHolder {
		TextView name;
		RecyclerView recyclerView;

		public IconsViewHolder(View v) {
			super(v);
			name = (TextView) v.findViewById(R.id.groups_name);
			recyclerView = (RecyclerView) v.findViewById(R.id.groups_recycler_view);
		}
	}

}
