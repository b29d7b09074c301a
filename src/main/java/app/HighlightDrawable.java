/*
 * Draws rounded highlight boxes over the rectangles of a target's region, one box per rectangle.
 * updateMatrix must run before draw. It inflates each source rectangle, maps it through the matrix
 * into mappedRects, picks one shared corner radius and grows the drawable bounds to cover every
 * box. draw then fills each box with a multiply blend and, for stroked highlights, outlines it
 * with an overlay blend. A stroked highlight also starts a one-time pulse animation on its first
 * draw.
 */
package app;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.animation.DecelerateInterpolator;

import com.pspdfkit.annotations.AnnotationType;

import java.util.ArrayList;
import java.util.List;

final class HighlightDrawable extends MatrixDrawable {
    private static final PorterDuffXfermode overlayMode = new PorterDuffXfermode(PorterDuff.Mode.OVERLAY);
    private static final PorterDuffXfermode multiplyMode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
    /**
     * Scratch rectangle shared by every instance; draw overwrites it for each box, so it carries
     * nothing between calls.
     */
    private static final RectF drawRect = new RectF();
    /**
     * Both paints are static, so any change to their settings applies to every highlight drawn
     * afterwards.
     */
    static final Paint fillPaint;
    static final Paint strokePaint;
    final boolean drawStroke;
    /**
     * Starts true only for stroked highlights and is cleared on the first draw, so only those
     * pulse, and only once.
     */
    private boolean animationPending;
    int maxRadius;
    int maxValue;
    int minRadius;
    int noteSize;
    private float cornerRadius;
    int insetSize;
    float radiusRatio;
    float strokeInset;
    /**
     * One mapped rectangle per region rectangle, allocated in the constructor and refilled in
     * place by updateMatrix.
     */
    private final List<RectF> mappedRects;
    private final HighlightTarget target;
    int fallbackInset;

    static {
        Paint paint = new Paint();
        fillPaint = paint;
        paint.setStyle(Paint.Style.FILL);
        fillPaint.setXfermode(multiplyMode);
        Paint paint2 = new Paint();
        strokePaint = paint2;
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setXfermode(overlayMode);
    }

    HighlightDrawable(HighlightTarget target, boolean stroke) {
        this.target = target;
        this.animationPending = stroke;
        this.drawStroke = stroke;
        // Sized to the region's rectangle count here; updateMatrix walks both lists with one
        // index, so the region must not gain rectangles afterwards.
        this.mappedRects = new ArrayList<>(target.region.rects.size());
        for (int i = 0; i < this.target.region.rects.size(); i++) {
            this.mappedRects.add(new RectF());
        }
    }

    @Override
    public final void updateMatrix(Matrix matrix) {
        super.updateMatrix(matrix);
        this.cornerRadius = (float) this.minRadius;
        RectF rectF = new RectF();
        for (int i = 0; i < this.target.region.rects.size(); i++) {
            RectF rectF2 = this.mappedRects.get(i);
            rectF.set(this.target.region.rects.get(i));
            if (this.target.annotation != null) {
                // Negative dx widens and positive dy shrinks, in source coordinates: with
                // insetSize 4, a rect 0,0,100,20 becomes -4,4,104,16 before mapping.
                rectF.inset((float) (-this.insetSize), (float) this.insetSize);
            } else {
                rectF.inset((float) (-this.fallbackInset), (float) this.fallbackInset);
            }
            rectF2.set(rectF);
            matrix.mapRect(rectF2);
            AnnotationInfo annotation = this.target.annotation;
            // Note annotations get a square highlight around their center.
            if (annotation != null && annotation.getType() == AnnotationType.NOTE) {
                // With noteSize 32 and insetSize 4 the half-width is 20, giving a 40 by 40 square
                // on the mapped center; the symmetric inset above leaves that center unchanged.
                float width = (float) ((this.noteSize / 2) + this.insetSize);
                rectF2.set(rectF2.centerX() - width, rectF2.centerY() - width, rectF2.centerX() + width, rectF2.centerY() + width);
            }
            // The shared radius is the largest per-box value, each limited to between minRadius
            // and maxRadius: height 40 with radiusRatio 0.25 gives 10, cut to 8 when maxRadius is
            // 8.
            this.cornerRadius = Math.max(this.cornerRadius, Math.max((float) this.minRadius, Math.min(rectF2.height() * this.radiusRatio, (float) this.maxRadius)));
            // Left and top are truncated while right and bottom round up, so for non-negative
            // coordinates the integer bounds enclose the box.
            int left = (int) rectF2.left;
            int top = (int) rectF2.top;
            int right = (int) Math.ceil((double) rectF2.right);
            int bottom = (int) Math.ceil((double) rectF2.bottom);
            // The first box resets the bounds and later ones union into them; with no rectangles
            // the bounds stay as they were.
            if (i == 0) {
                getBounds().set(left, top, right, bottom);
            } else {
                getBounds().union(left, top, right, bottom);
            }
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        // Pulse the highlight once on the first draw.
        if (this.animationPending) {
            this.animationPending = false;
            // Runs from 0 to maxValue over 150 ms, then plays back once in reverse (repeat mode
            // 2), so the pulse lasts about 300 ms.
            ValueAnimator ofFloat = ObjectAnimator.ofFloat(new float[]{0.0f, (float) this.maxValue});
            ofFloat.addUpdateListener(new SeparatorAnimationListener(this));
            ofFloat.setDuration(150);
            ofFloat.setInterpolator(new DecelerateInterpolator());
            ofFloat.setRepeatMode(2);
            ofFloat.setRepeatCount(1);
            ofFloat.start();
            invalidateSelf();
        }
        for (RectF next : this.mappedRects) {
            drawRect.set(next);
            // A non-zero strokeInset grows each box outward on every side, without touching
            // mappedRects.
            if (this.strokeInset != 0.0f) {
                drawRect.inset(-this.strokeInset, -this.strokeInset);
            }
            canvas.drawRoundRect(drawRect, this.cornerRadius, this.cornerRadius, fillPaint);
            if (this.drawStroke) {
                canvas.drawRoundRect(drawRect, this.cornerRadius, this.cornerRadius, strokePaint);
            }
        }
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }
}
