/*
 * Connects ApplianceRegistrationActivity's view fields to the views in its window and sends taps
 * on the submit button to its submitOnClick method. The two-argument constructor looks up each
 * required view by id and casts it to the field's type, so a missing or mistyped view fails at
 * bind time with a message naming the field. The one-argument constructor does the same starting
 * from the window's decor view. unbind undoes all of this by nulling every bound field and
 * detaching the click listener.
 */
package com.tellebex.android.ui.navigation.appliance.brand.registration;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellebex.android.R;
import com.tellebex.android.ui.common.headers.BackHeader;
import com.tellebex.android.ui.common.views.FontTextView;

public class ApplianceRegistrationActivity_ViewBinding implements Unbinder {
  private ApplianceRegistrationActivity target;

  /**
   * Holds the submit button only so unbind can remove its listener. The activity has no field for
   * this button.
   */
  private View view7f0904f1;

  public ApplianceRegistrationActivity_ViewBinding(ApplianceRegistrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplianceRegistrationActivity_ViewBinding(ApplianceRegistrationActivity target,
      View source) {
    this.target = target;

    target.modelId = Utils.findRequiredViewAsType(source, R.id.appliance_registration_model_id, "field 'modelId'", ApprovedEditText.class);
    target.purchaseDate = Utils.findRequiredViewAsType(source, R.id.appliance_registration_purchase_date, "field 'purchaseDate'", ApprovedEditText.class);
    target.firstName = Utils.findRequiredViewAsType(source, R.id.appliance_registration_first_name, "field 'firstName'", ApprovedEditText.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.appliance_registration_last_name, "field 'lastName'", ApprovedEditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.appliance_registration_email, "field 'email'", ApprovedEditText.class);
    target.backHeader = Utils.findRequiredViewAsType(source, R.id.appliance_registration_header, "field 'backHeader'", BackHeader.class);
    target.disclaimerText = Utils.findRequiredViewAsType(source, R.id.disclaimer_text, "field 'disclaimerText'", FontTextView.class);
    target.applianceImage = Utils.findRequiredViewAsType(source, R.id.appliance_image, "field 'applianceImage'", ImageView.class);
    View view;
    // The description text is used in the error message if no view with this id exists in the
    // layout.
    view = Utils.findRequiredView(source, R.id.submit_button, "method 'submitOnClick'");
    this.view7f0904f1 = view;
    // DebouncingOnClickListener ignores a repeat tap that arrives before the main thread has
    // handled the first one, so a quick double tap reaches submitOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    ApplianceRegistrationActivity target = this.target;
    // target is cleared just below, so a second call to unbind fails here instead of touching
    // views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modelId = null;
    target.purchaseDate = null;
    target.firstName = null;
    target.lastName = null;
    target.email = null;
    target.backHeader = null;
    target.disclaimerText = null;
    target.applianceImage = null;

    // Removing the listener stops a late tap from calling into an activity whose fields are now
    // null.
    this.view7f0904f1.setOnClickListener(null);
    this.view7f0904f1 = null;
  }
}
