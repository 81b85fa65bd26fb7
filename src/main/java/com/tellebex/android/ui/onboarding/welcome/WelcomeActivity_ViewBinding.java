/*
 * Binds the welcome screen's views and click handlers, and later releases them. The binding holds
 * the activity and the two clickable views between the constructor and unbind, and unbind clears
 * them in turn. It can be unbound only once.
 */
package com.tellebex.android.ui.onboarding.welcome;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rd.PageIndicatorView;
import com.tellebex.android.R;

/**
 * Finds the welcome screen's views and wires the get-started and skip clicks; unbind reverses
 * both.
 */
public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View getStartedButtonView;

  private View skipView;

  /**
   * Looks views up under the decor view, so the content view must already be set when this binding
   * is created.
   */
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Looks views up under the decor view, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception that names the field when the id is missing or the
    // view has another type.
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.pager_indicator, "field 'indicatorView'", PageIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.welcome_viewpager, "field 'viewPager'", ViewPager.class);
    target.signIn = Utils.findRequiredViewAsType(source, R.id.sign_in_text_view, "field 'signIn'", TextView.class);
    // This view backs both a field and a click method, so the description names both for the error
    // message.
    view = Utils.findRequiredView(source, R.id.get_started_button, "field 'getStartedButton' and method 'getStarted'");
    target.getStartedButton = Utils.castView(view, R.id.get_started_button, "field 'getStartedButton'", TextView.class);
    // The view is kept so unbind can remove its listener after the field has been cleared.
    getStartedButtonView = view;
    // The debouncing listener ignores further clicks until its reset runs on the main thread, so a
    // double tap calls getStarted once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getStarted();
      }
    });
    target.innitLogo = Utils.findRequiredViewAsType(source, R.id.innit_logo, "field 'innitLogo'", ImageView.class);
    // skip has no field; the view is held only so its listener can be detached.
    view = Utils.findRequiredView(source, R.id.skip, "method 'skip'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skip();
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so any later unbind hits the check above.
    this.target = null;

    target.indicatorView = null;
    target.viewPager = null;
    target.signIn = null;
    target.getStartedButton = null;
    target.innitLogo = null;

    getStartedButtonView.setOnClickListener(null);
    getStartedButtonView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
