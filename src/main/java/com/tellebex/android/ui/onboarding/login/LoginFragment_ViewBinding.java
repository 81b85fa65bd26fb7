/*
 * Connects the login fragment's fields to views found in the given root view and routes taps on
 * five views to the fragment's handler methods. The constructor looks up each view by id, checks
 * its type and assigns it. Views that also take clicks are kept in this object's own fields so
 * that unbind can later detach their listeners. unbind clears every field it set on the fragment
 * and every listener, and may run only once per binding.
 */
package com.tellebex.android.ui.onboarding.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellebex.android.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * Clickable views are kept here, apart from the fragment's fields, because the Google and
   * Facebook views have no fragment field and unbind still needs to reach them.
   */
  private View termsCheckboxView;

  private View privacyCheckboxView;

  private View signInButtonView;

  private View googleSignInView;

  private View facebookSignInView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field in its message, if the id is absent
    // from source or the view has another class, so a layout change fails at bind time rather than
    // with a later null.
    target.root = Utils.findRequiredViewAsType(source, R.id.sign_in_root_view, "field 'root'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.sign_in_title, "field 'title'", TextView.class);
    target.emailError = Utils.findRequiredViewAsType(source, R.id.sign_in_email_error, "field 'emailError'", TextView.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.sign_in_email_input, "field 'emailEditText'", SelectableEditText.class);
    target.passwordError = Utils.findRequiredViewAsType(source, R.id.sign_in_password_error, "field 'passwordError'", TextView.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.sign_in_password_input, "field 'passwordEditText'", SelectableEditText.class);
    target.viewPassword = Utils.findRequiredViewAsType(source, R.id.sign_in_eye, "field 'viewPassword'", ImageView.class);
    target.forgotPassword = Utils.findRequiredViewAsType(source, R.id.sign_in_forgot_password, "field 'forgotPassword'", TextView.class);
    // Without a class argument the view is handed over as a plain View, with no type check.
    target.passwordShouldBe = Utils.findRequiredView(source, R.id.sign_in_password_should_be, "field 'passwordShouldBe'");
    target.privacyTermsLayout = Utils.findRequiredView(source, R.id.sign_in_terms_policy_layout, "field 'privacyTermsLayout'");
    View view;
    // One lookup serves both the field and the click handler; castView then checks the type, and
    // the description names both uses so a missing view points at either.
    view = Utils.findRequiredView(source, R.id.agree_terms_checkbox, "field 'termsCheckbox' and method 'termsClick'");
    target.termsCheckbox = Utils.castView(view, R.id.agree_terms_checkbox, "field 'termsCheckbox'", ImageView.class);
    termsCheckboxView = view;
    // The debouncing listener ignores a second tap that lands before the first has been
    // dispatched, so a quick double tap calls termsClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.termsClick();
      }
    });
    target.termsText = Utils.findRequiredViewAsType(source, R.id.agree_terms_text, "field 'termsText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.agree_privacy_checkbox, "field 'privacyCheckbox' and method 'privacyClick'");
    target.privacyCheckbox = Utils.castView(view, R.id.agree_privacy_checkbox, "field 'privacyCheckbox'", ImageView.class);
    privacyCheckboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.privacyClick();
      }
    });
    target.privacyText = Utils.findRequiredViewAsType(source, R.id.agree_privacy_text, "field 'privacyText'", TextView.class);
    target.signInError = Utils.findRequiredViewAsType(source, R.id.sign_in_error, "field 'signInError'", TextView.class);
    // The sign-in button calls login on the fragment, debounced the same way, which keeps a fast
    // double tap from calling login twice.
    view = Utils.findRequiredView(source, R.id.sign_in_action_button, "field 'signIn' and method 'login'");
    target.signIn = Utils.castView(view, R.id.sign_in_action_button, "field 'signIn'", TextView.class);
    signInButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
    target.dontHaveAcc = Utils.findRequiredViewAsType(source, R.id.sign_in_dont_have_acc, "field 'dontHaveAcc'", TextView.class);
    target.termsAndPrivacyText = Utils.findRequiredViewAsType(source, R.id.terms_and_privacy_text, "field 'termsAndPrivacyText'", TextView.class);
    target.signInEmailTitle = Utils.findRequiredViewAsType(source, R.id.sign_in_email_title, "field 'signInEmailTitle'", TextView.class);
    target.passwordTitle = Utils.findRequiredViewAsType(source, R.id.sign_in_password_title, "field 'passwordTitle'", TextView.class);
    // This view has a click handler but no fragment field, so the local field is its only
    // reference here.
    view = Utils.findRequiredView(source, R.id.sign_in_google, "method 'googleSignIn'");
    googleSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.googleSignIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in_facebook, "method 'loginWithFacebook'");
    facebookSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginWithFacebook();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is cleared before anything else, so a repeated unbind throws instead of nulling
    // the fields twice.
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.title = null;
    target.emailError = null;
    target.emailEditText = null;
    target.passwordError = null;
    target.passwordEditText = null;
    target.viewPassword = null;
    target.forgotPassword = null;
    target.passwordShouldBe = null;
    target.privacyTermsLayout = null;
    target.termsCheckbox = null;
    target.termsText = null;
    target.privacyCheckbox = null;
    target.privacyText = null;
    target.signInError = null;
    target.signIn = null;
    target.dontHaveAcc = null;
    target.termsAndPrivacyText = null;
    target.signInEmailTitle = null;
    target.passwordTitle = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment, so views that stay
    // alive elsewhere no longer keep it reachable. These view fields are non-null because the
    // constructor set all five.
    termsCheckboxView.setOnClickListener(null);
    termsCheckboxView = null;
    privacyCheckboxView.setOnClickListener(null);
    privacyCheckboxView = null;
    signInButtonView.setOnClickListener(null);
    signInButtonView = null;
    googleSignInView.setOnClickListener(null);
    googleSignInView = null;
    facebookSignInView.setOnClickListener(null);
    facebookSignInView = null;
  }
}
