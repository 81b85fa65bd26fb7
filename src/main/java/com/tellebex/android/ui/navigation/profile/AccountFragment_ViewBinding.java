/*
 * Binds the account screen's views into an AccountFragment, sends six button clicks to its
 * methods, and undoes both on unbind. The constructor looks up each view by id in the inflated
 * source view and stores it directly in the fragment's package-visible fields. A missing id or
 * wrong type makes the lookup throw, with the field or method name in the message. Each clickable
 * view is also kept in a private field, so unbind can still detach its listener after clearing the
 * fragment's references. unbind may run only once per binding; a second call throws.
 */
package com.tellebex.android.ui.navigation.profile;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellebex.android.R;
import com.tellebex.android.ui.common.headers.BackHeader;

public class AccountFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private AccountFragment target;

  /**
   * This field and the five View fields below hold the clickable views apart from the fragment's
   * fields, which unbind nulls first, so the listeners can still be removed afterwards.
   */
  private View restoreBtnView;

  private View manageBtnView;

  private View learnMoreBtnView;

  private View resetBtnView;

  private View startFreeTrialBtnView;

  private View purchaseBtnView;

  public AccountFragment_ViewBinding(AccountFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, so one instance goes to the fragment field, the private
    // field and the listener.
    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.account_header, "field 'header'", BackHeader.class);
    target.subscriptionLayout = Utils.findRequiredView(source, R.id.subscription_layout, "field 'subscriptionLayout'");
    target.subscriptionType = Utils.findRequiredView(source, R.id.subscription_type, "field 'subscriptionType'");
    target.expirationDate = Utils.findRequiredView(source, R.id.expiration_date, "field 'expirationDate'");
    view = Utils.findRequiredView(source, R.id.restore_button, "field 'restoreBtn' and method 'restore'");
    target.restoreBtn = view;
    restoreBtnView = view;
    // The listener is debounced, so a rapid second tap is dropped before it reaches restore().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.restore();
      }
    });
    view = Utils.findRequiredView(source, R.id.manage_subscription_button, "field 'manageBtn' and method 'manageSubscription'");
    target.manageBtn = view;
    manageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.manageSubscription();
      }
    });
    target.premiumLayout = Utils.findRequiredView(source, R.id.get_premium_layout, "field 'premiumLayout'");
    target.premiumTitle = Utils.findRequiredView(source, R.id.premium_title_text, "field 'premiumTitle'");
    target.premiumSubtitle = Utils.findRequiredView(source, R.id.premium_subtext, "field 'premiumSubtitle'");
    view = Utils.findRequiredView(source, R.id.learn_more_button, "field 'learnMoreBtn' and method 'learnMore'");
    target.learnMoreBtn = view;
    learnMoreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.learnMore();
      }
    });
    // The id update_status_button is bound to the field resetBtn and the method reset; the names
    // do not follow the id.
    view = Utils.findRequiredView(source, R.id.update_status_button, "field 'resetBtn' and method 'reset'");
    target.resetBtn = view;
    resetBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reset();
      }
    });
    // findRequiredViewAsType throws if the view at this id is not an ImageView, while the plain
    // findRequiredView results go into their fields as bare Views.
    target.background = Utils.findRequiredViewAsType(source, R.id.premium_layout_background, "field 'background'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.start_free_trial_button, "field 'startFreeTrialBtn' and method 'startFreeTrial'");
    target.startFreeTrialBtn = view;
    startFreeTrialBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startFreeTrial();
      }
    });
    view = Utils.findRequiredView(source, R.id.purchase_button, "field 'purchaseBtn' and method 'purchase'");
    target.purchaseBtn = view;
    purchaseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.purchase();
      }
    });
  }

  @Override
  public void unbind() {
    AccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above fires on any later call.
    this.target = null;

    target.header = null;
    target.subscriptionLayout = null;
    target.subscriptionType = null;
    target.expirationDate = null;
    target.restoreBtn = null;
    target.manageBtn = null;
    target.premiumLayout = null;
    target.premiumTitle = null;
    target.premiumSubtitle = null;
    target.learnMoreBtn = null;
    target.resetBtn = null;
    target.background = null;
    target.startFreeTrialBtn = null;
    target.purchaseBtn = null;

    // Removing each listener drops the anonymous class's reference to the fragment, which it
    // captured from the constructor's target parameter.
    restoreBtnView.setOnClickListener(null);
    restoreBtnView = null;
    manageBtnView.setOnClickListener(null);
    manageBtnView = null;
    learnMoreBtnView.setOnClickListener(null);
    learnMoreBtnView = null;
    resetBtnView.setOnClickListener(null);
    resetBtnView = null;
    startFreeTrialBtnView.setOnClickListener(null);
    startFreeTrialBtnView = null;
    purchaseBtnView.setOnClickListener(null);
    purchaseBtnView = null;
  }
}
