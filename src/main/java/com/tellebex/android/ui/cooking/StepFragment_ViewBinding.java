/*
 * Connects StepFragment's fields to the views of its layout and wires clicks on player and step
 * controls to fragment methods, then undoes both on unbind. Required lookups throw when a view is
 * missing. Optional lookups and plain findViewById leave the field null, so scrollView,
 * recyclerView, stepNumText, bottomView, indicatorView, name, stepHeaderLayout, readyToEat and
 * recycleViewLayout may be null in the fragment. Each clickable view is kept in its own field so
 * unbind can detach its listener.
 */
package com.tellebex.android.ui.cooking;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.tellebex.android.R;
import com.tellebex.android.ui.common.views.FakePagerIndicator;
import com.tellebex.android.ui.common.views.FontTextView;
import com.tellebex.android.ui.cooking.video.TouchSeekBar;

public class StepFragment_ViewBinding implements Unbinder {
  public StepFragment_ViewBinding(final StepFragment target, View source) {
    this.target = target;

    // Optional lookup: the field stays null if this layout has no such view, but a view of another
    // type still throws.
    target.scrollView = Utils
            .findOptionalViewAsType(source, R.id.step_scrollview, "field 'scrollView'", HorizontalNestedScroll.class);
    target.recyclerView = Utils
            .findOptionalViewAsType(source, R.id.cooking_step_recycler_view, "field 'recyclerView'",
                    RecyclerView.class);
    target.player = Utils.findRequiredViewAsType(source, R.id.exoplayer, "field 'player'", PlayerView.class);
    View view;
    // The same view supplies both the next field and its click handler, so the view is also
    // remembered in nextClickTarget for unbind.
    view = Utils.findRequiredView(source, R.id.exo_player_next, "field 'next' and method 'next'");
    target.next = Utils.castView(view, R.id.exo_player_next, "field 'next'",
            ImageView.class);
    nextClickTarget = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap calls next once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next();
      }
    });
    view = Utils.findRequiredView(source, R.id.full_screen, "field 'fullScreen' and method 'fullScreen'");
    target.fullScreen = Utils.castView(view, R.id.full_screen, "field 'fullScreen'",
            ImageView.class);
    fullScreenClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fullScreen();
      }
    });
    target.stepNumText = Utils
            .findOptionalViewAsType(source, R.id.step_num, "field 'stepNumText'", FontTextView.class);
    // Plain findViewById with no type check: the field is null when the view is absent.
    target.bottomView = source.findViewById(R.id.bottom_view);
    target.indicatorView = Utils.findOptionalViewAsType(source, R.id.step_page_indicator, "field 'indicatorView'",
            FakePagerIndicator.class);
    target.name = Utils
            .findOptionalViewAsType(source, R.id.cooking_step_name, "field 'name'", FontTextView.class);
    target.stepHeaderLayout = Utils
            .findOptionalViewAsType(source, R.id.step_header, "field 'stepHeaderLayout'", LinearLayout.class);
    // readyToEat is optional. castView on a null view yields null, and the click handler and its
    // target are set only when the view exists.
    view = source.findViewById(R.id.ready_to_eat);
    target.readyToEat = Utils.castView(view, R.id.ready_to_eat, "field 'readyToEat'",
            TextView.class);
    if (view != null) {
      readyToEatClickTarget = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.readyToEat();
        }
      });
    }
    // From here the player controls are required again, so a layout without them fails at bind
    // time.
    target.exoProgress = Utils.findRequiredViewAsType(source, R.id.exo_progress, "field 'exoProgress'", TouchSeekBar.class);
    target.controlButtons = Utils.findRequiredView(source, R.id.exo_player_control_buttons, "field 'controlButtons'");
    target.position = Utils.findRequiredView(source, R.id.exo_position, "field 'position'");
    target.duration = Utils.findRequiredView(source, R.id.exo_duration, "field 'duration'");
    view = Utils.findRequiredView(source, R.id.exo_prev, "field 'prev' and method 'prev'");
    target.prev = Utils.castView(view, R.id.exo_prev, "field 'prev'", ImageButton.class);
    prevClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.prev();
      }
    });
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitle'", FontTextView.class);
    target.videoTitleBackground = Utils.findRequiredViewAsType(source, R.id.video_title_background, "field 'videoTitleBackground'", ImageView.class);
    target.recycleViewLayout = Utils.findOptionalViewAsType(source, R.id.header_recycleview_layout, "field 'recycleViewLayout'", RelativeLayout.class);
    target.playerImage = Utils.findRequiredViewAsType(source, R.id.cook_player_image, "field 'playerImage'", ImageView.class);
    // slideDown, pause and play are bound only as click handlers and have no view field, so their
    // views are kept solely to clear the listeners later.
    view = Utils.findRequiredView(source, R.id.step_slide_down, "method 'slideDown'");
    slideDownClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.slideDown();
      }
    });
    view = Utils.findRequiredView(source, R.id.exo_pause, "method 'pause'");
    pauseClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pause();
      }
    });
    view = Utils.findRequiredView(source, R.id.exo_play, "method 'play'");
    playClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.play();
      }
    });
  }

  /**
   * A second call throws because target is already null. Fields are nulled first, then each
   * listener is removed. The readyToEat target is checked because it is null when the layout
   * lacked that view.
   */
  public void unbind() {
    StepFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.scrollView = null;
    target.recyclerView = null;
    target.player = null;
    target.next = null;
    target.fullScreen = null;
    target.stepNumText = null;
    target.bottomView = null;
    target.indicatorView = null;
    target.name = null;
    target.stepHeaderLayout = null;
    target.readyToEat = null;
    target.exoProgress = null;
    target.controlButtons = null;
    target.position = null;
    target.duration = null;
    target.prev = null;
    target.videoTitle = null;
    target.videoTitleBackground = null;
    target.recycleViewLayout = null;
    target.playerImage = null;

    nextClickTarget.setOnClickListener(null);
    nextClickTarget = null;
    fullScreenClickTarget.setOnClickListener(null);
    fullScreenClickTarget = null;
    if (readyToEatClickTarget != null) {
      readyToEatClickTarget.setOnClickListener(null);
      readyToEatClickTarget = null;
    }
    prevClickTarget.setOnClickListener(null);
    prevClickTarget = null;
    slideDownClickTarget.setOnClickListener(null);
    slideDownClickTarget = null;
    pauseClickTarget.setOnClickListener(null);
    pauseClickTarget = null;
    playClickTarget.setOnClickListener(null);
    playClickTarget = null;
  }

  /**
   * Null after unbind, which is what the repeated-unbind check relies on.
   */
  private StepFragment target;

  private View nextClickTarget;

  private View fullScreenClickTarget;

  /**
   * Null whenever the layout has no ready_to_eat view.
   */
  private View readyToEatClickTarget;

  private View prevClickTarget;

  private View slideDownClickTarget;

  private View pauseClickTarget;

  private View playClickTarget;
}
