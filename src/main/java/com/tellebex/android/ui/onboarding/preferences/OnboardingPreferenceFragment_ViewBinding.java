/*
 * Binds the fragment's preference list, prompt text and none button from a root view, and sends
 * taps on the none button to the fragment's clearSelections. unbind undoes this once: it nulls
 * those fields, removes the click listener, and throws if it is called again.
 */
package com.tellebex.android.ui.onboarding.preferences;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellebex.android.R;

public class OnboardingPreferenceFragment_ViewBinding implements Unbinder {
  private OnboardingPreferenceFragment target;

  /**
   * Kept here so unbind can remove the click listener after target.noneBtn has been cleared.
   */
  private View noneBtnView;

  public OnboardingPreferenceFragment_ViewBinding(final OnboardingPreferenceFragment target,
      View source) {
    this.target = target;

    View view;
    target.list = Utils.findRequiredViewAsType(source, R.id.preference_list, "field 'list'", RecyclerView.class);
    target.prompt = Utils.findRequiredViewAsType(source, R.id.prompt, "field 'prompt'", TextView.class);
    // One lookup serves both the noneBtn field and the click listener.
    view = Utils.findRequiredView(source, R.id.none_btn, "field 'noneBtn' and method 'clearSelections'");
    target.noneBtn = Utils.castView(view, R.id.none_btn, "field 'noneBtn'", TextView.class);
    noneBtnView = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so a quick double tap does not run
    // clearSelections twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clearSelections();
      }
    });
  }

  @Override
  public void unbind() {
    OnboardingPreferenceFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.prompt = null;
    target.noneBtn = null;

    noneBtnView.setOnClickListener(null);
    noneBtnView = null;
  }
}
