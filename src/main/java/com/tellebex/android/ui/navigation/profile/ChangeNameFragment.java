/*
 * Edit-name screen that loads the first and last name from the stored profile, sends edits to the
 * server and pops itself when done. save copies the trimmed names onto the profile from prefs,
 * disables the inputs, shows progress, and calls editProfile on an io thread, handling the reply
 * on the main thread. Success stores the first returned profile and leaves the screen. Failure
 * restores the profile stored under "local_profile", re-enables the inputs and shows a network
 * error. The Espresso idling counter is raised before each request and lowered in whichever
 * callback runs.
 */
package com.tellebex.android.ui.navigation.profile;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellebex.android.LocalProfile;
import com.tellebex.android.R;
import com.tellebex.android.data.ProfileInfo;
import com.tellebex.android.idlingresource.EspressoIdlingResource;
import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.InnitApiUnlogged;
import com.tellebex.android.network.responsedata.ProfileResponse;
import com.tellebex.android.ui.common.fragments.BaseFragment;
import com.tellebex.android.ui.common.headers.BackHeader;
import com.tellebex.android.ui.navigation.NavigationActivity;
import com.tellebex.android.utils.AnalyticsUtil;
import com.tellebex.android.utils.InnitPreferences;
import com.tellebex.android.utils.ViewUtil;

import dagger.android.AndroidInjection;

import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangeNameFragment extends BaseFragment {

    @BindView(R.id.change_name_header)
    BackHeader header;

    @BindView(R.id.change_name_layout)
    LinearLayout changeNameLayout;

    @BindView(R.id.change_name_first)
    EditText first;

    @BindView(R.id.change_name_last)
    EditText last;

    @Inject InnitPreferences prefs;
    @Inject InnitApi innitApi;
    @Inject InnitApiUnlogged innitApiUnlogged;

    @Override
    protected String getScreenName() {
        return "Profile - Edit Name";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        View root = inflater.inflate(R.layout.fragment_change_name, null);
        ButterKnife.bind(this, root);

        // Back goes through goBack, so the keyboard is hidden before the pop.
        header.setup(getString(R.string.Edit_Name), view -> goBack(view));
        // The cast requires the layout's root to be a RelativeLayout, or it throws
        // ClassCastException.
        setupProgress((RelativeLayout) root);

        first.setText(prefs.getProfile().getFirstName());
        last.setText(prefs.getProfile().getLastName());

        // Only the last-name field submits on Enter or Done; the first-name field has no editor
        // listener.
        last.setOnEditorActionListener((view, keyCode, event) -> onEditorSubmit(view, keyCode, event));
        last.setOnFocusChangeListener((view, gainFocus) -> onNameFocusChanged(view, gainFocus));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fields disabled by an earlier save become usable again on every resume.
        enableNameFields();
        ViewUtil.hideKeyboard(getActivity());
        ((NavigationActivity)getActivity()).hideNavigationTabView();
    }

    @Override
    public void onStop() {
        super.onStop();
        ViewUtil.hideKeyboard(getActivity());
    }

    public void enableNameFields(){
        // Only direct children of the layout are toggled, not nested views.
        for (int x = 0; x < changeNameLayout.getChildCount(); x++){
            changeNameLayout.getChildAt(x).setEnabled(true);
        }
    }

    private boolean onEditorSubmit(TextView v, int keyCode, KeyEvent event){
        // && binds tighter than ||, so this saves when an Enter key event arrives, or when the
        // second argument (the editor action id, named keyCode here) is IME_ACTION_DONE, even with
        // a null event.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || keyCode == EditorInfo.IME_ACTION_DONE) {
            save();
        }

        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }

    private void onNameFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            // Puts the cursor after the last character when the field gains focus; for "Smith" the
            // selection goes to 5.
            last.setSelection(last.getText().length());
        }
    }

    private void goBack(View v) {
        ViewUtil.hideKeyboard(getActivity());
        getFragmentManager().popBackStack();
    }

    @OnClick(R.id.change_name_save)
    void save() {
        // When offline, the method stops here without touching the profile or the fields.
        if (!isConnectedToInternet()) {
            displayNwError();
            return;
        }

        LocalProfile profileLocal = prefs.getProfile();
        // Names are trimmed, so " Ann " is set as "Ann".
        profileLocal.setFirstName(first.getText().toString().trim());
        profileLocal.setLastName(last.getText().toString().trim());

        for(int x = 0; x < changeNameLayout.getChildCount(); x++){
            changeNameLayout.getChildAt(x).setEnabled(false);
        }

        showProgress();
        // Matched by exactly one decrement, in either onProfileUpdated or onProfileUpdateFailed.
        EspressoIdlingResource.increment();
        AnalyticsUtil.trackEvent("profileUpdate", "field", "Name");
        // Runs on the io scheduler and delivers on the main thread, so both callbacks may touch
        // views.
        innitApiUnlogged.editProfile(
                prefs.getAuthToken(),
                prefs.getProfile().getProfileID(),
                prefs.getProfile().getProfileInfo()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                response -> onProfileUpdated(response),
                e -> onProfileUpdateFailed(e)
        );
    }

    private void onProfileUpdated(ProfileResponse profileResponse){
        hideProgress();
        EspressoIdlingResource.decrement();

        List<ProfileInfo> profileInfoList = profileResponse.results;

        // A null or empty results list skips saving but still pops the screen below.
        if(profileInfoList != null && profileInfoList.size() > 0) {

            prefs.saveProfile(profileResponse.results.get(0));
            // The name is saved even when the user has left the screen meanwhile; a detached
            // fragment has no activity or fragment manager to use.
            if (getActivity() != null) {
                ViewUtil.hideKeyboard(getActivity());
            }
        }

        // getFragmentManager is null once the fragment is detached, so the pop is skipped;
        // popBackStackImmediate pops synchronously.
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStackImmediate();
        }
    }

    private void onProfileUpdateFailed(Throwable e){
        hideProgress();
        EspressoIdlingResource.decrement();
        // Stores whatever the "local_profile" memory entry holds back as the profile.
        prefs.saveProfile(prefs.getFromMemory("local_profile", LocalProfile.class));
        // Re-enabled so the user can edit and try again after the error.
        enableNameFields();
        displayNwError();
    }
}
