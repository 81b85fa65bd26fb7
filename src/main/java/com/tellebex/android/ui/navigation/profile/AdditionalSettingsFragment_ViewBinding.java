/*
 * Wires AdditionalSettingsFragment's header field and six clickable views to its @OnClick
 * handlers, and undoes this in unbind. Only the header is stored in the fragment. The click views
 * live only in this binding's private fields, which lets unbind remove their listeners. A missing
 * id makes the constructor throw, naming the handler in the message.
 */
package com.tellebex.android.ui.navigation.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellebex.android.R;
import com.tellebex.android.ui.common.headers.BackHeader;

public class AdditionalSettingsFragment_ViewBinding implements Unbinder {
  private AdditionalSettingsFragment target;

  /**
   * Each of these six fields keeps a click view only so unbind can remove its listener.
   */
  private View blockViewView;

  private View commentsView;

  private View appInfoView;

  private View privacyView;

  private View termsView;

  private View signOutView;

  public AdditionalSettingsFragment_ViewBinding(AdditionalSettingsFragment target, View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.settings_back_header, "field 'header'", BackHeader.class);
    // Setting a click listener makes the blocking view clickable, so taps on it go to the empty
    // blockViewClick instead of the views beneath.
    view = Utils.findRequiredView(source, R.id.setting_block_view, "method 'blockViewClick'");
    blockViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.blockViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_comments_and_feedback, "method 'comments'");
    commentsView = view;
    // comments() adds its own one-second guard on top of this listener's debounce.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.comments();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_app_info, "method 'appInfo'");
    appInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.appInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_privacy_policy, "method 'privacy'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.privacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_terms, "method 'terms'");
    termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.terms();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_sign_out, "method 'signOut'");
    signOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signOut();
      }
    });
  }

  @Override
  public void unbind() {
    AdditionalSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind hits the guard above.
    this.target = null;

    target.header = null;

    // Removing the listeners drops their captured references to the fragment.
    blockViewView.setOnClickListener(null);
    blockViewView = null;
    commentsView.setOnClickListener(null);
    commentsView = null;
    appInfoView.setOnClickListener(null);
    appInfoView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    termsView.setOnClickListener(null);
    termsView = null;
    signOutView.setOnClickListener(null);
    signOutView = null;
  }
}
