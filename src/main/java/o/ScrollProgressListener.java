/*
 * Turns RecyclerView scroll events into start and stop callbacks and a progress fraction on the
 * given controller. Progress is recomputed on a scroll only when the controller has content, isn't
 * suppressed and its list has children.
 */
package o;

import java.util.ArrayList;
import java.util.List;

public final class ScrollProgressListener extends androidx.recyclerview.widget.RecyclerView.OnScrollListener {
    private List<Object> items = new ArrayList();
    private final ScrollProgressController layoutManager;
    /**
     * Holds the last state seen; it starts at 0, the idle state.
     */
    private int scrollState = 0;

    public ScrollProgressListener(ScrollProgressController manager) {
        this.layoutManager = manager;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrollStateChanged(androidx.recyclerview.widget.RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        // Moving to 0 from a non-zero state reports a stop, and leaving 0 reports a start; a
        // switch between two non-zero states fires nothing.
        if (i == 0 && this.scrollState != 0) {
            this.layoutManager.scrollCallback.onScrollStopped();
        } else if (i != 0 && this.scrollState == 0) {
            this.layoutManager.scrollCallback.onScrollStarted();
        }
        this.scrollState = i;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrolled(androidx.recyclerview.widget.RecyclerView recyclerView, int i, int i2) {
        boolean z = true;
        if (this.layoutManager.content == null || this.layoutManager.suppressed || this.layoutManager.recyclerView.getChildCount() <= 0) {
            z = false;
        }
        if (z) {
            updateProgress(recyclerView);
        }
    }

    final void updateProgress(androidx.recyclerview.widget.RecyclerView recyclerView) {
        int i;
        int i2;
        int i3;
        // Orientation 1 selects the vertical measures; any other value selects the horizontal
        // ones.
        boolean z = this.layoutManager.orientation == 1;
        if (z) {
            int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
            i = recyclerView.computeVerticalScrollExtent();
            i2 = recyclerView.computeVerticalScrollRange();
            i3 = computeVerticalScrollOffset;
        } else {
            i3 = recyclerView.computeHorizontalScrollOffset();
            i = recyclerView.computeHorizontalScrollExtent();
            i2 = recyclerView.computeHorizontalScrollRange();
        }
        // When range equals extent there is nothing to scroll, and returning here also avoids
        // dividing by zero.
        if (i2 == i) {
            return;
        }
        // Progress is offset over scrollable distance: offset 300, range 1000 and extent 400 give
        // 300 / 600 = 0.5.
        float f = ((float) i3) / (i2 - i);
        this.layoutManager.setProgress(f);
        for (Object obj : this.items) {
        }
    }
}
