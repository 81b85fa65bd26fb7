/*
 * A ButterKnife binding for AppRatingActivity. The constructor looks up the three views under a
 * root view, stores them in the activity's fields, and attaches debounced click listeners that
 * call rateApp and maybeLater. unbind clears those fields and listeners and can run only once.
 */
package com.tellebex.android.ui.common.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellebex.android.R;

public class AppRatingActivity_ViewBinding implements Unbinder {
  private AppRatingActivity target;

  private View appRatingButtonView;

  private View maybeLaterView;

  public AppRatingActivity_ViewBinding(AppRatingActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AppRatingActivity_ViewBinding(final AppRatingActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing, and the quoted text names the field in that
    // error.
    target.background = Utils.findRequiredViewAsType(source, R.id.app_rating_background_image, "field 'background'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.app_rating_button, "field 'appRatingBtn' and method 'rateApp'");
    target.appRatingBtn = Utils.castView(view, R.id.app_rating_button, "field 'appRatingBtn'", TextView.class);
    appRatingButtonView = view;
    // The debouncing listener suppresses rapid repeat clicks before rateApp runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rateApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.app_rating_maybe_later, "field 'maybeLater' and method 'maybeLater'");
    target.maybeLater = Utils.castView(view, R.id.app_rating_maybe_later, "field 'maybeLater'", TextView.class);
    maybeLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.maybeLater();
      }
    });
  }

  @Override
  public void unbind() {
    AppRatingActivity target = this.target;
    // A second unbind call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background = null;
    target.appRatingBtn = null;
    target.maybeLater = null;

    // Removing the listeners stops the views from keeping the activity reachable through them.
    appRatingButtonView.setOnClickListener(null);
    appRatingButtonView = null;
    maybeLaterView.setOnClickListener(null);
    maybeLaterView = null;
  }
}
