/*
 * Butter Knife binding for the appliances fragment. It assigns ten required views to the
 * fragment's fields and attaches debounced click listeners that call three fragment methods. The
 * premium learn-more button is both a field and a click target. The tutorial learn and close
 * buttons are click targets only, kept in private fields so that unbind can detach their
 * listeners. unbind nulls every fragment field and removes all three listeners, and a second call
 * throws.
 */
package com.tellebex.android.ui.navigation.appliance;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellebex.android.R;
import com.tellebex.android.ui.common.headers.NavigationHeaderView;

public class MyAppliancesFragment_ViewBinding implements Unbinder {
  private MyAppliancesFragment target;

  /**
   * Kept only so unbind can remove this button's click listener.
   */
  private View applianceBrandPremiumButtonView;

  private View learnButtonView;

  private View closeButtonView;

  /**
   * target is final because the anonymous click listeners call its methods.
   */
  public MyAppliancesFragment_ViewBinding(final MyAppliancesFragment target, View source) {
    this.target = target;

    target.navigationHeaderView = Utils.findRequiredViewAsType(source, R.id.appliances_header, "field 'navigationHeaderView'", NavigationHeaderView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.connect_appliance_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.notificationImage = Utils.findRequiredViewAsType(source, R.id.added_image, "field 'notificationImage'", ImageView.class);
    target.notificationText = Utils.findRequiredViewAsType(source, R.id.added_text, "field 'notificationText'", TextView.class);
    target.premiumText = Utils.findRequiredViewAsType(source, R.id.appliance_brand_premium_text, "field 'premiumText'", TextView.class);
    View view;
    // The description names both the field and the method, so an error about a missing view
    // mentions both.
    view = Utils.findRequiredView(source, R.id.appliance_brand_premium_learn_more_button, "field 'applianceBrandPremiumButton' and method 'tryPremiumlearnMoreButtonOnClick'");
    // castView checks that the found view is a TextView and throws with the field description if
    // it is not.
    target.applianceBrandPremiumButton = Utils.castView(view, R.id.appliance_brand_premium_learn_more_button, "field 'applianceBrandPremiumButton'", TextView.class);
    applianceBrandPremiumButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tryPremiumlearnMoreButtonOnClick();
      }
    });
    target.applianceBrandPremiumLearnMoreLayout = Utils.findRequiredViewAsType(source, R.id.appliance_brand_premium_learn_more_layout, "field 'applianceBrandPremiumLearnMoreLayout'", RelativeLayout.class);
    target.addedRemovedIcon = Utils.findRequiredViewAsType(source, R.id.added_removed_icon, "field 'addedRemovedIcon'", ImageView.class);
    target.notificationArrow = Utils.findRequiredView(source, R.id.notification_arrow_right, "field 'notificationArrow'");
    target.notification = Utils.findRequiredView(source, R.id.my_appliances_notification_layout, "field 'notification'");
    // This button has no fragment field; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.appliance_tutorial_learn_button, "method 'learnMoreOnClick'");
    learnButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.learnMoreOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.appliance_tutorial_close_button, "method 'closeTutorialOnClick'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeTutorialOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyAppliancesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationHeaderView = null;
    target.recyclerView = null;
    target.notificationImage = null;
    target.notificationText = null;
    target.premiumText = null;
    target.applianceBrandPremiumButton = null;
    target.applianceBrandPremiumLearnMoreLayout = null;
    target.addedRemovedIcon = null;
    target.notificationArrow = null;
    target.notification = null;

    // Removing the listeners stops these views from keeping a reference to the fragment after
    // unbind.
    applianceBrandPremiumButtonView.setOnClickListener(null);
    applianceBrandPremiumButtonView = null;
    learnButtonView.setOnClickListener(null);
    learnButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
