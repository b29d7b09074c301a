/*
 * Highlights a link annotation as a rounded rectangle mapped into view coordinates, and plays a
 * one-time pulse-then-fade animation on its first draw. updateMatrix must be called with the
 * current transform before drawing, because it fills mappedBounds, the corner radius and the
 * drawable bounds that draw relies on. Both paints are static, so the alpha fade changes the look
 * of every instance drawn at the same time.
 */
package app;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.pspdfkit.internal.ik;

public final class LinkHighlightDrawable extends MatrixDrawable {
    /**
     * Scratch rect shared by all instances; draw reuses it instead of allocating a new rect each
     * frame.
     */
    private static final RectF tempBounds;
    public static final Paint fillPaint;
    public static final Paint strokePaint;
    static {
        PorterDuffXfermode darken = new PorterDuffXfermode(PorterDuff.Mode.DARKEN);
        tempBounds = new RectF();

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setXfermode(darken);
        fillPaint.setAlpha(120);

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setXfermode(darken);
        strokePaint.setAlpha(120);
    }

    @Override
    public final void updateMatrix(Matrix matrix) {
        ik.a(matrix, "matrix");
        super.updateMatrix(matrix);
        float radius = this.minRadius;
        RectF rect = new RectF();
        rect.set(linkAnnotation.getBoundingBox((RectF) null));
        rect.inset(-this.padding, this.padding);
        this.mappedBounds.set(rect);
        matrix.mapRect(this.mappedBounds);
        // Clamps the scaled height into [minRadius, maxRadius]: with height 40, heightFactor 0.5,
        // min 4 and max 12, min(20, 12) = 12, then max(4, 12) = 12.
        float computed = Math.max(
                this.minRadius,
                Math.min(this.mappedBounds.height() * this.heightFactor, this.maxRadius)
        );
        radius = Math.max(radius, computed);
        this.cornerRadius = radius;

        // Left and top are truncated and right and bottom are rounded up, so the integer bounds
        // cover the whole float rect; 10.6 to 30.2 becomes 10 to 31.
        int left = (int) this.mappedBounds.left;
        int top = (int) this.mappedBounds.top;
        int right = (int) Math.ceil(this.mappedBounds.right);
        int bottom = (int) Math.ceil(this.mappedBounds.bottom);
        this.getBounds().set(left, top, right, bottom);
    }

    @Override
    public final void draw(Canvas canvas) {
        // The constructor sets this flag and it is cleared here, so the animation runs only on the
        // first draw of each instance.
        if (this.needsAnimation) {
            this.needsAnimation = false;

            // The pulse goes from 0 to pulseAmount in 150 ms and, with one reversed repeat, back
            // to 0, taking 300 ms in total before the fade starts.
            ValueAnimator animator = ObjectAnimator.ofFloat(0.0F, this.pulseAmount);
            animator.addUpdateListener(new HighlightPulseListener(this));
            animator.setDuration(150L);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setRepeatCount(1);

            final LinkHighlightDrawable self = this;
            // Alpha is reset to 120 because an earlier fade on the shared paints may have left it
            // at 0.
            fillPaint.setAlpha(120);
            strokePaint.setAlpha(120);
            ValueAnimator alphaAnimator = ObjectAnimator.ofInt(fillPaint.getAlpha(), 0);
            alphaAnimator.addUpdateListener(anim -> {
                int alpha = (int) anim.getAnimatedValue();
                strokePaint.setAlpha(alpha);
                fillPaint.setAlpha(alpha);
                self.invalidateSelf();
            });
            alphaAnimator.setDuration(1500L);
            alphaAnimator.setInterpolator(new AccelerateInterpolator());

            AnimatorSet set = new AnimatorSet();
            set.playSequentially(animator, alphaAnimator);
            set.start();

            this.invalidateSelf();
        }

        RectF rect = tempBounds;
        rect.set(this.mappedBounds);

        // A positive insetPx grows the rect outward by that amount on every side.
        if (this.insetPx != 0.0F) {
            float negInset = this.insetPx * -1.0F;
            rect.inset(negInset, negInset);
        }

        canvas.drawRoundRect(rect, this.cornerRadius, this.cornerRadius, fillPaint);
        canvas.drawRoundRect(rect, this.cornerRadius, this.cornerRadius, strokePaint);
    }

    final LinkAnnotationModel linkAnnotation;
    float insetPx;
    private float cornerRadius;
    private final RectF mappedBounds;
    public float heightFactor;
    public int minRadius;
    public int maxRadius;
    public int padding;
    private boolean needsAnimation;
    public int pulseAmount;

    public LinkHighlightDrawable(LinkAnnotationModel link) {
        ik.a(link, "linkAnnotation");
        this.linkAnnotation = link;
        this.mappedBounds = new RectF();
        this.needsAnimation = true;
    }

    @Override
    public final void setAlpha(int alpha) {}
    // -3 = PixelFormat.TRANSLUCENT
    @Override
    public final int getOpacity() { return -3; }
    @Override
    public final void setColorFilter(ColorFilter cf) {}
}
