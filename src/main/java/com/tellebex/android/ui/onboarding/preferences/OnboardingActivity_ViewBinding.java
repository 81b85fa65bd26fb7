/*
 * Binds OnboardingActivity's annotated view fields by looking up ids in a root view, and clears
 * them again in unbind. The four required views must exist in the layout, while the page indicator
 * may be absent and then stays null.
 */
package com.tellebex.android.ui.onboarding.preferences;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;
import com.tellebex.android.ui.common.headers.BackHeader;
import com.tellebex.android.ui.common.views.FakePagerIndicator;

public class OnboardingActivity_ViewBinding implements Unbinder {
  private OnboardingActivity target;

  @UiThread
  public OnboardingActivity_ViewBinding(OnboardingActivity target) {
    // Uses the window's decor view as the root, so it only finds views after setContentView, which
    // onCreate calls before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnboardingActivity_ViewBinding(OnboardingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or of a different type; the quoted name
    // appears in that error message.
    target.onboardingViewPager = Utils.findRequiredViewAsType(source, R.id.onboarding_view_pager, "field 'onboardingViewPager'", ViewPager.class);
    target.backHeader = Utils.findRequiredViewAsType(source, R.id.onboarding_back_header, "field 'backHeader'", BackHeader.class);
    target.launchScreenView = Utils.findRequiredViewAsType(source, R.id.launch_screen_view, "field 'launchScreenView'", RelativeLayout.class);
    target.onboardingLayoutView = Utils.findRequiredViewAsType(source, R.id.onboarding_layout, "field 'onboardingLayoutView'", RelativeLayout.class);
    // Optional lookup: if the layout has no indicator, the field is set to null instead of
    // throwing.
    target.indicatorView = Utils.findOptionalViewAsType(source, R.id.onboarding_page_indicator, "field 'indicatorView'", FakePagerIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnboardingActivity target = this.target;
    // A second unbind call throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's views be released after unbinding.
    target.onboardingViewPager = null;
    target.backHeader = null;
    target.launchScreenView = null;
    target.onboardingLayoutView = null;
    target.indicatorView = null;
  }
}
