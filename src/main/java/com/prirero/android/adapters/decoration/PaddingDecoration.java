/*
 * Adds padding around the whole list content by giving offsets only to items on its edges, for
 * grid, staggered-grid and linear layouts. The first row or column gets the leading padding and
 * the last row or column the trailing padding. The last row of a vertical list or grid also gets
 * additionalPaddingAfterLast below it. Vertical linear lists pad both sides of every item, while
 * horizontal ones pad only the first item's left and the last item's right.
 */
package com.prirero.android.adapters.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class PaddingDecoration extends RecyclerView.ItemDecoration {

    private int horizontalPadding;
    private int verticalPadding;
    private int additionalPaddingAfterLast;

    public PaddingDecoration(int horizontalPadding, int verticalPadding, int additionalPaddingAfterLast) {
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.additionalPaddingAfterLast = additionalPaddingAfterLast;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);

        // GridLayoutManager extends LinearLayoutManager, so the grid branch has to come first.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // Column as position modulo span count holds only while every item spans one column.
            int spanIndex = position % spanCount;
            // Rounded up to whole rows, so that the last spanCount positions are the last row.
            int itemCount = (parent.getAdapter().getItemCount() + spanCount - 1) / spanCount * spanCount;
            // With 5 items and 2 columns itemCount becomes 6, so positions 4 and 5 count as the
            // last row and position 4 gets the bottom padding though it sits alone.
            getGridItemOffsets(outRect, position, spanIndex, spanCount, itemCount);

        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            int spanIndex = lp.getSpanIndex();
            // The raw count is used here, so the last spanCount adapter positions get bottom
            // padding whichever columns they landed in.
            int itemCount = parent.getAdapter().getItemCount();
            getGridItemOffsets(outRect, position, spanIndex, spanCount, itemCount);

        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // first/last items get the outer padding
                if (position == 0) {
                    outRect.left = horizontalPadding;
                }
                // Tested separately from position 0, so a single-item list gets padding on both
                // sides.
                if (position == parent.getAdapter().getItemCount() - 1) {
                    outRect.right = horizontalPadding;
                }

            } else { //Vertical
                if (position == 0) {
                    outRect.top = verticalPadding;
                }

                if (position == parent.getAdapter().getItemCount() - 1) {
                    // The extra space goes only below the last item, added to the normal vertical
                    // padding.
                    outRect.bottom = verticalPadding + additionalPaddingAfterLast;
                }

                outRect.left = horizontalPadding;
                outRect.right = horizontalPadding;
            }
        }
    }

    private void getGridItemOffsets(Rect outRect, int position, int spanIndex, int spanCount, int itemCount) {
        // items on the first row get top padding
        if (position < spanCount) {
            outRect.top = verticalPadding;
        }

        //if on last row, add padding down
        if (position >= itemCount - spanCount) {
            outRect.bottom = verticalPadding + additionalPaddingAfterLast;
        }

        // first and last columns get the side padding
        if (spanIndex == 0) {
            outRect.left = horizontalPadding;
        }

        // Not an else-if, so with a single column each item gets both side paddings.
        if (spanIndex == spanCount - 1) {
            outRect.right = horizontalPadding;
        }
    }

}
