/*
 * Connects ResetPassEmailActivity to its layout. The constructor looks up three views into the
 * activity's fields and wires the back and send buttons to back() and send() through debouncing
 * click listeners. unbind() reverses this by nulling the fields and detaching the listeners, and
 * it may run only once.
 */
package com.tellebex.android.ui.onboarding.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellebex.android.R;
import com.tellebex.android.ui.common.views.FontEditText;
import com.tellebex.android.ui.common.views.FontTextView;

public class ResetPassEmailActivity_ViewBinding implements Unbinder {
  private ResetPassEmailActivity target;

  private View backButtonView;

  private View sendButtonView;

  public ResetPassEmailActivity_ViewBinding(ResetPassEmailActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPassEmailActivity_ViewBinding(final ResetPassEmailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id raises an error whose message uses the quoted description to name the field or
    // method.
    target.email = Utils.findRequiredViewAsType(source, R.id.reset_pass_enter_email, "field 'email'", FontEditText.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.forgotPasswordErrorText = Utils.findRequiredViewAsType(source, R.id.forgot_password_error_text, "field 'forgotPasswordErrorText'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.reset_pass_email_back_button, "method 'back'");
    backButtonView = view;
    // Debouncing listeners drop rapid repeat clicks; send() also applies its own 1-second check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_pass_email_send, "method 'send'");
    sendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.send();
      }
    });
  }

  @Override
  public void unbind() {
    ResetPassEmailActivity target = this.target;
    // Nulling target first makes a second unbind fail here instead of touching cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;
    target.progressBar = null;
    target.forgotPasswordErrorText = null;

    // The button views are kept in fields only so their listeners can be removed here.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
  }
}
