/*
 * Looks up the activity's header, ready-by text and step list by id and stores them in its fields,
 * then clears them on unbind. A missing view or a view of the wrong type throws while binding.
 */
package com.tellebex.android.ui.cooking.timer;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellebex.android.R;
import com.tellebex.android.ui.common.headers.BackHeader;

public class StepsAndTimers_ViewBinding implements Unbinder {
  private StepsAndTimers target;

  public StepsAndTimers_ViewBinding(StepsAndTimers target) {
    // Without a given root, the search uses the window's decor view, so it must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public StepsAndTimers_ViewBinding(StepsAndTimers target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.steps_and_timers_header, "field 'header'", BackHeader.class);
    target.readyBy = Utils.findRequiredViewAsType(source, R.id.steps_and_timers_ready_by, "field 'readyBy'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.steps_and_timers_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StepsAndTimers target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.readyBy = null;
    target.recyclerView = null;
  }
}
