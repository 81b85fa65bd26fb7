/*
 * Hosts the sign-in screen. It lays out the activity, records a loginView analytics event and, on
 * first creation, adds a LoginFragment with type sign_in under the tag LOGIN. It then binds its
 * own views and titles the back header.
 */
package com.tellebex.android.ui.onboarding.login;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellebex.android.R;
import com.tellebex.android.ui.common.activities.BaseActivity;
import com.tellebex.android.ui.common.headers.BackHeader;
import com.tellebex.android.utils.AnalyticsUtil;
import com.tellebex.android.utils.TextUtil;

public class NewSignInActivity extends BaseActivity {

    //region Views
    @BindView(R.id.sign_in_back_header)
    BackHeader backHeader;
    @BindView(R.id.launch_screen_view)
    RelativeLayout launchScreenView;
    @BindView(R.id.login_view_container)
    RelativeLayout loginViewContainer;
    //endregion

    public void hideLoginView() {
        // Swaps the login container for the launch screen; GONE also frees the container's layout
        // space.
        launchScreenView.setVisibility(View.VISIBLE);
        loginViewContainer.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the progress bar is VISIBLE or INVISIBLE, so back works only once
        // the bar is hidden with GONE.
        if (progressBar.getVisibility() == View.GONE) {
            super.onBackPressed();
        }
    }

    //region BaseActivity methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        AnalyticsUtil.trackEvent("loginView");
        setupProgress();

        try {
            final Fragment fragment = LoginFragment.class.newInstance();
            final Bundle args = new Bundle();
            args.putString("type", "sign_in");
            fragment.setArguments(args);

            // After a restore the FragmentManager brings back the earlier fragment itself, so
            // adding another would stack a second copy; the fragment built above then goes unused.
            if (savedInstanceState == null) {
                fragmentManager
                        .beginTransaction()
                        .add(R.id.sign_in_fragment_container, fragment, "LOGIN")
                        .commit();
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Binding must come before backHeader is used, or the field would still be null.
        ButterKnife.bind(this);
        backHeader.setup(this);
        backHeader.setText(TextUtil.wordCapitalized(getString(R.string.SIGN_IN)));
    }
    //endregion
}
