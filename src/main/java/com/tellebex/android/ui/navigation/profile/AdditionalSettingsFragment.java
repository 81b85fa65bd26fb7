/*
 * About screen with rows for app info, a support email, the privacy policy, the terms and
 * sign-out. Dagger injects prefs in onCreateView before ButterKnife binds the header and click
 * handlers, and that binding must happen before header.setup reads the field. The support email's
 * body is built from a localized template filled with device and profile values. Sending it is
 * throttled to one accepted click per second through mLastClickTime.
 */
package com.tellebex.android.ui.navigation.profile;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellebex.android.R;
import com.tellebex.android.ui.common.activities.WebViewActivity;
import com.tellebex.android.ui.common.fragments.BaseFragment;
import com.tellebex.android.ui.common.headers.BackHeader;
import com.tellebex.android.ui.navigation.NavigationActivity;
import com.tellebex.android.utils.AnalyticsUtil;
import com.tellebex.android.utils.FragmentUtil;
import com.tellebex.android.utils.InnitPreferences;
import com.tellebex.android.utils.LocaleUtil;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

public class AdditionalSettingsFragment extends BaseFragment {

    @BindView(R.id.settings_back_header)
    BackHeader header;

    @Inject InnitPreferences prefs;

    /**
     * Elapsed-realtime milliseconds of the last accepted feedback click; starting at 0 lets the
     * first click through.
     */
    private long mLastClickTime = 0;

    @Override
    protected String getScreenName() {
        return "About";
    }

    private String generateText(){
        return getString(R.string.hi_innit)
                .replace("@version", "2.67.0")
                .replace("@build", "250")
                .replace("@device_type", Build.MODEL + "")
                .replace("@os_version", Build.VERSION.RELEASE + "")
                .replace("@email", prefs.getProfile().getEmail());

    }

    /** Swallows clicks on the blocking view. */
    @OnClick(R.id.setting_block_view)
    public void blockViewClick() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Injection runs first so prefs is set before any click can reach generateText.
        AndroidInjection.inject(this);
        // Inflated with a null parent, so the layout root's layout_ attributes are not applied
        // from a container.
        View root = inflater.inflate(R.layout.fragment_additional_settings,null);
        ButterKnife.bind(this, root);

        header.setup(this, getString(R.string.About));
        return root;
    }

    @OnClick(R.id.settings_app_info)
    public void appInfo(){
        FragmentUtil.replaceFragment(getFragmentManager(), AppInfoFragment.class, "app_info");
    }

    @OnClick(R.id.settings_comments_and_feedback)
    public void comments(){
        // Clicks within 1000 ms of the last accepted one are ignored: with the last click at 5000,
        // a click at 5800 gives 800 and returns, and one at 6100 gives 1100 and proceeds.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        String email = LocaleUtil.getSupportEmailForLocale();

        // ACTION_SENDTO with an empty mailto URI limits handlers to mail apps; the recipient goes
        // in EXTRA_EMAIL instead of the URI.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto","", null));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.innit_app_support));
        emailIntent.putExtra(Intent.EXTRA_TEXT, generateText());

        // Wrapped in a chooser, so the system asks for an app every time instead of using a
        // default.
        startActivity(Intent.createChooser(emailIntent, getString(R.string.Send_email)));
    }

    @OnClick(R.id.settings_privacy_policy)
    public void privacy(){
        // Opens WebViewActivity with the title, address and screen name under the keys header, url
        // and screenViewName; terms() below uses the same keys.
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("header", getActivity().getString(R.string.Privacy_Policy));
        intent.putExtra("url", getActivity().getResources().getString(R.string.policy_url));
        intent.putExtra("screenViewName", "About - Privacy Policy");
        startActivity(intent);
    }

    @OnClick(R.id.settings_terms)
    public void terms(){
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("header", getActivity().getString(R.string.Terms_Of_Service));
        intent.putExtra("url", getActivity().getString(R.string.terms_url));
        intent.putExtra("screenViewName", "About - Terms Of Service");
        startActivity(intent);
    }

    @OnClick(R.id.profile_sign_out)
    public void signOut(){
        // Skipped when detached; the cast assumes the host is a NavigationActivity and throws
        // otherwise.
        if (getActivity() != null) {
            AnalyticsUtil.trackEvent("logout");
            ((NavigationActivity) getActivity()).logout();
        }
    }

}
