/*
 * Scrolls the tab strip horizontally to each animated value, so an int animator drives a smooth
 * scroll.
 */
package o;

import android.animation.ValueAnimator;

final class GlowScrollListener implements ValueAnimator.AnimatorUpdateListener {
    private TabStrip glow;

    GlowScrollListener(TabStrip glow) {
        this.glow = glow;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The cast requires an int animator, such as ValueAnimator.ofInt, or it throws
        // ClassCastException.
        this.glow.scrollTo(((Integer) animator.getAnimatedValue()).intValue(), 0);
    }
}
