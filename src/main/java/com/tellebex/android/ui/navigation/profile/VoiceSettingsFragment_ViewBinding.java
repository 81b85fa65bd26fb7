/*
 * Connects the voice settings fragment's header, instruction text and switch fields to views found
 * under an inflated layout, checking each view's type, and clears them again on unbind. No
 * listeners are attached here, so unbinding only nulls fields.
 */
package com.tellebex.android.ui.navigation.profile;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;
import com.tellebex.android.ui.common.headers.BackHeader;

public class VoiceSettingsFragment_ViewBinding implements Unbinder {
  private VoiceSettingsFragment target;

  public VoiceSettingsFragment_ViewBinding(VoiceSettingsFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view has the wrong
    // type, leaving any earlier fields already set.
    target.header = Utils.findRequiredViewAsType(source, R.id.voice_settings_back_header, "field 'header'", BackHeader.class);
    target.instructionText = Utils.findRequiredViewAsType(source, R.id.instruction_text, "field 'instructionText'", TextView.class);
    target.googleSwitch = Utils.findRequiredViewAsType(source, R.id.switch_google, "field 'googleSwitch'", Switch.class);
  }

  @Override
  public void unbind() {
    VoiceSettingsFragment target = this.target;
    // A binding can be released only once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.instructionText = null;
    target.googleSwitch = null;
  }
}
