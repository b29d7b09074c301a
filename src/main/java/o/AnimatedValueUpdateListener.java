package o;

import android.animation.ValueAnimator;

final class AnimatedValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private AnimatedValueHost orientation;

    AnimatedValueUpdateListener(AnimatedValueHost orientation) {
        this.orientation = orientation;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.orientation.applyAnimatedValue(((Integer) valueAnimator.getAnimatedValue()).intValue());
    }
}
