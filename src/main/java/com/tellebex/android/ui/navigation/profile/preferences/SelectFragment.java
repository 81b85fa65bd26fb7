/*
 * Shows one of the profile's preference lists (allergies, diets or dislikes, chosen by the
 * fragment tag) as a multi-select list and writes changes back to the profile. Items already in
 * the stored profile start selected. save() copies selections into the local profile, saves it and
 * sends it to the server. On success it stores the returned profile, updates analytics identity
 * and broadcasts profile_updated and update_home. save() runs from the save button, a
 * page_selected broadcast and onPause, and the adapter's isUpdated flag keeps these from sending
 * one change twice.
 */
package com.tellebex.android.ui.navigation.profile.preferences;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellebex.android.LocalProfile;
import com.tellebex.android.R;
import com.tellebex.android.data.Selection;
import com.tellebex.android.idlingresource.EspressoIdlingResource;
import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.InnitApiUnlogged;
import com.tellebex.android.network.responsedata.PreferenceItem;
import com.tellebex.android.network.responsedata.ProfileResponse;
import com.tellebex.android.ui.common.fragments.BaseFragment;
import com.tellebex.android.ui.common.headers.BackHeader;
import com.tellebex.android.utils.AnalyticsUtil;
import com.tellebex.android.utils.InnitPreferences;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectFragment extends BaseFragment {

    InnitPreferences prefs;
    @BindView(R.id.selection_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.fragment_select_root)
    View root;
    @BindView(R.id.select_fragment_header)
    BackHeader header;
    private SelectAdapter<PreferenceItem> adapter;
    private String fieldProperty;
    InnitApi innitApi;
    InnitApiUnlogged innitApiUnlogged;
    private String headerText;
    private Activity activity;

    /**
     * Lets another component ask for a save by broadcasting page_selected; it is registered only
     * between onResume and onPause.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("page_selected")){
                save();
            }
        }
    };

    /**
     * The fragment tag picks both the activity title and which list of available preferences is
     * shown; any other tag, such as SELECT_GENDER, gets an empty list.
     */
    public List<PreferenceItem> getItems(){
        if(getTag().equals("SELECT_ALLERGIES")){
            getActivity().setTitle(getString(R.string.Do_you_have_alergies));
            return prefs.getAvailablePreferences().allergies;
        }else if(getTag().equals("SELECT_DIETS")){
            getActivity().setTitle(getString(R.string.Do_you_follow_any_diets));
            return prefs.getAvailablePreferences().diets;
        }else if(getTag().equals("SELECT_DISLIKES")){
            getActivity().setTitle(getString(R.string.Any_foods_you_dislike));
            return prefs.getAvailablePreferences().dislikes;
        }
        return new ArrayList<>();
    }
    @Override
    protected String getScreenName() {
        return "Profile - " + headerText;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        final View view = inflater.inflate(R.layout.fragment_select, null);
        setupProgress((RelativeLayout) view);
        ButterKnife.bind(this, view);

        headerText = getArguments().getString("header");
        header.setup(this, headerText);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // The lower-cased header text is sent as the analytics field name when the profile is
        // saved.
        fieldProperty = getArguments().getString("header").toLowerCase();

        List<PreferenceItem> list = getItems();

        LocalProfile profile = prefs.getProfile();
        // Pre-selects items whose id is already in the stored profile preferences; unmatched items
        // keep whatever selection they already carry.
        for(PreferenceItem item : list){
            if(profile.getPreferences().contains(item.id)){
                item.setSelected(true);
            }
        }

        // With the gender tag no adapter is created, so adapter stays null and save() does
        // nothing.
        if(!getTag().equals("SELECT_GENDER")){
            recyclerView.setAdapter(adapter = new SelectMultipleAdapter<>(getActivity(), list));
        }

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
      save();

        // Unregistering here pairs with the registration in onResume; Android throws if a receiver
        // that is not registered is unregistered.
        if(getActivity() != null) getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(getActivity() != null){
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("page_selected");
            getActivity().registerReceiver(receiver, intentFilter);
        }
    }

    @OnClick(R.id.fragment_select_save)
    public void save(){
        // isUpdated clears the flag, so a later call from another trigger skips the request unless
        // the user changed something again.
        if(adapter != null && adapter.isUpdated()){
            prefs.clearHome();

            showProgress(1);

            LocalProfile profile = prefs.getProfile();
            for(Selection select : adapter.getList()){
                PreferenceItem prefItem = (PreferenceItem) select;
                // The two checks make the profile match the adapter: a selected id not yet present
                // is added, a deselected id still present is removed, and ids of items outside
                // this list are left alone.
                if(prefItem.isSelected() && !profile.getPreferences().contains(prefItem.id)){
                    profile.getPreferences().add(prefItem.id);
                }
                if (!prefItem.isSelected() && profile.getPreferences().contains(prefItem.id)) {
                    // Boxing the id removes the matching value; a bare int would pick the
                    // List.remove overload that removes by index.
                    profile.getPreferences().remove(Integer.valueOf(prefItem.id));
                }
            }

            AnalyticsUtil.trackEvent("profileUpdate", "field", fieldProperty);

            prefs.saveProfile(profile);

            // Kept so the broadcasts in onProfileResponse can still be sent if getActivity()
            // returns null by the time the response arrives.
            activity = getActivity();

            // Marks the app busy for Espresso tests; both onProfileResponse and
            // onProfileEditFailed decrement it, keeping the count balanced.
            EspressoIdlingResource.increment();
            innitApiUnlogged.editProfile(prefs.getAuthToken(), prefs.getProfile().getProfileID(), prefs.getProfile().getProfileInfo())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> onProfileResponse(response), throwable -> onProfileEditFailed(throwable));
        }
    }

    private void onProfileResponse(ProfileResponse response){
        hideProgress();
        EspressoIdlingResource.decrement();

        // Only the first returned profile is used, and an empty or missing result leaves the
        // locally saved profile as it is.
        if(response.results != null && response.results.size() > 0){
            prefs.saveProfile(response.results.get(0));
            Map<AnalyticsUtil.Option, String> properties = AnalyticsUtil.getAnalyticsUserProfilePeopleProperties(response.results.get(0), prefs);
            for(Map.Entry<AnalyticsUtil.Option, String> prop : properties.entrySet()) {
                AnalyticsUtil.identify(prefs.getAccountId(), new AnalyticsUtil.Option[]{prop.getKey()}, prop.getValue());
            }
        }

        if(activity != null){
            activity.sendBroadcast(new Intent("profile_updated"));
            activity.sendBroadcast(new Intent("update_home"));
            activity = null;
        }
    }

    private void onProfileEditFailed(Throwable t){
        EspressoIdlingResource.decrement();
        hideProgress();
    }
}
