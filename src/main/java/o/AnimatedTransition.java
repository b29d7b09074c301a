/*
 * Animates a view value from a start to an end value and pushes each animated value into a
 * ValueEmitter; nothing runs until subscribe is called.
 */
package o;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public final class AnimatedTransition implements EmitterSource {
    private final int end;
    private Interpolator interpolator = new LinearInterpolator();
    private final long duration;
    private final ViewTarget target;
    private final int start;

    @Override
    public final void subscribe(ValueEmitter emitter) throws Exception {
        // Each subscribe call builds a new animation over the stored target with a fixed duration
        // of 150 and the stored interpolator, and forwards every value it produces to
        // emitter.onAction.
        ViewAccessibility.wrap(this.target).forStart(this.start).forEnd(this.end).withDuration(150L).withInterpolator(this.interpolator).subscribe(emitter::onAction);
    }

    public AnimatedTransition(ViewTarget viewTarget, int i, int i2, Interpolator interpolator) {
        this.target = viewTarget;
        this.start = i;
        this.end = i2;
        this.duration = 150L;
        this.interpolator = interpolator;
    }
}
