package o;

import android.animation.ValueAnimator;

final class AnimatedValueHost$1 implements ValueAnimator.AnimatorUpdateListener {
    private AnimatedValueHost orientation;

    AnimatedValueHost$1(AnimatedValueHost orientation) {
        this.orientation = orientation;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.orientation.applyAnimatedValue(((Integer) valueAnimator.getAnimatedValue()).intValue());
    }
}
