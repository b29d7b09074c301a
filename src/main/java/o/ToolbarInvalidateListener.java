package o;

import android.animation.ValueAnimator;

import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;

/**
 * An animation listener that invalidates the {@code ToolbarCoordinatorLayout} on every animation update.
 */
public final class ToolbarInvalidateListener implements ValueAnimator.AnimatorUpdateListener {
    private ToolbarCoordinatorLayout layout;

    public ToolbarInvalidateListener(ToolbarCoordinatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Redraws the layout on every frame the animator produces.
        layout.invalidate();
    }
}
