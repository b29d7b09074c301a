/*
 * Holds a layout, a toolbar and a from/to position pair, so that a position change can be reported
 * later. When run executes, the stored values are passed to the listener in the layout's read
 * field.
 */
package o;

import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;

/**
 * Notifies the layout's listener that a contextual toolbar moved from one position to another.
 */
public final class ToolbarPositionRunnable implements Runnable {

    private ToolbarCoordinatorLayout toolbarLayout;
    private ContextualToolbar contextualToolbar;
    private ToolbarCoordinatorLayout.LayoutParams.Position fromPosition;
    private ToolbarCoordinatorLayout.LayoutParams.Position toPosition;

    public ToolbarPositionRunnable(ToolbarCoordinatorLayout toolbarLayout, ContextualToolbar contextualToolbar,
                            ToolbarCoordinatorLayout.LayoutParams.Position fromPosition,
                            ToolbarCoordinatorLayout.LayoutParams.Position toPosition) {
        this.toolbarLayout = toolbarLayout;
        this.contextualToolbar = contextualToolbar;
        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
    }

    @Override
    public final void run() {
        // The read field is looked up when run executes, not at construction, so the listener
        // notified is the one present at that moment.
        toolbarLayout.read.onContextualToolbarPositionChanged(contextualToolbar, fromPosition, toPosition);
    }
}
