/*
 * Shows the user's favorite meals in a two-column grid, fetched through the home endpoint, and
 * opens a meal builder for a tapped meal. Each onResume normally calls request(), which shows
 * progress and increments the Espresso idling counter. The response path through setAdapter and
 * the error path both hide progress and decrement the counter, so each request pairs one increment
 * with one decrement. A result from the meal builder can either skip the next reload or forward a
 * page number to the host activity through OnMealAddedListener. An empty list swaps the grid for a
 * placeholder layout.
 */
package com.tellebex.android.ui.navigation.home.mealslists;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellebex.android.R;
import com.tellebex.android.idlingresource.EspressoIdlingResource;
import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.responsedata.Category;
import com.tellebex.android.network.responsedata.HomeResponse;
import com.tellebex.android.network.responsedata.InnitEvent;
import com.tellebex.android.network.responsedata.MealWrapper;
import com.tellebex.android.ui.common.adapters.MealAdapter;
import com.tellebex.android.ui.common.fragments.BaseFragment;
import com.tellebex.android.ui.common.headers.BackHeader;
import com.tellebex.android.ui.mealbuilder.MealBuilderActivity;
import com.tellebex.android.utils.DateUtil;
import com.tellebex.android.utils.InnitPreferences;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;

public class FavoritesFragment extends BaseFragment
{
    /**
     * Request code for launching the meal builder; onActivityResult reacts only to results that
     * carry it.
     */
    public static final int REQUEST_CODE = 11;
    /**
     * Boolean extra read from a RESULT_CODE result to decide whether the next onResume refetches.
     */
    public static final String EXTRA_KEY_TEST = "shouldReloadData";
    public static final int RESULT_CODE = 12;
    InnitApi innitApi;
    InnitPreferences prefs;
    private GridLayoutManager layoutManager;
    private MealAdapter<MealWrapper> adapter;
    private OnMealAddedListener mCallback;
    private List<MealWrapper> meals;
    /**
     * Starts true so the first onResume loads. onResume resets it to true after each check, so a
     * false value from onActivityResult skips exactly one reload.
     */
    private boolean shouldReloadData = true;
    @BindView(R.id.fragment_items_list_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.fragment_items_list_header)
    BackHeader backHeader;
    @BindView(R.id.no_favorites_layout)
    RelativeLayout noFavorite;
    private List<InnitEvent> innitEvents;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // When the user returns, onActivityResult runs before onResume, so the flag set here
        // controls the reload that follows.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE)
        {
            shouldReloadData = data.getBooleanExtra(EXTRA_KEY_TEST, false);
        }
        else if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK)
        {
            // A missing "page" extra gives -1, which is not 5, so it is still forwarded to the
            // host.
            int page = data.getIntExtra("page", -1);
            if (page != 5)
            {
                mCallback.onMealAdded(page);
            }
        }
    }

    public FavoritesFragment()
    {
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        try
        {
            // The host activity must implement OnMealAddedListener; a failed cast is rethrown as a
            // new ClassCastException that names the activity.
            mCallback = (OnMealAddedListener) activity;
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Injection happens here, before onResume, because request() needs innitApi and prefs.
        AndroidInjection.inject(this);
        // The cast requires the layout's root view to be a RelativeLayout.
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_items_list, null);
        ButterKnife.bind(this, view);
        backHeader.setup(this, getString(R.string.favorites_header));
        setupProgress(view);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (shouldReloadData)
        {
            request();
        }
        shouldReloadData = true;
    }

    private void onFavoritesResponse(HomeResponse response)
    {
        // Keeps the list in the meals field and passes an empty event list, so no meal has an
        // event attached on this path.
        meals = response.getFavoriteMeals();
        setAdapter(meals, new ArrayList<>());
    }

    private void onRequestError(Throwable throwable)
    {
        displayNwErrorIfNecessary();
        hideProgress();
        EspressoIdlingResource.decrement();
    }

    private void onMealSelected(MealWrapper mealWrapper, int position)
    {
        if (mealWrapper != null)
        {
            List list = new ArrayList<>();
            list.add(mealWrapper.getMeal());
            Intent intent = new Intent(getActivity(), MealBuilderActivity.class);
            intent.putExtra("category", new Category(getString(R.string.My_Favorites), list));
            intent.putExtra("num", 0);
            startActivityForResult(intent, REQUEST_CODE);
        }
    }

    private void request()
    {
        showProgress();
        EspressoIdlingResource.increment();

        // Subscribes directly; whichever callback fires ends the progress indicator and balances
        // the idling increment above.
        innitApi.getHome(prefs.getAuthToken(), 0, 100, 0,
                0, 0, 0, DateUtil.getPlanStartDate(),
                DateUtil.getPlanEndDate())
                .subscribe(FavoritesFragment.this::onFavoritesResponse,
                        this::onRequestError);
    }

    private void setAdapter(List<MealWrapper> meals, List<InnitEvent> innitEvents)
    {
        hideProgress();
        EspressoIdlingResource.decrement();
        // Every event whose meal URI equals a meal's URI is attached to that meal. If several
        // events match, the last one in the list wins.
        for (MealWrapper mw : meals)
        {
            for (InnitEvent ie : innitEvents)
            {
                if (mw.getUri().equals(ie.getParameters().getMealUri()))
                {
                    mw.setEvent(ie);
                }
            }
        }
        // A new adapter and listener are built on every response, replacing any earlier ones.
        adapter = (MealAdapter<MealWrapper>) new MealAdapter<MealWrapper>(prefs).setList(meals);
        recyclerView.setAdapter(adapter);
        adapter.setListener((itemData, position) -> onMealSelected(itemData, position));
        if (meals.size() == 0)
        {
            // INVISIBLE rather than GONE keeps the grid's layout space while the placeholder
            // shows.
            noFavorite.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
        }
        else
        {
            noFavorite.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
