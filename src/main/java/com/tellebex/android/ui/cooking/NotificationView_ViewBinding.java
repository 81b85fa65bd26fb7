/*
 * Looks up the five NotificationView child views by id and assigns them to the view's fields, then
 * clears them again on unbind.
 */
package com.tellebex.android.ui.cooking;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;

public class NotificationView_ViewBinding implements Unbinder {
  /**
   * The source is the view itself because NotificationView inflates its layout into itself.
   */
  public NotificationView_ViewBinding(NotificationView target) {
    this(target, target);
  }

  /**
   * Every lookup is required, so a missing id or a view of the wrong type makes construction throw
   * instead of leaving a null field.
   */
  public NotificationView_ViewBinding(NotificationView target, View source) {
    this.target = target;
    target.notificationImage = Utils.findRequiredViewAsType(
            source, R.id.added_to_plan_image, "field 'notificationImage'", ImageView.class);
    target.notificationText =
        Utils.findRequiredViewAsType(
            source,
            R.id.added_to_plan_text,
            "field 'notificationText'",
            TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.added_removed_icon, "field 'icon'",
            ImageView.class);
    target.notificationArrow = Utils.findRequiredView(source, R.id.notification_arrow_right,
            "field 'notificationArrow'");
    target.notification = Utils
        .findRequiredView(source, R.id.meal_builder_notification_layout, "field 'notification'");
  }

  /**
   * Unbinding works only once: a second call finds target null and throws. Clearing the fields
   * drops the references to the child views.
   */
  public void unbind() {
    NotificationView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      target.notificationImage = null;
      target.notificationText = null;
      target.icon = null;
      target.notificationArrow = null;
      target.notification = null;
    }
  }

  private NotificationView target;
}
