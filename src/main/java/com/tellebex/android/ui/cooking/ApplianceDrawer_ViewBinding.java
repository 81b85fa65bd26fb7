/*
 * Butterknife view binding for ApplianceDrawer: the constructor looks up each child view by
 * resource id, stores it in the drawer's fields and attaches debounced click handlers that call
 * the drawer's methods. unbind() reverses this by clearing the fields and the listeners. The
 * binding holds the drawer and the six clickable views until unbind() runs, so unbind() must come
 * after the constructor and may run only once.
 */
package com.tellebex.android.ui.cooking;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellebex.android.R;

public class ApplianceDrawer_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); unbind() uses a null value here to detect a
   * second call.
   */
  private ApplianceDrawer target;

  /**
   * The six private View fields below keep each clickable view so that unbind() can detach its
   * listener after the drawer's own fields have been nulled.
   */
  private View checkView;

  private View xView;

  private View negativeView;

  private View positiveView;

  private View stopView;

  private View ovenImageShareView;

  /**
   * The drawer is passed as both target and source, so lookups search the drawer's own view
   * hierarchy.
   */
  public ApplianceDrawer_ViewBinding(ApplianceDrawer target) {
    this(target, target);
  }

  public ApplianceDrawer_ViewBinding(final ApplianceDrawer target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing from the source. The quoted text names
    // the field (and method) in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.appliance_drawer_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.drawer = Utils.findRequiredView(source, R.id.appliance_drawer_header, "field 'drawer'");
    target.temperatureView = Utils.findRequiredViewAsType(source, R.id.temperature_view, "field 'temperatureView'", TemperatureView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.appliance_drawer_status_text, "field 'status'", TextView.class);
    // Clickable views are bound in three steps: look up the view, store it on the target, and keep
    // a private reference for unbind().
    view = Utils.findRequiredView(source, R.id.appliance_drawer_check, "field 'check' and method 'check'");
    target.check = view;
    checkView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so check() is not
    // run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.check();
      }
    });
    view = Utils.findRequiredView(source, R.id.appliance_drawer_positive_button, "field 'positive' and method 'positive'");
    // castView checks that the view found above is a TextView before assigning it, while the
    // listener stays on the untyped view.
    target.positive = Utils.castView(view, R.id.appliance_drawer_positive_button, "field 'positive'", TextView.class);
    positiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.positive();
      }
    });
    view = Utils.findRequiredView(source, R.id.appliance_drawer_negative_button, "field 'negative' and method 'negative'");
    target.negative = Utils.castView(view, R.id.appliance_drawer_negative_button, "field 'negative'", TextView.class);
    negativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.negative();
      }
    });
    view = Utils.findRequiredView(source, R.id.appliance_drawer_x, "field 'x' and method 'x'");
    target.x = view;
    xView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.x();
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.appliance_drawer_progress, "field 'progress'", ProgressBar.class);
    target.remainingProgress = Utils.findRequiredViewAsType(source, R.id.appliance_drawer_remaining_progress, "field 'remainingProgress'", ProgressBar.class);
    target.passedTime = Utils.findRequiredViewAsType(source, R.id.appliance_drawer_passed_time, "field 'passedTime'", TextView.class);
    target.remainingTime = Utils.findRequiredViewAsType(source, R.id.appliance_drawer_remaining_time, "field 'remainingTime'", TextView.class);
    target.preheatTemperature = Utils.findRequiredViewAsType(source, R.id.preheat_temperature, "field 'preheatTemperature'", TextView.class);
    target.doneBy = Utils.findRequiredViewAsType(source, R.id.appliance_drawer_done_by, "field 'doneBy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.appliance_drawer_stop, "field 'stop' and method 'stop'");
    target.stop = view;
    stopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stop();
      }
    });
    target.remaining = Utils.findRequiredViewAsType(source, R.id.appliance_action_remaining_time, "field 'remaining'", TextView.class);
    target.inAppBody = Utils.findRequiredViewAsType(source, R.id.appliance_drawer_in_app_body, "field 'inAppBody'", TextView.class);
    target.ovenImageView = Utils.findRequiredViewAsType(source, R.id.oven_image, "field 'ovenImageView'", ImageView.class);
    target.imageLayout = Utils.findRequiredView(source, R.id.oven_image_layout, "field 'imageLayout'");
    // The field name and the handler name differ here: the button is stored as ovenImageShareBtn,
    // and a click calls shareImageClick().
    view = Utils.findRequiredView(source, R.id.oven_image_share_button, "field 'ovenImageShareBtn' and method 'shareImageClick'");
    target.ovenImageShareBtn = Utils.castView(view, R.id.oven_image_share_button, "field 'ovenImageShareBtn'", ImageView.class);
    ovenImageShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareImageClick();
      }
    });
    target.nestedScrollView = Utils.findRequiredView(source, R.id.appliance_drawer_nested_scroll, "field 'nestedScrollView'");
  }

  @Override
  public void unbind() {
    ApplianceDrawer target = this.target;
    // A second unbind() fails fast because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.drawer = null;
    target.temperatureView = null;
    target.status = null;
    target.check = null;
    target.positive = null;
    target.negative = null;
    target.x = null;
    target.progress = null;
    target.remainingProgress = null;
    target.passedTime = null;
    target.remainingTime = null;
    target.preheatTemperature = null;
    target.doneBy = null;
    target.stop = null;
    target.remaining = null;
    target.inAppBody = null;
    target.ovenImageView = null;
    target.imageLayout = null;
    target.ovenImageShareBtn = null;
    target.nestedScrollView = null;

    // Listeners are removed only after the target's fields are cleared. The private references are
    // still set at this point, so each view can be detached.
    checkView.setOnClickListener(null);
    checkView = null;
    positiveView.setOnClickListener(null);
    positiveView = null;
    negativeView.setOnClickListener(null);
    negativeView = null;
    xView.setOnClickListener(null);
    xView = null;
    stopView.setOnClickListener(null);
    stopView = null;
    ovenImageShareView.setOnClickListener(null);
    ovenImageShareView = null;
  }
}
