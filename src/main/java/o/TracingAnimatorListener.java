package o;

import android.animation.ValueAnimator;

/**
 * Listener that copies the animated value into the corresponding {@link AnimatedView} and redraws it.
 */
public final class TracingAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    private AnimatedView tracing;

    public TracingAnimatorListener(AnimatedView tracing) {
        this.tracing = tracing;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator arg) {
        final AnimatedView tracing = this.tracing;
        // The cast expects a float-valued animator, such as one from ofFloat.
        Float value = (Float) arg.getAnimatedValue();
        tracing.animatedValue = value.floatValue();
        // Redraws the view so the new value shows.
        tracing.invalidate();
    }
}
