/*
 * Connects WebViewActivity's layout views to its fields and its two footer buttons to its click
 * handlers, and unbind undoes all of it. Each lookup by id throws if the view is missing or has
 * the wrong type; the WebView field is left alone because onCreate creates it.
 */
package com.tellebex.android.ui.common.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellebex.android.R;
import com.tellebex.android.ui.common.headers.BackHeader;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View leftButtonView;

  private View rightButtonView;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Searches the whole window through the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.webViewContainer = Utils.findRequiredViewAsType(source, R.id.webview_container, "field 'webViewContainer'", FrameLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.webview_back_header, "field 'header'", BackHeader.class);
    target.footer = Utils.findRequiredView(source, R.id.preview_footer_layout, "field 'footer'");
    view = Utils.findRequiredView(source, R.id.left_button, "field 'leftButton' and method 'leftButtonClicked'");
    target.leftButton = Utils.castView(view, R.id.left_button, "field 'leftButton'", TextView.class);
    leftButtonView = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a fast
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.leftButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_button, "field 'rightButton' and method 'rightButtonlicked'");
    target.rightButton = Utils.castView(view, R.id.right_button, "field 'rightButton'", TextView.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rightButtonlicked();
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewContainer = null;
    target.header = null;
    target.footer = null;
    target.leftButton = null;
    target.rightButton = null;

    // Clearing the listeners drops the references to the activity that the anonymous listeners
    // hold.
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
  }
}
