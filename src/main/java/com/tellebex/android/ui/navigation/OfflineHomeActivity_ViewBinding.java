/*
 * Butter Knife binding that finds five views of the offline home screen inside a root view, stores
 * them in the activity's fields, and nulls those fields again on unbind. Each lookup is required,
 * so a missing id or a view of the wrong type throws during construction.
 */
package com.tellebex.android.ui.navigation;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;
import com.tellebex.android.ui.common.headers.NavigationHeaderView;

public class OfflineHomeActivity_ViewBinding implements Unbinder {
  private OfflineHomeActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  public OfflineHomeActivity_ViewBinding(OfflineHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OfflineHomeActivity_ViewBinding(OfflineHomeActivity target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.offline_home_header, "field 'header'", NavigationHeaderView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.offline_home_recylcer_view, "field 'recyclerView'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.offline_home_progress, "field 'progress'", ProgressBar.class);
    target.progressLayout = Utils.findRequiredView(source, R.id.offline_home_progress_layout, "field 'progressLayout'");
    target.downloadText = Utils.findRequiredViewAsType(source, R.id.download_text, "field 'downloadText'", TextView.class);
  }

  @Override
  public void unbind() {
    OfflineHomeActivity target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.recyclerView = null;
    target.progress = null;
    target.progressLayout = null;
    target.downloadText = null;
  }
}
