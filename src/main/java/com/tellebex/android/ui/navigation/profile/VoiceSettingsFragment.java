/*
 * Shows the voice settings screen: a back header, HTML instructions whose wording depends on the
 * stored environment name, and a switch that turns a voice flag on or off in the injected
 * preferences. The switch can stay on only while app notifications are enabled; turning it on
 * without them opens a dialog offering the app's system settings page and flips the switch back
 * off. Each resume checks notifications again and clears both the switch and the stored flag when
 * they are disabled. Injection must run before the preferences are read, and view binding before
 * the widgets are used.
 */
package com.tellebex.android.ui.navigation.profile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellebex.android.R;
import com.tellebex.android.ui.common.fragments.BaseFragment;
import com.tellebex.android.ui.common.headers.BackHeader;
import com.tellebex.android.utils.DialogUtil;
import com.tellebex.android.utils.InnitPreferences;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

public class VoiceSettingsFragment extends BaseFragment {

  @BindView(R.id.voice_settings_back_header)
  BackHeader header;

  @BindView(R.id.instruction_text)
  TextView instructionText;

  @BindView(R.id.switch_google)
  Switch googleSwitch;

  /**
   * Filled in by AndroidInjection.inject in onCreateView; it is null before that call.
   */
  @Inject
  InnitPreferences prefs;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Runs first because the environment name and the voice flag are read from prefs a few lines
    // below.
    AndroidInjection.inject(this);
    View view = inflater.inflate(R.layout.fragment_voice_settings, null);
    // Sets header, instructionText and googleSwitch; each of them is null until this call.
    ButterKnife.bind(this, view);

    header.setup(this, getString(R.string.title_voice_settings));

    // Only this one exact environment name selects the first text; any other name, including an
    // empty one, falls through to the second.
    if (prefs.getEnvironmentName().equals("EUWEST1")) {
      instructionText.setText(Html.fromHtml("Works with voice assistants such as Google Assistant and Amazon Alexa.<br/><br/>Start by asking your assistant to \"Open Sample Kitchen\". <br/><br/>Other phrases you can ask while cooking are: <br/>&#8226; Ask Sample Kitchen to start cooking<br/>  &#8226; Ask Sample Kitchen to go to next step.<br/>  &#8226; Ask Sample Kitchen to show video."));
    } else {
      instructionText.setText(Html.fromHtml("Works with voice assistants such as Google Assistant and Amazon Alexa.<br/><br/>Start by asking your assistant to \"Open Sample Bistro\". <br/><br/>Other phrases you can ask while cooking are: <br/>&#8226; Ask Sample Bistro to start cooking<br/>  &#8226; Ask Sample Bistro to go to next step.<br/>  &#8226; Ask Sample Bistro to show video."));
    }

    // The initial state is set before the listener is attached, so restoring the saved value does
    // not trigger a write back to prefs.
    googleSwitch.setChecked(prefs.getGoogleVoiceEnabled());
    googleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only switching on is checked; switching off always goes straight through to the stored
        // flag.
        if (isChecked && !NotificationManagerCompat.from(getActivity()).areNotificationsEnabled()) {
          DialogUtil.okCancelDialog(getActivity(), getString(R.string.notification_permission_title),
              getString(R.string.voice_control_permission_desc), v -> openAppSettings(v), v -> { /* nothing to do */});
          isChecked = false;
          // This nested setChecked(false) calls the listener again with false, which stores false
          // at once; the outer call then stores false a second time.
          googleSwitch.setChecked(false);
        }

        prefs.setGoogleVoiceEnabled(isChecked);
      }

      // Lives inside the anonymous listener, so getActivity and startActivity resolve to the
      // enclosing fragment's methods.
      private void openAppSettings(View v) {
        // Opens the app's details screen in the system settings.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
        startActivity(intent);
      }
    });

    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs every time the screen comes back, including on return from the system settings page
    // opened by the dialog; if the switch was on, setChecked fires the listener, which also stores
    // false.
    if (!NotificationManagerCompat.from(getActivity()).areNotificationsEnabled()) {
      prefs.setGoogleVoiceEnabled(false);
      googleSwitch.setChecked(false);
    }
  }

  @Override
  protected String getScreenName() {
    return "VOICE SETTINGS";
  }
}
