package com.tellebex.android.ui.common.viewholders;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public class OutlineOval extends ViewOutlineProvider {
  private int size;
  private int padding;

  public OutlineOval(int size, int padding) {
    this.size = size;
    this.padding = padding;
  }

  @Override
  public void getOutline(View view, Outline outline) {
    // The oval runs from x = padding to size and y = 0 to size, so padding only moves the left
    // edge. Size 100 with padding 10 gives a 90 by 100 oval.
    outline.setOval(padding, 0, size, size);
  }
}
