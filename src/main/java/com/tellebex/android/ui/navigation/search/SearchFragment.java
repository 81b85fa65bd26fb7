/*
 * Runs a search screen inside a navigation activity: typing requests suggestions, and a submitted
 * query requests paged results, all shown in one RecyclerView whose adapter is swapped between
 * categories, recent searches, suggestions and results. setAdapter is the one place that swaps
 * adapters, picks a grid or linear layout and records the last adapter shown on the "meals" side
 * (categories or results) and the "suggest" side (recent or suggestions). A global-layout listener
 * infers whether the soft keyboard is up from view heights and flips between those two sides.
 * Receivers registered in onResume and unregistered in onPause re-run the search or reload
 * categories on page, profile and appliance broadcasts, or run an externally sent query. Paging
 * steps currentOffset by LIMIT.
 */
package com.tellebex.android.ui.navigation.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellebex.android.R;
import com.tellebex.android.data.DisplayNotificationData;
import com.tellebex.android.data.MealInterface;
import com.tellebex.android.idlingresource.EspressoIdlingResource;
import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.responsedata.Category;
import com.tellebex.android.network.responsedata.HowTo;
import com.tellebex.android.network.responsedata.Meal;
import com.tellebex.android.network.responsedata.MealSubgroup;
import com.tellebex.android.network.responsedata.RecentSearchResponse;
import com.tellebex.android.network.responsedata.SearchCategory;
import com.tellebex.android.network.responsedata.SearchHome;
import com.tellebex.android.network.responsedata.SearchResponse;
import com.tellebex.android.network.responsedata.SuggestionsResponse;
import com.tellebex.android.ui.common.activities.BaseActivity;
import com.tellebex.android.ui.common.activities.WebViewActivity;
import com.tellebex.android.ui.common.adapters.BaseAdapter;
import com.tellebex.android.ui.common.adapters.BindAdapter;
import com.tellebex.android.ui.common.adapters.MealGroupAdapter;
import com.tellebex.android.ui.common.fragments.BaseFragment;
import com.tellebex.android.ui.mealbuilder.MealBuilderActivity;
import com.tellebex.android.ui.navigation.NavigationActivity;
import com.tellebex.android.ui.navigation.home.mealslists.MealsListFragment;
import com.tellebex.android.utils.AnalyticsUtil;
import com.tellebex.android.utils.DialogUtil;
import com.tellebex.android.utils.DisplayUtil;
import com.tellebex.android.utils.FragmentUtil;
import com.tellebex.android.utils.InnitPreferences;
import com.tellebex.android.utils.ViewUtil;

import dagger.android.AndroidInjection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;

public class
SearchFragment extends BaseFragment
{
	InnitPreferences prefs;
	InnitApi innitApi;
	Logger logger;
	BindAdapter categoriesAdapter;
	SearchAdapter mealsAdapter;
	RecentSearchAdapter recentAdapter;
	SuggestionsAdapter suggestionsAdapter;
	private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
	/**
	 * Page size sent to the search API; load-more steps the offset by this amount (0, 10, 20...)
	 * and a page with fewer items than this hides that section's load-more entry.
	 */
	private final int LIMIT = 10;
	@BindView(R.id.search_activity_root) RelativeLayout root;
	@BindView(R.id.search_layout) RelativeLayout searchLayout;
	@BindView(R.id.search_text_input) EditText input;
	@BindView(R.id.search_x) View x;
	@BindView(R.id.search_list) RecyclerView list;
	/**
	 * Set when a meal or category open is under way and reset on start, resume and search-page
	 * selection; the meal branch of onResultClicked checks it so a second tap cannot open another
	 * meal.
	 */
	private boolean clicked;
	/**
	 * Written only by updateKeyboardState; x() reads it to decide between the recent list and the
	 * categories.
	 */
	private boolean keyboardShown;
	private int margin;
	/**
	 * True while the suggest side is on screen (set by setAdapter and by each suggestion request);
	 * onResume uses it with non-empty input to re-fetch suggestions instead of restoring the meals
	 * side.
	 */
	private boolean shouldShowSuggestion;
	/**
	 * Last adapter shown on each side, restored by showCurrentMealsAdapter and
	 * showCurrentSuggestAdapter when the keyboard state flips.
	 */
	BaseAdapter currentMealsAdapter;
	BaseAdapter currentSuggestAdapter;
	private int currentOffset = 0;
	/**
	 * Time of the last search response; the page_selected branch compares it with the profile's
	 * last update to decide whether results are stale.
	 */
	private long dataRequestTime;
	private String currentText = "";
	private int scrollPositionY = 0;
	int currentVisiblePosition = 0;
	/**
	 * Set before the input text is changed from code (suggestion, recent entry, category tap) so
	 * afterTextChanged does not fetch suggestions for it; cleared when a search succeeds or fails,
	 * or when the text becomes empty.
	 */
	private boolean skipGettingSuggestion = false;
	/**
	 * Set when the profile changes while a query is typed; x() then reloads the category home
	 * instead of reusing the current categories.
	 */
	private boolean profileUpdated = false;
	private BroadcastReceiver pageSelectedReceiver;
	/**
	 * Progress is shown before dispatch, so every branch either hides it or starts a load whose
	 * callbacks hide it; actions such as keyboard_show and keyboard_hide reach the final else and
	 * only hide it.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();
			if (null == action)
			{
				return;
			}
			showProgress();
			if (action.equals("show_keyboard"))
			{
				// The keyboard is opened only with empty input on the search page; the 30 ms delay
				// lets the cursor change take effect first.
				if (null != getActivity() && input.getText().toString().length() == 0
						&& ((NavigationActivity) getActivity()).getCurrentPage() == NavigationActivity.SEARCH_PAGE)
				{
					input.setCursorVisible(true);
					// Shows the keyboard on the UI thread after a short delay
					new Handler().postDelayed(() ->
							getActivity().runOnUiThread(() -> ViewUtil.showKeyboard(input)), 30);
				}
				hideProgress();
				return;
			}
			if (action.equals("page_selected") && intent.getIntExtra("num", -1) == NavigationActivity.SEARCH_PAGE)
			{
				// Repeats the search only when the results are older than the last profile update
				if (dataRequestTime >= prefs.getProfile().getLastUpdated()
						|| null == list.getAdapter()
						|| null == mealsAdapter
						|| !list.getAdapter().equals(mealsAdapter))
				{
					hideProgress();
					return;
				}
			} else if (action.equals("profile_updated"))
			{
				// With empty input only the categories depend on the profile, so they are
				// reloaded; with text the flag is set and the search below runs.
				if (input.getText().toString().trim().equals(""))
				{
					getSearchHome();
					return;
				}
				profileUpdated = true;
			} else if (action.equals("appliance_status_changed"))
			{
				// Both the typed query's results and the category home are refreshed, since either
				// may change with appliance status.
				if (!input.getText().toString().isEmpty())
				{
					search(input.getText().toString(), 0, true, false);
				}
				getSearchHome();
				return;
			} else
			{
				hideProgress();
				return;
			}
			// Reached only by a stale page_selected or profile_updated with text; re-runs the
			// current input from offset 0 with a reset.
			search(input.getText().toString(), 0, true, false);
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Injection must run before prefs, innitApi and logger are used below.
		AndroidInjection.inject(this);
		// This local shadows the field; this.root is the bound layout used for progress and
		// keyboard detection.
		View root = inflater.inflate(R.layout.fragment_search, null);
		ButterKnife.bind(this, root);
		setupProgress(this.root);
		margin = DisplayUtil.dp(isTablet() ? 10 : 8);
		// Adapters live on the fragment instance, so they are built only when null and survive
		// view recreation; the suggest side defaults to the recent list.
		if (null == mealsAdapter)
		{
			mealsAdapter = new SearchAdapter(prefs, getActivity(), innitApi);
		}
		if (null == recentAdapter)
		{
			recentAdapter = new RecentSearchAdapter(getActivity());
			if (null == currentSuggestAdapter)
			{
				currentSuggestAdapter = recentAdapter;
			}
		}
		if (null == suggestionsAdapter)
		{
			suggestionsAdapter = new SuggestionsAdapter(getActivity());
		}
		// Category cards use a fixed height from resources plus side margins; map adds one binder
		// rendering MealSubgroup items with IconViewHolder and icon_view.
		if (null == categoriesAdapter)
		{
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					DisplayUtil.dp(getResources().getInteger(R.integer.category_card_height)));
			list.setPadding(margin, DisplayUtil.dp(5), margin, 0);
			lp.setMargins(margin, DisplayUtil.dp(8), margin, DisplayUtil.dp(8));
			categoriesAdapter = new BindAdapter(prefs, lp)
			{
				@Override
				public ArrayList<Binder> map(ArrayList<Binder> binderList)
				{
					binderList.add(new Binder(MealSubgroup.class, MealGroupAdapter.IconViewHolder.class, R.layout.icon_view));
					return binderList;
				}
			};
		}
		// Categories and five recent searches from offset 0 are loaded each time the view is
		// created.
		getSearchHome();
		innitApi.getRecentSearch(prefs.getAuthToken(), 5, 0)
				.subscribe(recentSearchResponse -> showRecentSearches(recentSearchResponse),
						throwable -> onTrendingSearchError(throwable));

		input.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after){}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count){}

			@Override
			public void afterTextChanged(Editable s)
			{
				String text = input.getText().toString();
				// setText with the trimmed value fires this watcher again, so this pass does
				// nothing else; " pasta" becomes "pasta" and is handled on the next call.
				if (text.startsWith(" "))
				{
					input.setText(text.trim());
				} else
				{
					// While the flag is set and text remains, only x's visibility is updated and
					// no suggestion is fetched; the flag clears itself once the text empties.
					if (skipGettingSuggestion)
					{
						if (s.length() > 0)
						{
							x.setVisibility(View.VISIBLE);
							return;
						} else
						{
							x.setVisibility(View.GONE);
							skipGettingSuggestion = false;
						}
					}
					if (s.length() > 0)
					{
						x.setVisibility(View.VISIBLE);
					} else
					{
						// Empty text resets paging, drops results and points both sides back to
						// recent searches and categories.
						currentOffset = 0;
						hideProgress();
						mealsAdapter.clearList();
						currentSuggestAdapter = recentAdapter;
						currentMealsAdapter = categoriesAdapter;
						x.setVisibility(View.GONE);
					}
					if (s.length() > 0)
					{
						// Offline, no suggestion request is made and no error is shown.
						if (!((BaseActivity) getActivity()).isConnectedToInternet())
						{
							clicked = false;
						} else
						{
							shouldShowSuggestion = true;
							showProgress(1);
							logger.info("Loading suggestions for phrase " + s.toString());
							innitApi.suggest(prefs.getAuthToken(), s.toString())
									.subscribe(suggestionsResponse ->
									{
										// Only a response whose prefix equals s's text when the
										// callback runs is shown; any other response is dropped
										// without hiding progress.
										if (suggestionsResponse.getPrefix().equals(s.toString()))
										{
											hideProgress();
											showSuggestions(suggestionsResponse);
										}
									}, throwable -> hideProgress());
						}
					}
				}

			}
		});
		// Fires on every layout pass of the bound root, which is how keyboard show and hide are
		// detected; it is removed in onDestroyView and onDestroy.
		globalLayoutListener = () -> updateKeyboardState();
		this.root.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
		input.setOnClickListener(view -> onSearchInputClicked(view));
		input.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));

		return root;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		root.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
	}

	@Override
	public void onDestroyView()
	{
		root.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
		super.onDestroyView();
	}

	@Override
	public void onPause()
	{
		super.onPause();

		// Saves the first fully visible list position
		currentVisiblePosition = ((LinearLayoutManager) list.getLayoutManager()).findFirstCompletelyVisibleItemPosition();

		input.setCursorVisible(false);
		if (null != getActivity())
		{
			ViewUtil.hideKeyboard(getActivity());
			// Both receivers are unregistered here and registered again in onResume;
			// pageSelectedReceiver is nulled so a fresh one is built each resume.
			getActivity().unregisterReceiver(receiver);
		}
		if (null != getActivity() && null != pageSelectedReceiver)
		{
			getActivity().unregisterReceiver(pageSelectedReceiver);
			pageSelectedReceiver = null;
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// If suggestions were showing with text, they are fetched again and shown only if the
		// prefix still matches; errors are ignored. Otherwise the meals side is restored.
		if (!input.getText().toString().equals("") && shouldShowSuggestion)
		{
			showProgress();
			innitApi.suggest(prefs.getAuthToken(), input.getText().toString())
					.subscribe(suggestionsResponse -> showSuggestionsIfCurrent(suggestionsResponse), throwable -> {});
		} else
		{
			showCurrentMealsAdapter();
		}
		clicked = false;
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("show_keyboard");
		intentFilter.addAction("keyboard_show");
		intentFilter.addAction("keyboard_hide");
		intentFilter.addAction("page_selected");
		intentFilter.addAction("profile_updated");
		intentFilter.addAction("appliance_status_changed");
		getActivity().registerReceiver(receiver, intentFilter);

		IntentFilter filter = new IntentFilter();
		filter.addAction("page_selected");
		filter.addAction("new_search_query");
		if (null != getActivity())
		{
			// page_selected brings back existing results; new_search_query fills the input and
			// searches, while an empty query just clears the input and lets the watcher reset the
			// list.
			pageSelectedReceiver = new BroadcastReceiver()
			{
				@Override
				public void onReceive(Context context, Intent intent)
				{
					if (intent.getAction().equals("page_selected"))
					{
						int num = intent.getIntExtra("num", -1);
						if (num == NavigationActivity.SEARCH_PAGE)
						{
							clicked = false;
							if (mealsAdapter.getItemCount() > 0 &&
									!list.getAdapter().equals(mealsAdapter))
							{
								setAdapter(mealsAdapter);
							}

						}
					} else if (intent.getAction().equals("new_search_query") &&
							null != intent.getStringExtra("query"))
					{
						logger.debug("received search broadcast");
						String query = intent.getStringExtra("query");
						if (query.isEmpty())
						{
							input.setText("");
						} else
						{
							input.setText(query);
							// Moving the cursor to the end; setText above already fired the
							// watcher, which may request suggestions before searchFromInput runs.
							input.setSelection(input.getText().toString().length());
							searchFromInput();
						}
					}
				}
			};
			getActivity().registerReceiver(pageSelectedReceiver, filter);
		}
		hideProgress();
	}

	@Override
	public void onStart()
	{
		super.onStart();
		clicked = false;
	}

	@Override
	public void onStop()
	{
		super.onStop();
		input.setCursorVisible(false);
	}

	@Override
	protected void showNotification(MealInterface mealInterface, int resId)
	{
		super.showNotification(mealInterface, resId);
		setUpNotification();
		NavigationActivity activity = (NavigationActivity) getActivity();
		if (activity.currentPage == 1)
		{
			notificationMeal = mealInterface.getMeal();
			notificationView.subscribe(displayNotificationData -> onNotificationDataClicked(displayNotificationData));
			notificationView.push(mealInterface.getMeal(), resId);
		}
	}

	@Override
	public void notificationClick(int action)
	{
		super.notificationClick(action);
		if (action == 0)
		{
			((NavigationActivity) getActivity()).favorites();
		}
	}

	@Override
	protected String getScreenName()
	{
		return "";
	}

	@Override
	protected void onMessage(String message, Object object)
	{
		// object must be non-null here; "reload" refreshes all four adapters, "favorites_change"
		// only the results.
		if (object.toString().equals("reload"))
		{
			mealsAdapter.notifyDataSetChanged();
			recentAdapter.notifyDataSetChanged();
			categoriesAdapter.notifyDataSetChanged();
			suggestionsAdapter.notifyDataSetChanged();
		} else if (object.toString().equals("favorites_change"))
		{
			mealsAdapter.notifyDataSetChanged();
		} else if(object.toString().equals("hide_notification"))
		{
			removeNotification();
		}
	}

	/**
	 * Clearing the text fires the watcher's empty path; the list then shows recent searches if the
	 * keyboard is up, otherwise reloads the home after a profile change or shows the current
	 * categories.
	 */
	@OnClick(R.id.search_x)
	public void x()
	{
		input.setText("");
		mealsAdapter.clearList();
		input.requestFocus();
		if (keyboardShown)
		{
			setAdapter(recentAdapter);
		} else
		{
			if (profileUpdated)
			{
				showProgress();
				getSearchHome();
			} else
			{
				setAdapter(categoriesAdapter);
			}
		}
	}

	private void onSubgroupClicked(Object object, int position)
	{
		// The cast value is passed to mealsList, which takes a SearchCategory, so MealSubgroup is
		// assignable to that type.
		MealSubgroup mealSubgroup = (MealSubgroup) object;
		AnalyticsUtil.trackEvent("iconMealCategoryCollection", "source", "Search",
				"subcategory", mealSubgroup.getName());
		mealsList(mealSubgroup, mealSubgroup.getName());
	}

	private void showRecentSearches(RecentSearchResponse response)
	{
		recentAdapter.setData(response);
		recentAdapter.setListener((object, position) -> onRecentSearchSelected(object, position));
	}

	private void onTrendingSearchError(Throwable e)
	{
		logger.error("Error getting trending and recent searches " + e.getMessage());
		e.printStackTrace();
	}

	private void updateKeyboardState()
	{
		NavigationActivity activity;
		int heightDiff;
		if (null != getActivity() && ((NavigationActivity) getActivity()).getCurrentPage() == NavigationActivity.SEARCH_PAGE)
		{
			// The fragment root shrinks when the soft keyboard takes space; a gap above 200 dp
			// counts as keyboard up. E.g. 2000 px window, 1200 px root, 800 px gap, above the 500
			// px threshold at density 2.5.
			heightDiff = root.getRootView().getHeight() - root.getHeight();
			if (heightDiff > dpToPx(getActivity(), 200))
			{
				((NavigationActivity) getActivity()).hideNavigationTabView();
				// Non-empty results stay on screen while typing; otherwise the suggest side is
				// shown. requireNonNull throws if no adapter has been set yet.
				if (Objects.requireNonNull(list.getAdapter()).equals(mealsAdapter) && mealsAdapter.getList().size() > 0)
				{
				} else
				{
					showCurrentSuggestAdapter();
				}
				keyboardShown = true;
				((NavigationActivity) getActivity()).hideTimer();
			} else
			{
				activity = (NavigationActivity) getActivity();
				// With the keyboard down, an empty query returns to the meals side; a typed query
				// keeps whatever list is shown.
				if (input.getText().toString().isEmpty())
				{
					activity.showNavigationTabView();
					showCurrentMealsAdapter();
				} else
				{
					activity.showNavigationTabView();
				}
				keyboardShown = false;
				((NavigationActivity) getActivity()).showTimer();
			}
		}
	}

	private void onSearchInputClicked(View view)
	{
		AnalyticsUtil.trackEvent("screenView", "name", "Search");
		input.setCursorVisible(true);
		input.requestFocus();
		ViewUtil.showKeyboard(input);
	}

	private boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		boolean handled = false;
		// Only the search IME action is consumed; returning false for others lets default editor
		// handling run.
		if (actionId == EditorInfo.IME_ACTION_SEARCH)
		{
			searchFromInput();
			handled = true;
		}
		return handled;
	}

	private void showSuggestionsIfCurrent(SuggestionsResponse suggestionsResponse)
	{
		if (suggestionsResponse.getPrefix().equals(input.getText().toString()))
		{
			hideProgress();
			showSuggestions(suggestionsResponse);
		}
	}

	private void onSearchResponse(boolean reset, int offset, String query, boolean suggested,
								  SearchResponse response)
	{
		// The idling counter is raised for the recent-search request and lowered in its callbacks;
		// the decrement below balances the increment made in search().
		dataRequestTime = System.currentTimeMillis();
		EspressoIdlingResource.increment();
		innitApi.getRecentSearch(prefs.getAuthToken(), 5, 0)
				.subscribe(response1 -> onRecentSearchResponse(response1),
						e1 -> onRecentSearchError(e1));
		setAdapter(mealsAdapter);
		x.setClickable(true);
		hideProgress();
		EspressoIdlingResource.decrement();
		// A reset clears results again and re-shows load-more entries before the per-section
		// checks; e.g. 7 meals and 10 how-tos hide only the meals load-more.
		if (reset)
		{
			mealsAdapter.clearList();
			mealsAdapter.showLoadMore();
			x.setClickable(true);
		}

		if (response.getMeals().size() < LIMIT)
		{
			mealsAdapter.hideLoadMoreMeals();
		}
		if (response.getContentBolts().size() < LIMIT)
		{
			mealsAdapter.hideLoadMoreHowTos();
		}
		if (response.getMeals().size() == 0 && response.getCategories().size() == 0 &&
				response.getContentBolts().size() == 0)
		{
			// Empty results on the first page show a toast (only on the search page), track the
			// empty query and switch to recent searches; empty later pages change nothing.
			if (offset == 0)
			{
				if (((NavigationActivity) getActivity()).getCurrentPage() == NavigationActivity.SEARCH_PAGE)
				{
					InnitToast.make(getActivity(), getString(R.string.no_results_for) + " " + "\"" +
							query + "\".", 0).show();
				}
				try
				{
					JSONObject object = new JSONObject();
					object.put("searchTerm", query);
					AnalyticsUtil.trackEvent("noSearchResultsAvailable", object);
				} catch (JSONException e)
				{
					logger.error("Mixpanel search tracking error " + e.getMessage());
				}
				setAdapter(recentAdapter);
				x.setClickable(true);
			}
		} else
		{
			try
			{
				JSONObject object = new JSONObject();
				object.put("searchTerm", query);
				object.put("screenName", "search");
				AnalyticsUtil.trackEvent("searchResultsScreen", object);
			} catch (JSONException e)
			{
				logger.error("Mixpanel search tracking error " + e.getMessage());
			}
		}
		// The listener captures query and suggested so load-more keeps paging the same query in
		// the same mode.
		mealsAdapter.add(response);
		mealsAdapter.setListener((object, position) ->
				onResultClicked(query, suggested, object, position));
		skipGettingSuggestion = false;
	}

	private void onSearchError(Throwable e)
	{
		skipGettingSuggestion = false;
		e.printStackTrace();
		hideProgress();
		// Balances the increment made in search(), matching the success path.
		EspressoIdlingResource.decrement();
		x.setClickable(true);
		logger.error("Network error loading searches");
		displayNwErrorIfNecessary();
	}

	private void hideInputCursor(View v)
	{
		input.setCursorVisible(false);
	}

	private void onNotificationDataClicked(DisplayNotificationData displayNotificationData)
	{
		// The notification data carries the action as an Integer, forwarded to notificationClick.
		int action = displayNotificationData.getData().get(Integer.class);
		notificationClick(action);
	}

	private void onSuggestionSelected(Object object, int position)
	{
		// Set before setText so the watcher skips a suggestion request for the chosen text; the
		// typed text is read first for tracking, and the search is marked as suggested.
		skipGettingSuggestion = true;
		String oldVal = input.getText().toString();
		input.setText(object.toString());
		input.setSelection(object.toString().length());
		try
		{
			JSONObject object1 = new JSONObject();
			object1.put("selectedSearchSuggestion", object);
			object1.put("searchTerm", oldVal);
			AnalyticsUtil.trackEvent("selectedSearchSuggestion", object1);
		} catch (JSONException e)
		{
			logger.error("Mixpanel search tracking error " + e.getMessage());
		}
		search(object.toString(), 0, true, true);
	}

	private void showSearchHome(SearchHome searchHome)
	{
		// Success hides progress here, so getSearchHome callers may show progress before calling
		// it.
		categoriesAdapter.setList(searchHome.getMealSubgroups());
		categoriesAdapter.setListener((object, position) -> onSubgroupClicked(object, position));
		hideProgress();
	}

	private void getSearchHome()
	{
		innitApi.getSearchHome(prefs.getAuthToken())
				.subscribe(searchHome -> showSearchHome(searchHome),
						throwable -> onSearchHomeError(throwable));
	}

	private void onSearchHomeError(Throwable e)
	{
		hideProgress();
		logger.error("Error getting default categories for search " + e.getMessage());
		e.printStackTrace();
	}

	private void onRecentSearchSelected(Object object, int position)
	{
		skipGettingSuggestion = true;
		input.setText(object.toString());
		// The cursor goes to the trimmed length; the search runs with suggested false.
		input.setSelection(object.toString().trim().length());
		try
		{
			JSONObject object1 = new JSONObject();
			object1.put("selectedSuggestion", input.getText().toString());
			AnalyticsUtil.trackEvent("selectedRecentTrendingSuggestion", object1);
		} catch (JSONException e)
		{
			logger.error("Mixpanel search tracking error " + e.getMessage());
		}
		search(object.toString(), 0, true, false);
	}

	private void onRecentSearchResponse(RecentSearchResponse recentSearchResponse)
	{
		// Balances the increment made in onSearchResponse for this request.
		EspressoIdlingResource.decrement();
		recentAdapter.setData(recentSearchResponse);
	}

	private void mealBuilder(List<? extends MealInterface> mealsList, Integer resId, String group)
	{
		// Offline, an error is shown and clicked is cleared so the user can tap again; otherwise
		// the meals are wrapped in a Category and the builder is started through the activity with
		// request code 1.
		if (!((BaseActivity) getActivity()).isConnectedToInternet())
		{
			displayNwError();
			clicked = false;
		} else
		{
			Intent intent = new Intent(getActivity(), MealBuilderActivity.class);
			Category category = new Category(group, mealsList);
			intent.putExtra("category", category);
			intent.putExtra("num", resId);
			getActivity().startActivityForResult(intent, 1);
		}
	}

	private void mealsList(SearchCategory category, String categoryName)
	{
		if (!((BaseActivity) getActivity()).isConnectedToInternet())
		{
			displayNwError();
			clicked = false;
		} else
		{
			// The list screen gets a Category holding the name and URI with an empty meal list,
			// and replaces this fragment.
			showProgress(1);
			Bundle args = new Bundle();
			args.putSerializable("meals_list", new Category(categoryName,
					category.getUri(), new ArrayList<>()));
			args.putString("meals_list_type", "group_list");
			FragmentUtil.replaceFragment(getFragmentManager(), MealsListFragment.class, "meals_list", args);
		}
	}

	private void onRecentSearchError(Throwable e)
	{
		EspressoIdlingResource.decrement();
		logger.error("Error getting recent and trending searches " + e.getMessage());
		e.printStackTrace();
	}

	private void openMealBuilder(Object object)
	{
		// A single tapped meal is wrapped in a one-item list with resId 0 and the result-search
		// string as group name.
		List<Meal> mealList = new ArrayList<>();
		mealList.add((Meal) object);
		mealBuilder(mealList, 0, getString(R.string.result_search));
	}

	private void search(String query, int offset, boolean reset, boolean suggested)
	{
		// Null or blank queries do nothing. Offset 0 clears results; reset restarts paging, scroll
		// position and x's state, and x stays unclickable until the response or error.
		if (!(null == query || query.trim().length() <= 0))
		{
			boolean resetAdapter = offset == 0;
			if (resetAdapter)
			{
				mealsAdapter.clearList();
			}
			if (reset)
			{
				currentOffset = 0;
			}
			currentMealsAdapter = mealsAdapter;
			if (reset)
			{
				scrollPositionY = 0;
				x.setVisibility(View.VISIBLE);
				x.setClickable(false);
			}
			showProgress();
			// Each call raises the idling counter once; onSearchResponse or onSearchError lowers
			// it.
			EspressoIdlingResource.increment();
			currentText = query;
			ViewUtil.hideKeyboard(getActivity());
			// For load-more, reset is false and offset e.g. 10, so the list is kept and the next
			// page is appended.
			innitApi.search(prefs.getAuthToken(), query, LIMIT, offset, suggested)
					.subscribe(response -> onSearchResponse(reset, offset, query, suggested, response),
					e -> onSearchError(e));
		}
	}

	private void searchFromInput()
	{
		if (!((BaseActivity) getActivity()).isConnectedToInternet())
		{
			displayNwErrorIfNecessary();
		} else
		{
			// Empty input shows an error dialog whose callback hides the cursor; otherwise paging
			// restarts from offset 0 with reset.
			if (input.getText().toString().isEmpty())
			{
				ViewUtil.hideKeyboard(input);
				DialogUtil.okDialog(getActivity(), getString(R.string.error),
						getString(R.string.type_any_keyword), view -> hideInputCursor(view));
			} else
			{
				currentOffset = 0;
				try
				{
					JSONObject object = new JSONObject();
					object.put("searchTerm", input.getText().toString());
					AnalyticsUtil.trackEvent("searchText", object);
				} catch (JSONException e)
				{
					logger.error("Mixpanel search tracking error " + e.getMessage());
				}
				search(input.getText().toString(), currentOffset, true, false);
			}
		}
	}

	private void setAdapter(BaseAdapter adapter)
	{
		// Re-setting the attached adapter is a no-op, so shouldShowSuggestion and the recorded
		// sides stay unchanged.
		if (null == list.getAdapter() || !list.getAdapter().equals(adapter))
		{
			shouldShowSuggestion = false;
			// Categories use a two-column grid; tablet results use a grid with a span lookup;
			// other adapters switch to a linear layout only when none or a grid is set.
			if (adapter.equals(categoriesAdapter))
			{
				list.setPadding(margin, DisplayUtil.dp(5), margin, 0);
				if (null == list.getLayoutManager() || !(list.getLayoutManager() instanceof GridLayoutManager))
				{
					list.setLayoutManager(new GridLayoutManager(getActivity(), 2));
				}
			} else if (isTablet() && adapter.equals(mealsAdapter))
			{
				list.setPadding(margin, DisplayUtil.dp(5), margin, 0);
				GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
				list.setLayoutManager(gridLayoutManager);
				gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
				{
					@Override
					public int getSpanSize(int position)
					{
						// Positions past the adapter's item count get one column.
						if (position < mealsAdapter.getItemCount())
						{
							// These view types take the full row width
							switch (mealsAdapter.getItemViewType(position))
							{
								case 2:
								case 3:
								case 4:
									return 2;
								default:
									return 1;
							}
						} else
						{
							return 1;
						}
					}
				});
			} else if (null == list.getLayoutManager() ||
					list.getLayoutManager() instanceof GridLayoutManager)
			{
				list.setLayoutManager(new LinearLayoutManager(getActivity()));
				list.setPadding(0, DisplayUtil.dp(5), 0, 0);
			}
			// Recent and suggestion adapters are recorded as the suggest side; any other adapter
			// becomes the meals side.
			if (!adapter.equals(recentAdapter) &&
					!adapter.equals(suggestionsAdapter))
			{
				currentMealsAdapter = adapter;
			}
			if (adapter.equals(recentAdapter) ||
					adapter.equals(suggestionsAdapter))
			{
				shouldShowSuggestion = true;
				currentSuggestAdapter = adapter;
				list.setPadding(0, DisplayUtil.dp(5), 0, 0);
			}
			list.setAdapter(adapter);
		}
	}

	private void showCurrentMealsAdapter()
	{
		// With nothing recorded yet, categories are used and recorded.
		if (null != currentMealsAdapter)
		{
			setAdapter(currentMealsAdapter);
		} else
		{
			currentMealsAdapter = categoriesAdapter;
			setAdapter(currentMealsAdapter);
		}
	}

	private void showCurrentSuggestAdapter()
	{
		// With nothing recorded yet, recent searches are used and recorded.
		if (null != currentSuggestAdapter)
		{
			setAdapter(currentSuggestAdapter);
		} else
		{
			currentSuggestAdapter = recentAdapter;
			setAdapter(currentSuggestAdapter);
		}
	}

	private void showSuggestions(SuggestionsResponse suggestionsResponse)
	{
		suggestionsAdapter.setData(suggestionsResponse);
		// An empty suggestion list falls back to recent searches so the list is never blank; the
		// listener is set after the data.
		setAdapter((suggestionsResponse.getFullList().size() > 0) ?
				suggestionsAdapter : recentAdapter);
		suggestionsAdapter.setListener((object, position) ->
				onSuggestionSelected(object, position));
	}

	private void onCategorySelected(Object object)
	{
		SearchCategory category = (SearchCategory) object;
		mealsList(category, category.getName());
		// Balances the increment made when the category tap was scheduled in onResultClicked.
		EspressoIdlingResource.decrement();
	}

	private void onHowToHtmlResponse(HowTo howTo, ResponseBody body)
	{
		EspressoIdlingResource.decrement();
		AnalyticsUtil.trackEvent("howTosWebView", "URI", howTo.getUri(), "name", howTo.getName());
		hideProgress();
		try
		{
			// body.string() reads the whole HTML into the extra; an IOException from it is only
			// printed and no screen opens.
			startActivity(new Intent(getActivity(), WebViewActivity.class)
					.putExtra("html", body.string())
					.putExtra("display_meal_footer", "FOOTER_TYPE_HOW_TO")
					.putExtra("url", howTo.getUri())
					.putExtra("name", howTo.getName())
					.putExtra("image", howTo.getImage())
					.putExtra("CONVERT_TO_HTML", "true")
					.putExtra("screenViewName", "HowTos Web View"));
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	private void onHowToError(Throwable e)
	{
		// Balances the increment made before the how-to request.
		EspressoIdlingResource.decrement();
		hideProgress();
		displayNwErrorIfNecessary();
	}

	private void onResultClicked(String searchText, boolean suggested, Object object ,int position)
	{
		// A MealInterface with position -1 is a favourite toggle rather than an open; the change
		// is pushed to the activity.
		if (object instanceof MealInterface && position == -1)
		{
			MealInterface mealInterface = (MealInterface) object;
			notifyFavouriteChange(mealInterface);
			getBaseActivity().sendMessage("favorites_change");
		} else if (object != null)
		{
			showProgress(1);
			// Load-more sentinels step currentOffset by LIMIT and remember the first fully visible
			// row before fetching the next page of the same query; offline, a dialog is shown and
			// the offset is not changed.
			if (object.equals("load_more_meals") || object.equals("load_more_how_to"))
			{
				if (!((BaseActivity) getActivity()).isConnectedToInternet())
				{
					((NavigationActivity) getActivity()).displayNetworkErrDlg(v -> {});
					hideProgress();
					return;
				}
				showProgress();
				currentOffset += LIMIT;
				LinearLayoutManager linearLayoutManager = (LinearLayoutManager) list.getLayoutManager();
				scrollPositionY = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
				try
				{
					JSONObject object1 = new JSONObject();
					object1.put("searchTerm", searchText);
					AnalyticsUtil.trackEvent("loadMoreSearchResult", object1);
				} catch (JSONException e)
				{
					logger.error("Mixpanel search tracking error " + e.getMessage());
				}
				search(searchText, currentOffset, false, suggested);
			} else
			{
				// Premium meals are gated for non-premium users; otherwise clicked blocks repeat
				// taps and the builder opens 200 ms after the keyboard is hidden.
				if (object instanceof Meal && !clicked)
				{
					Meal meal = (Meal) object;
					if (meal.isPremium() && !prefs.isPremium())
					{
						hideProgress();
						((NavigationActivity) getActivity()).showPremiumDialog((MealInterface) object,
								"Locked Meal", false);
					} else
					{
						clicked = true;
						ViewUtil.hideKeyboard(input);
						new Handler().postDelayed(() -> openMealBuilder(object), 200);
					}
				} else if (object instanceof SearchCategory)
				{
					// The flag keeps text changes from the next screen from fetching suggestions;
					// the idling increment is lowered in onCategorySelected.
					clicked = true;
					skipGettingSuggestion = true;
					ViewUtil.hideKeyboard(input);
					EspressoIdlingResource.increment();
					new Handler().postDelayed(() -> onCategorySelected(object), 200);
				} else if (object instanceof HowTo)
				{
					showProgress(1);
					HowTo howTo = (HowTo) object;
					EspressoIdlingResource.increment();
					innitApi.howToHtml(prefs.getAuthToken(), howTo.getUri())
							.subscribe(body -> onHowToHtmlResponse(howTo, body),
									e1 -> onHowToError(e1));
				}
			}
		}
	}
}
