package com.tellebex.android.ui.navigation.profile;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Sets the spacing on the grid RecyclerView.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

  /**
   * Must be positive, because position and offsets are divided by it.
   */
  private int spanCount;

  private int spacing;

  private boolean includeEdge;


  /**
   * Creates a decoration for a two-column grid without edge spacing.
   *
   * @param spacing The separation space.
   */
  public SpacesItemDecoration(int spacing) {
    this.spacing = spacing;
    this.spanCount = 2;
    this.includeEdge = false;
  }

  public SpacesItemDecoration(int spanCount, int spacing, boolean includeEdge) {
    this.spacing = spacing;
    this.spanCount = spanCount;
    this.includeEdge = includeEdge;
  }

  /**
   * Calculates the spacing for column and row position.
   */
  @Override
  public void getItemOffsets(Rect outRect, View view,
      RecyclerView parent, RecyclerView.State state) {

    // Columns assume items fill the grid row by row, spanCount per row.
    int position = parent.getChildAdapterPosition(view); // item position
    int column = position % spanCount; // item column

    if (includeEdge) {
      // Example with spacing 10 and spanCount 2: column 0 gets left 10 and right 5, column 1 gets
      // left 5 and right 10. Every gap, edges included, is 10.
      outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
      outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

      if (position < spanCount) { // top edge
        outRect.top = spacing;
      }
      outRect.bottom = spacing; // item bottom
    } else {
      // Example with spacing 10 and spanCount 2: column 0 gets left 0 and right 5, column 1 gets
      // left 5 and right 0. Outer edges stay 0.
      outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
      outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
      // Only rows after the first get a top gap, so the first row touches the top edge.
      if (position >= spanCount) {
        outRect.top = spacing; // item top
      }
    }
  }
}
