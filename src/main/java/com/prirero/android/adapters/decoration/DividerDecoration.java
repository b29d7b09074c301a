/*
 * Reserves space for and draws a divider between list items, as described by a ListDivider from
 * the list's nav document; with no ListDivider it does nothing. getItemOffsets puts the divider
 * after each item except the last item (linear), the last row (grid) and items rejected by
 * shouldAddDivider. Only the "line" type gets a drawable, a ColorDrawable in the colour parsed by
 * ThemeHelper. onDraw paints it only for that type, calling getItemOffsets again to find where
 * each visible child's divider goes. The size is kept in a field that offset calculation sets and
 * drawing reads.
 */
package com.prirero.android.adapters.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.navdoc.BlocksListNavDoc;

import o.LogUtilsKt;
import o.MainApplication;
import o.UndecoratedView;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    private BlocksListRecyclerAdapter adapter;
    private BlocksListNavDoc.ListDivider listDivider;

    private int dividerSize;

    private Drawable drawable;

    /**
     * Scratch rectangle that drawHorizontal reuses for each child's offsets instead of allocating
     * one per child.
     */
    private final Rect offsets = new Rect();

    public DividerDecoration(BlocksListRecyclerAdapter adapter, BlocksListNavDoc.ListDivider listDivider) {
        this.adapter = adapter;
        this.listDivider = listDivider;

        // The drawable is created only for the "line" type, and onDraw calls drawHorizontal only
        // for that type, so other types never reach the null drawable.
        if (listDivider != null && "line".equals(listDivider.getType())) {
            ThemeHelper themeHelper = ThemeHelper.getInstance();
            // The colour string from the divider is parsed together with a colour read from the
            // app resources as the second argument.
            drawable = new ColorDrawable(themeHelper.parseColor(listDivider.getColor(), MainApplication.instance.getResources().getColor(2131099809)));
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (listDivider == null) {
            return;
        }

        final int childAdapterPosition = parent.getChildAdapterPosition(view);

        if (!shouldAddDivider(view, childAdapterPosition)) {
            return;
        }

        // A size of exactly 1 stays a single raw pixel, while other sizes go through
        // LogUtilsKt.dpToPx. The result is kept in a field that drawHorizontal reads, so drawing
        // uses the last size computed here; it is 0 until then.
        if (listDivider.getSize() == 1) {
            dividerSize = 1;
        } else {
            dividerSize = (int) LogUtilsKt.dpToPx(listDivider.getSize());
        }

        // GridLayoutManager extends LinearLayoutManager, so it must be checked before the linear
        // branch.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // Rounded up to whole rows, so that the last spanCount positions are the last row.
            int itemCount = (parent.getAdapter().getItemCount() + spanCount - 1) / spanCount * spanCount;
            // With 7 items and 3 columns itemCount becomes 9, so positions below 6 get a bottom
            // divider and position 6, alone on the last row, does not.
            getGridItemOffsets(outRect, childAdapterPosition, spanCount, itemCount);

        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // Here the raw count is used, so the last spanCount adapter positions skip the divider
            // whichever columns they were placed in.
            int itemCount = parent.getAdapter().getItemCount();
            getGridItemOffsets(outRect, childAdapterPosition, spanCount, itemCount);

        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {

            int orientation = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // Every item but the last gets a divider on its right, since a horizontal list
                // runs left to right.
                if (childAdapterPosition < parent.getAdapter().getItemCount() -1) {
                    outRect.right = dividerSize;
                }
            } else { //Vertical
                if (childAdapterPosition < parent.getAdapter().getItemCount() -1) {
                    outRect.bottom = dividerSize;
                }
            }

        }
    }

    private boolean shouldAddDivider(View view, int childAdapterPosition) {
        // Views without an adapter position get a divider unless they are UndecoratedView;
        // positioned items skip it when the adapter marks them elevated, the same items
        // CardMarginDecoration gives margins to.
        if (childAdapterPosition == RecyclerView.NO_POSITION) {
            if (view instanceof UndecoratedView) {
                return false;
            }
        } else if (adapter != null && adapter.isElevated(childAdapterPosition)) {
            return false;
        }

        return true;
    }

    private void getGridItemOffsets(Rect outRect, int childAdapterPosition, int spanCount, int itemCount) {
        // For grids the divider goes below every position under itemCount minus spanCount, which
        // leaves out the last row.
        if (childAdapterPosition < itemCount - spanCount) {
            outRect.bottom = dividerSize;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (listDivider == null) {
            return;
        }

        // Other divider types only reserve space in getItemOffsets; drawing is left to the
        // superclass.
        if ("line".equals(listDivider.getType())) {
            drawHorizontal(c, parent);
        } else {
            super.onDraw(c, parent);
        }
    }

    /**
     * Draws a bar dividerSize thick in the space reserved beside each child: across the padded
     * width of the list just below its bottom margin, or along its height just right of its right
     * margin.
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            int childAdapterPosition = parent.getChildAdapterPosition(child);
            if (!shouldAddDivider(child, childAdapterPosition)) {
                continue;
            }

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // This decoration's own offsets; the layout manager's sum holds the other decorations' too.
            getItemOffsets(offsets, child, parent, null);
            // A right offset means a horizontal list, so the bar is vertical and spans the child's
            // height including its margins; otherwise a bottom offset gives a bar across the
            // padded list width.
            if (offsets.right > 0) {
                final int barLeft = child.getRight() + params.rightMargin;
                drawable.setBounds(barLeft, child.getTop() - params.topMargin, barLeft + dividerSize, child.getBottom() + params.bottomMargin);
            } else if (offsets.bottom > 0) {
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + dividerSize;
                drawable.setBounds(left, top, right, bottom);
            } else {
                // Children with no divider offset, such as the last item, are skipped without
                // drawing.
                continue;
            }

            drawable.draw(c);
        }
    }

}
