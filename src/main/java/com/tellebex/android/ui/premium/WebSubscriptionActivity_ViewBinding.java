/*
 * Connects a WebSubscriptionActivity to its layout. The constructor finds the container, header
 * and footer views by id under the window's decor view and stores them in the activity's fields.
 * It also gives the premium button a debounced listener that calls startPremiumBtnClicked. unbind
 * nulls those fields, removes the listener, and throws if it runs a second time.
 */
package com.tellebex.android.ui.premium;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellebex.android.R;
import com.tellebex.android.ui.common.headers.XWebHeaderView;

public class WebSubscriptionActivity_ViewBinding implements Unbinder {
  private WebSubscriptionActivity target;

  private View premiumButtonView;

  public WebSubscriptionActivity_ViewBinding(WebSubscriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebSubscriptionActivity_ViewBinding(final WebSubscriptionActivity target, View source) {
    this.target = target;

    View view;
    target.webViewContainer = Utils.findRequiredViewAsType(source, R.id.webview_container, "field 'webViewContainer'", FrameLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.webview_close_header, "field 'header'", XWebHeaderView.class);
    // findRequiredView throws when the id is absent, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.premium_button, "field 'startPremiumBtn' and method 'startPremiumBtnClicked'");
    // Stored as a plain View; the activity casts it to FontTextView itself.
    target.startPremiumBtn = view;
    premiumButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startPremiumBtnClicked();
      }
    });
    // These are bound as plain View, so no type check is made on them.
    target.premiumTitle = Utils.findRequiredView(source, R.id.premium_title_text, "field 'premiumTitle'");
    target.premiumSubText = Utils.findRequiredView(source, R.id.premium_sub_text, "field 'premiumSubText'");
    target.startPremiumFooter = Utils.findRequiredView(source, R.id.get_premium_layout, "field 'startPremiumFooter'");
    target.premiumDivider = Utils.findRequiredView(source, R.id.premium_divider, "field 'premiumDivider'");
  }

  @Override
  public void unbind() {
    WebSubscriptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewContainer = null;
    target.header = null;
    target.startPremiumBtn = null;
    target.premiumTitle = null;
    target.premiumSubText = null;
    target.startPremiumFooter = null;
    target.premiumDivider = null;

    // Detaching the listener drops its reference to the activity.
    premiumButtonView.setOnClickListener(null);
    premiumButtonView = null;
  }
}
