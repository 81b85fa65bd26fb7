/*
 * Looks up ExtendedPlayerView's seven bound views by id in a source view and nulls them again on
 * unbind, following ButterKnife's Unbinder contract.
 */
package com.tellebex.android.ui.cooking.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;

public class ExtendedPlayerView_ViewBinding implements Unbinder {
  private ExtendedPlayerView target;

  public ExtendedPlayerView_ViewBinding(ExtendedPlayerView target) {
    // The view itself is the source, matching ButterKnife.bind(this) in the constructor.
    this(target, target);
  }

  public ExtendedPlayerView_ViewBinding(ExtendedPlayerView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing; the typed ones also throw when the view is not the
    // declared ImageView, TouchSeekBar or FrameLayout.
    target.controlButtons = Utils.findRequiredView(source, R.id.exo_player_control_buttons, "field 'controlButtons'");
    target.position = Utils.findRequiredView(source, R.id.exo_position, "field 'position'");
    target.duration = Utils.findRequiredView(source, R.id.exo_duration, "field 'duration'");
    target.fullScreen = Utils.findRequiredViewAsType(source, R.id.full_screen, "field 'fullScreen'", ImageView.class);
    target.slideDown = Utils.findRequiredView(source, R.id.step_slide_down, "field 'slideDown'");
    target.timeBar = Utils.findRequiredViewAsType(source, R.id.exo_progress, "field 'timeBar'", TouchSeekBar.class);
    target.controlsBackground = Utils.findRequiredViewAsType(source, R.id.control_background, "field 'controlsBackground'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ExtendedPlayerView target = this.target;
    // A second unbind throws; after the first, hideController finds controlButtons null and does
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.controlButtons = null;
    target.position = null;
    target.duration = null;
    target.fullScreen = null;
    target.slideDown = null;
    target.timeBar = null;
    target.controlsBackground = null;
  }
}
