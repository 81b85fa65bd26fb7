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
    // The oval runs from padding to size - padding on both axes, so padding insets every
    // edge. Size 100 with padding 10 gives an 80 by 80 oval.
    outline.setOval(padding, padding, size - padding, size - padding);
  }
}
