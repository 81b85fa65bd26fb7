/*
 * Assigns the sign-in activity's back header, launch screen and login container from the view
 * tree, and clears them again in unbind.
 */
package com.tellebex.android.ui.onboarding.login;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;
import com.tellebex.android.ui.common.headers.BackHeader;

public class NewSignInActivity_ViewBinding implements Unbinder {
  private NewSignInActivity target;

  public NewSignInActivity_ViewBinding(NewSignInActivity target) {
    // With no root given, the lookups search the window's decor view, which holds the whole
    // content layout, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public NewSignInActivity_ViewBinding(NewSignInActivity target, View source) {
    this.target = target;

    target.backHeader = Utils.findRequiredViewAsType(source, R.id.sign_in_back_header, "field 'backHeader'", BackHeader.class);
    target.launchScreenView = Utils.findRequiredViewAsType(source, R.id.launch_screen_view, "field 'launchScreenView'", RelativeLayout.class);
    target.loginViewContainer = Utils.findRequiredViewAsType(source, R.id.login_view_container, "field 'loginViewContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewSignInActivity target = this.target;
    // A second unbind throws because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backHeader = null;
    target.launchScreenView = null;
    target.loginViewContainer = null;
  }
}
