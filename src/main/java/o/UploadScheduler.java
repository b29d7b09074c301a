/*
 * Draws an animated spinner: a stroked arc whose two trimmed ends and rotation live in a shared
 * RingState, with an optional circle overlay. Two view animations drive it. When the arc is still
 * open, start() runs FinishAnimation first, which pulls the arc's end onto its start and then
 * launches the endlessly repeating rotate animation; otherwise start() zeroes the state and
 * launches the rotation directly. Each animation step writes new trims and rotation into RingState
 * and invalidates, and draw() turns those fractions of a turn into arc angles. stop() clears the
 * host view's animation and zeroes everything.
 */
package o;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import java.util.ArrayList;

final class UploadScheduler extends Drawable implements Animatable {
    /**
     * Color table cycled by colorIndex; while ringState.colors is this one-entry table, the modulo
     * steps in the listeners always land on index 0.
     */
    private static final int[] colors;
    private static final Interpolator linearInterpolator;
    /**
     * These drive startTrim during the first half of each rotate cycle and endTrim during the
     * second half, so the arc first grows and then shrinks.
     */
    private static final Interpolator firstHalfInterpolator;
    private static final Interpolator secondHalfInterpolator;
    private static final Interpolator accelerateDecelerateInterpolator;
    private final Resources resources;
    private final View view;
    final RingState ringState;
    private final ArrayList<Animation> animators;
    /**
     * Degrees the whole canvas is turned about the bounds center in draw; set on each rotate step
     * and reset by stop().
     */
    float rotation;
    private double sizeWidth;
    private double sizeHeight;
    /**
     * Counts completed rotate cycles modulo 5 and is reset to 0 when the rotation starts, so the
     * base canvas rotation steps by 144 degrees per cycle and wraps after 720.
     */
    private float groupOffset;
    private Animation finishAnimation;
    private Animation rotateAnimation;

    static {
        linearInterpolator = new LinearInterpolator();
        secondHalfInterpolator = new SecondHalfInterpolator((byte) 0);
        firstHalfInterpolator = new FirstHalfInterpolator((byte) 0);
        accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
        colors = new int[]{0xFF000000};
    }

    public UploadScheduler(Context context, View parent) {
        // Forwards RingState's invalidate and schedule requests to this drawable, so a state
        // change reported through ringState.callback redraws it.
        Callback callback = new Callback() {
            @Override
            public void invalidateDrawable(Drawable drawable) {
                invalidateSelf();
            }

            @Override
            public void scheduleDrawable(Drawable drawable, Runnable runnable, long when) {
                scheduleSelf(runnable, when);
            }

            @Override
            public void unscheduleDrawable(Drawable drawable, Runnable runnable) {
                unscheduleSelf(runnable);
            }
        };
        this.animators = new ArrayList<>();
        this.view = parent;
        this.resources = context.getResources();
        this.ringState = new RingState(callback);
        this.ringState.colors = colors;
        this.ringState.colorIndex = 0;
        final RingState ringState = this.ringState;
        float density = this.resources.getDisplayMetrics().density;
        // Intrinsic size is 40 dp square; at density 2 this is 80 px.
        this.sizeWidth = 40.0 * density;
        this.sizeHeight = this.sizeWidth;
        // Stroke width is 2.5 dp and is copied into the paint right away, since draw never sets
        // it.
        ringState.strokeWidth = 2.5f * density;
        ringState.strokePaint.setStrokeWidth(ringState.strokeWidth);
        ringState.callback.invalidateDrawable(null);
        ringState.radiusDelta = 8.75 * density;
        ringState.colorIndex = 0;
        ringState.insetPx = (int)(10.0f * density);
        ringState.strokePx = (int)(5.0f * density);
        float minDimen = Math.min((int)this.sizeWidth, (int)this.sizeHeight);
        // Places the ring radiusDelta in from the edge: at density 2, 80 px gives 40 - 17.5 = 22.5
        // px of inset. With a non-positive radiusDelta it falls back to half the stroke width,
        // rounded up.
        ringState.arcInset = (float) (ringState.radiusDelta > 0.0 && minDimen >= 0.0f ? minDimen / 2.0f - ringState.radiusDelta : Math.ceil(ringState.strokeWidth / 2.0f));
        // Collapse animation, 666 ms and eased, used by start() when the arc is not yet closed.
        Animation finish = new FinishAnimation(ringState);
        finish.setInterpolator(accelerateDecelerateInterpolator);
        finish.setDuration(666L);
        finish.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationEnd(Animation animation) {
                // Once collapsed, the finished state is saved as the baseline the rotate animation
                // interpolates from, and the rotation is chained on.
                ringState.colorIndex = (ringState.colorIndex + 1) % ringState.colors.length;
                ringState.previousEndTrim = ringState.endTrim;
                ringState.previousStartTrim = ringState.startTrim;
                ringState.previousRotation = ringState.rotation;
                view.startAnimation(rotateAnimation);
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }

            @Override
            public final void onAnimationStart(Animation animation) {
            }
        });
        Animation rotate = new Animation() {
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // Trims the startTrim growth by a small amount: at density 1, 2.5 / (2π × 8.75) ≈
                // 0.0455, and Math.toRadians of that is ≈ 0.0008, so the start advances about
                // 0.7992 of a turn per cycle.
                float strokeWidth = (float) Math.toRadians((double)ringState.strokeWidth / (6.283185307179586 * ringState.radiusDelta));
                float oldEndTrim = ringState.previousEndTrim;
                float oldStartTrim = ringState.previousStartTrim;
                float oldRotation = ringState.previousRotation;
                float perSecondFraction = (float) 0.8;
                // Start trim grows over the first half of the cycle and end trim over the second,
                // both from the snapshot taken at the last repeat, so the arc opens to about 0.8
                // of a turn and then closes up.
                ringState.startTrim = oldStartTrim + firstHalfInterpolator.getInterpolation(interpolatedTime) * (perSecondFraction - strokeWidth);
                ringState.callback.invalidateDrawable(null);
                ringState.endTrim = oldEndTrim + secondHalfInterpolator.getInterpolation(interpolatedTime) * perSecondFraction;
                ringState.callback.invalidateDrawable(null);
                // Ring rotation gains a quarter turn per cycle, on top of the canvas rotation.
                ringState.rotation = oldRotation + 0.25f * interpolatedTime;
                ringState.callback.invalidateDrawable(null);
                float groupFraction = UploadScheduler.this.groupOffset / 5.0f;
                // With groupOffset 2 and interpolatedTime 0.5, the canvas rotation is 2/5 × 720 +
                // 0.5 × 144 = 288 + 72 = 360 degrees. Each full cycle adds 144, which matches the
                // base of the next groupOffset.
                UploadScheduler.this.rotation = groupFraction * 720.0f + interpolatedTime * 144.0f;
                invalidateSelf();
            }
        };
        // Repeats forever in restart mode (-1 and 1 are Animation.INFINITE and Animation.RESTART),
        // with 1333 ms per linear cycle.
        rotate.setRepeatCount(-1);
        rotate.setRepeatMode(1);
        rotate.setInterpolator(linearInterpolator);
        rotate.setDuration(1333L);
        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Each repeat saves the current trims and rotation as the new baseline, because
                // applyTransformation adds to these snapshots rather than to the live values.
                ringState.previousEndTrim = ringState.endTrim;
                ringState.previousStartTrim = ringState.startTrim;
                ringState.previousRotation = ringState.rotation;
                ringState.colorIndex = (ringState.colorIndex + 1) % ringState.colors.length;
                // Sets endTrim equal to startTrim before the next cycle begins.
                ringState.endTrim = ringState.startTrim;
                ringState.callback.invalidateDrawable(null);
                // Advances the cycle counter that sets the base of the canvas rotation.
                groupOffset = (groupOffset + 1.0f) % 5.0f;
            }

            @Override
            public final void onAnimationStart(Animation animation) {
                // Each fresh start of the rotation restarts the canvas angle sequence at 0
                // degrees.
                UploadScheduler.this.groupOffset = 0.0f;
            }
        });
        this.finishAnimation = finish;
        this.rotateAnimation = rotate;
        this.animators.add(finish);
        this.animators.add(rotate);
    }

    public final void draw(Canvas canvas) {
        Rect bounds = this.getBounds();
        // Saving before the rotation lets restoreToCount below undo it for anything drawn
        // afterwards.
        int saveCount = canvas.save();
        canvas.rotate(this.rotation, bounds.exactCenterX(), bounds.exactCenterY());
        RingState ringState = this.ringState;
        RectF arcBounds = ringState.arcRect;
        // The arc rectangle is reused from RingState; it is refilled from the bounds each frame
        // and shrunk by arcInset on every side.
        arcBounds.set(bounds);
        arcBounds.inset(ringState.arcInset, ringState.arcInset);
        // Trims and rotation are fractions of a turn: endTrim 0.1, startTrim 0.6 and rotation 0.25
        // give a start angle of 126 degrees and a sweep of 180.
        float startAngle = (ringState.endTrim + ringState.rotation) * 360.0f;
        float sweepAngleOverall = (ringState.startTrim + ringState.rotation) * 360.0f - startAngle;
        ringState.strokePaint.setColor(ringState.colors[ringState.colorIndex]);
        canvas.drawArc(arcBounds, startAngle, sweepAngleOverall, false, ringState.strokePaint);
        // Below full alpha, a circle covering the bounds is drawn at alpha 255 minus the stored
        // alpha, so the lower this drawable's alpha, the more opaque the circle. RingState starts
        // with alpha 0.
        if (ringState.alpha < 255) {
            ringState.circlePaint.setColor(ringState.circleColor);
            ringState.circlePaint.setAlpha(255 - ringState.alpha);
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), bounds.width() / 2, ringState.circlePaint);
        }
        canvas.restoreToCount(saveCount);
    }

    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public final void setAlpha(int alpha) {
        this.ringState.alpha = alpha;
    }

    public final void setColorFilter(ColorFilter colorFilter) {
        // Only the arc paint is filtered; the circle paint is left as it is.
        this.ringState.strokePaint.setColorFilter(colorFilter);
        this.ringState.callback.invalidateDrawable(null);
    }

    public final int getAlpha() {
        return this.ringState.alpha;
    }

    public final int getIntrinsicWidth() {
        return (int) this.sizeWidth;
    }

    public final int getIntrinsicHeight() {
        return (int) this.sizeHeight;
    }

    public final void start() {
        // The rotation is reset so it begins from its first frame, whichever path below launches
        // it.
        this.rotateAnimation.reset();
        RingState ringState = this.ringState;
        // Snapshots the live state so FinishAnimation interpolates from where the arc currently
        // is.
        ringState.previousEndTrim = ringState.endTrim;
        ringState.previousStartTrim = ringState.startTrim;
        ringState.previousRotation = ringState.rotation;
        // An open arc, with differing start and end trims, is collapsed first; the finish listener
        // then starts the rotation.
        if (this.ringState.startTrim != this.ringState.endTrim) {
            this.view.startAnimation(this.finishAnimation);
            return;
        }
        // A closed arc is reset to zero trims and zero rotation, and the rotation starts at once.
        this.ringState.colorIndex = 0;
        RingState ringState2 = this.ringState;
        ringState2.previousEndTrim = 0.0f;
        ringState2.previousStartTrim = 0.0f;
        ringState2.previousRotation = 0.0f;
        ringState2.endTrim = 0.0f;
        ringState2.callback.invalidateDrawable(null);
        ringState2.startTrim = 0.0f;
        ringState2.callback.invalidateDrawable(null);
        ringState2.rotation = 0.0f;
        ringState2.callback.invalidateDrawable(null);
        this.view.startAnimation(this.rotateAnimation);
    }

    public final void stop() {
        // Clearing the view's animation halts whichever of the two is running; the reset below
        // leaves an empty arc with no canvas rotation.
        this.view.clearAnimation();
        this.rotation = 0.0f;
        invalidateSelf();
        this.ringState.colorIndex = 0;
        RingState ringState = this.ringState;
        ringState.previousEndTrim = 0.0f;
        ringState.previousStartTrim = 0.0f;
        ringState.previousRotation = 0.0f;
        ringState.endTrim = 0.0f;
        ringState.callback.invalidateDrawable(null);
        ringState.startTrim = 0.0f;
        ringState.callback.invalidateDrawable(null);
        ringState.rotation = 0.0f;
        ringState.callback.invalidateDrawable(null);
    }

    public final boolean isRunning() {
        // Reports running while either animation has started and not yet ended; the infinitely
        // repeating rotation does not end by itself.
        int count = this.animators.size();
        int i = 0;
        while (i < count) {
            Animation animator = this.animators.get(i);
            if (animator.hasStarted() && !animator.hasEnded()) {
                return true;
            } ++i;
        }
        return false;
    }

    /**
     * Mutable drawing state shared by the drawable, both animations and their listeners; writes to
     * drawn fields are followed by callback.invalidateDrawable.
     */
    static final class RingState {
        final RectF arcRect;
        final Paint strokePaint;
        final Paint fillPaint;
        final Paint circlePaint;
        final Callback callback;
        int[] colors;
        /**
         * End and start of the arc and its extra rotation, each as a fraction of a full turn.
         */
        float endTrim;
        float startTrim;
        float rotation;
        int colorIndex;
        /**
         * Stored by setAlpha; draw compares it with 255 to decide on the circle overlay, and it is
         * not applied to the arc paint.
         */
        int alpha;
        int circleColor;
        double radiusDelta;
        float strokeWidth;
        float arcInset;
        int insetPx;
        int strokePx;
        /**
         * Baseline values captured when an animation starts or repeats; the animations interpolate
         * from these.
         */
        float previousEndTrim;
        float previousStartTrim;
        float previousRotation;
        /**
         * Holds 1 - interpolatedTime of the collapse animation.
         */
        float fadeFactor;

        public RingState(Callback callback) {
            super();
            this.arcRect = new RectF();
            this.strokePaint = new Paint();
            this.fillPaint = new Paint();
            this.circlePaint = new Paint();
            this.endTrim = 0.0f;
            this.startTrim = 0.0f;
            this.rotation = 0.0f;
            this.strokeWidth = 5.0f;
            this.arcInset = 2.5f;
            this.callback = callback;
            // Square caps and stroke style make the arc an open thick line; the fill paint is
            // configured separately.
            this.strokePaint.setStrokeCap(Paint.Cap.SQUARE);
            this.strokePaint.setAntiAlias(true);
            this.strokePaint.setStyle(Paint.Style.STROKE);
            this.fillPaint.setStyle(Paint.Style.FILL);
            this.fillPaint.setAntiAlias(true);
        }

    }

    static final class FirstHalfInterpolator extends AccelerateDecelerateInterpolator {
        private FirstHalfInterpolator() {
        }

        FirstHalfInterpolator(byte b) {
            this();
        }

        /**
         * Compresses the first half of the input onto the full eased curve and holds 1 after it:
         * input 0.25 becomes 0.5, and input 0.7 becomes 1.
         */
        public final float getInterpolation(float input) {
            return super.getInterpolation(Math.min(1.0f, input * 2.0f));
        }
    }

    static final class SecondHalfInterpolator extends AccelerateDecelerateInterpolator {
        private SecondHalfInterpolator() {
        }

        SecondHalfInterpolator(byte b) {
            this();
        }

        /**
         * Holds 0 through the first half, then maps the second half onto the full eased curve:
         * input 0.75 becomes 0.5.
         */
        public final float getInterpolation(float input) {
            return super.getInterpolation(Math.max(0.0f, (input - 0.5f) * 2.0f));
        }
    }

/**
 * Collapses the arc by moving endTrim onto startTrim while advancing rotation to the next whole
 * turn.
 */
static final class FinishAnimation extends Animation {
    private UploadScheduler.RingState ring;

    FinishAnimation(UploadScheduler.RingState ringState) {
        super();
        ring = ringState;
    }

    public void applyTransformation(float interpolatedTime, Transformation t) {
        // Target is the next whole number above previousRotation / 0.8: a previousRotation of 0.25
        // gives floor(0.3125) + 1 = 1, so rotation eases from 0.25 to 1.
        float targetRotation = (float) (Math.floor((double) (ring.previousRotation / 0.8f)) + 1.0);
        float oldEndTrim = ring.previousEndTrim;
        float oldStartTrim = ring.previousStartTrim;
        ring.endTrim = oldEndTrim + (oldStartTrim - oldEndTrim) * interpolatedTime;
        ring.callback.invalidateDrawable(null);
        float oldRotation = ring.previousRotation;
        ring.rotation = oldRotation + (targetRotation - oldRotation) * interpolatedTime;
        ring.callback.invalidateDrawable(null);
        // Invalidates only when the fade value actually changes.
        if (1.0f - interpolatedTime != ring.fadeFactor) {
            float fadeFactor;
            fadeFactor = 1.0f - interpolatedTime;
            ring.fadeFactor = fadeFactor;
            ring.callback.invalidateDrawable(null);
        }
    }

}
}
