package o;

import android.view.View;

/**
 *  Utility helper for moving a {@link View} around by offsetting its top and left.
 */
final class ViewOffsetHelper {
    int layoutLeft;
    int layoutTop;
    int offsetTop;
    final View view;
    boolean verticalOffsetsEnabled = true;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    final void applyOffsets() {
        View view = this.view;
        // Passes the target top minus the current top. Example: layoutTop 100, top 120, offsetTop
        // 30 gives 10, so top becomes 130.
        ViewAccessibility.setTopOffset(view, offsetTop - (view.getTop() - layoutTop));
        View view2 = this.view;
        ViewAccessibility.setLeftOffset(view2, 0 - (view2.getLeft() - layoutLeft));
    }
}
