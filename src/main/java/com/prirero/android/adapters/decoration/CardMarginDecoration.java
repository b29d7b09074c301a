/*
 * Gives card items even margins for grid, staggered-grid and linear layouts. The margin is read
 * once from a dimension resource. The adapter decides by position whether an item is elevated and
 * so gets margins at all. Views with no adapter position still get margins unless they are
 * UndecoratedView. Shared edges are split between neighbours so that the gap between cards equals
 * the outer gap.
 */
package com.prirero.android.adapters.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.prirero.android.R;
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter;

import o.UndecoratedView;
import o.MainApplication;

public class CardMarginDecoration extends RecyclerView.ItemDecoration {

    private int cardMargin;
    private BlocksListRecyclerAdapter adapter;

    public CardMarginDecoration(BlocksListRecyclerAdapter adapter) {
        // The cast truncates the dimension's pixel value toward zero.
        cardMargin = (int) MainApplication.instance.getResources().getDimension(R.dimen.card_margin);
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // NO_POSITION comes back for views not bound to an adapter position; unless they are
        // UndecoratedView they fall through and get margins.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            if (view instanceof UndecoratedView) {
                return;
            }
        } else if (!adapter.isElevated(position)) {
            return;
        }

        // GridLayoutManager is a subclass of LinearLayoutManager, so it has to be tested before
        // the linear branch.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // The column is derived as position modulo span count, which holds only while every
            // item spans exactly one column.
            int spanIndex = position % spanCount;
            getGridItemOffsets(outRect, position, spanIndex, spanCount);

        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            // A staggered grid picks each item's column itself, so the span index is read from the
            // laid-out view's params.
            int spanIndex = lp.getSpanIndex();
            getGridItemOffsets(outRect, position, spanIndex, spanCount);

        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                outRect.top = cardMargin;
                outRect.bottom = cardMargin;
                // only the first item gets a left margin
                if (position == 0) {
                    outRect.left = cardMargin;
                }
                outRect.right = cardMargin;

            } else { //Vertical
                outRect.left = cardMargin;
                outRect.right = cardMargin;
                // only the first item gets a top margin
                if (position == 0) {
                    outRect.top = cardMargin;
                }
                outRect.bottom = cardMargin;
            }
        }
    }


    private void getGridItemOffsets(Rect outRect, int position, int spanIndex, int spanCount) {
        //handle all columns to fill all the space
        outRect.left = (cardMargin * (spanCount - spanIndex)) / spanCount;
        outRect.right = (cardMargin * (spanIndex + 1)) / spanCount;

        // items on the first row get a top margin
        if (position < spanCount) {
            outRect.top = cardMargin;
        }

        //Also margin bottom for all rows
        outRect.bottom = cardMargin;
    }

}
