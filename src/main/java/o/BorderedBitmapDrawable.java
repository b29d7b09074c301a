/*
 * Draws a bitmap through a BitmapShader clipped to an oval, a rounded rectangle with optionally
 * squared corners, or a plain rectangle, with an optional stroked border whose color follows the
 * drawable state. wrap turns any drawable into one of these, rendering non-bitmap drawables into
 * an ARGB_8888 bitmap and recursing into LayerDrawable layers. onBoundsChange stores the bounds
 * and calls updateLayout, which fits the image for scaleType, fills borderRect, fillRect and the
 * shader matrix, and sets shaderDirty. draw then rebuilds the shader if needed and paints the fill
 * before the border. New scaleType or borderWidth values change the rects only after updateLayout
 * runs again.
 */
package o;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.ImageView;

/**
 * A drawable that draws a bitmap with square or rounded corners.
 */
public final class BorderedBitmapDrawable extends Drawable {
    /**
     * Carries the bitmap shader, so alpha, color filter, dither and filtering settings affect only
     * the image and never the border.
     */
    private final Paint fillPaint;

    /**
     * Its color is refreshed from borderColor in onStateChange, but its stroke width is set only
     * once, in the constructor.
     */
    final Paint borderPaint;

    /**
     * The bitmap's raw pixel size, fixed at construction and reported as the intrinsic size.
     */
    private final int intrinsicWidth;

    private final int intrinsicHeight;

    private final Bitmap bitmap;

    /**
     * A copy of the last bounds given to onBoundsChange, which updateLayout fits the image into.
     */
    private final RectF bounds = new RectF();

    /**
     * Area painted with the image; updateLayout sets it equal to borderRect.
     */
    private final RectF fillRect = new RectF();

    /**
     * The bitmap's own coordinate space (0, 0, width, height), used as the source rect for every
     * setRectToRect.
     */
    private final RectF imageRect = new RectF();

    /**
     * Rect the border stroke is centred on, inset by half the border width so the stroke stays
     * inside the fitted area.
     */
    private final RectF borderRect = new RectF();

    /**
     * Maps bitmap pixels to drawable coordinates; draw applies it only when both tile modes are
     * CLAMP.
     */
    private final Matrix matrix = new Matrix();

    /**
     * Scratch rect reused by drawEdges so drawing allocates no rects.
     */
    private final RectF edgeRect = new RectF();

    Shader.TileMode tileModeX = Shader.TileMode.CLAMP;

    Shader.TileMode tileModeY = Shader.TileMode.CLAMP;

    /**
     * The shader is rebuilt in draw only while this is set; updateLayout sets it.
     */
    boolean shaderDirty = true;

    // Image appearance
    float borderRadius = 0;

    /**
     * An entry of true rounds that corner; with a nonzero radius, false corners are squared off by
     * drawEdges.
     */
    final boolean[] sides = new boolean[]{true, true, true, true}; // top-left, top-right, bottom-right, bottom-left

    /**
     * When set, draw ignores sides and borderRadius.
     */
    boolean oval = false;

    float borderWidth = 0;

    /**
     * Resolved against the drawable state; isStateful reports whether it varies by state.
     */
    ColorStateList borderColor = ColorStateList.valueOf(Color.BLACK);

    /**
     * Chooses the branch in updateLayout; FIT_CENTER and any type without its own case fall to the
     * default branch.
     */
    ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;

    /**
     * Wraps a drawable, or each layer of a LayerDrawable, in a BorderedBitmapDrawable.
     */
    public static Drawable wrap(Drawable drawable) {
        // A null drawable yields null.
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BorderedBitmapDrawable) {
            // Returned as is, so wrapping twice adds no second layer.
            return drawable;
        } else if (drawable instanceof LayerDrawable) {
            // Each layer is replaced in place through its id, so the same LayerDrawable comes back
            // rather than a new one.
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int N = layerDrawable.getNumberOfLayers();
            for (int i = 0; i < N; i++) {
                Drawable d = layerDrawable.getDrawable(i);
                layerDrawable.setDrawableByLayerId(layerDrawable.getId(i), wrap(d));
            }

            return layerDrawable;
        }

        Bitmap bm = toBitmap(drawable);
        // When rendering fails, the original drawable is returned unwrapped.
        return (bm != null)
                ? new BorderedBitmapDrawable(bm)
                : drawable;
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // A BitmapDrawable's bitmap is used directly, without rendering.
            return ((BitmapDrawable) drawable).getBitmap();
        }

        // A drawable with no intrinsic size reports -1, so clamping to 2 gives a 2x2 bitmap at
        // least.
        int intrinsicWidth = Math.max(drawable.getIntrinsicWidth(), 2);
        int intrinsicHeight = Math.max(drawable.getIntrinsicHeight(), 2);

        try {
            Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            // Changes the bounds of the drawable passed in, as a side effect.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);

            return bitmap;
        } catch (Exception e) { /* ignore */ }

        return null;
    }

    /**
     * The bitmap must be non-null, since its width and height are read at once.
     */
    public BorderedBitmapDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;

        intrinsicWidth = bitmap.getWidth();
        intrinsicHeight = bitmap.getHeight();

        imageRect.set(0, 0, intrinsicWidth, intrinsicHeight);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        // Stroke width comes from borderWidth, still 0 here; this file never updates it afterward.
        borderPaint.setColor(borderColor.getColorForState(getState(), Color.BLACK));
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    public final boolean isStateful() {
        return borderColor.isStateful();
    }

    @Override
    protected final boolean onStateChange(int[] stateSet) {
        // Falls back to 0 (transparent) when no state matches, unlike the black default in the
        // constructor; returning true tells the caller a redraw is needed.
        int newColor = borderColor.getColorForState(stateSet, 0);
        if (borderPaint.getColor() != newColor) {
            borderPaint.setColor(newColor);
            return true;
        } else {
            return super.onStateChange(stateSet);
        }
    }

    /**
     * Recomputes the shader matrix and the drawing rects for the current scale type.
     */
    final void updateLayout() {
        switch (scaleType) {
            case CENTER:
                borderRect.set(bounds);
                borderRect.inset(borderWidth / 2, borderWidth / 2);

                matrix.reset();
                // Draws unscaled, centred, rounded to whole pixels: bounds 100 wide with border 4
                // gives borderRect width 96; an image 50 wide gives (46 * 0.5 + 0.5) = 23.5,
                // truncated to 23.
                float dx = (int) ((borderRect.width() - intrinsicWidth) * 0.5f + 0.5f);
                float dy = (int) ((borderRect.height() - intrinsicHeight) * 0.5f + 0.5f);
                matrix.setTranslate(dx, dy);
                break;
            case CENTER_CROP:
                borderRect.set(bounds);
                borderRect.inset(borderWidth / 2, borderWidth / 2);

                matrix.reset();
                float scale;
                dx = 0;
                dy = 0;
                // Compares aspect ratios by cross-multiplying: an image 200x100 in a 100x100 rect
                // gives 20000 > 10000, so scale = 1 by height and dx = -50 crops the sides.
                if (intrinsicWidth * borderRect.height() > borderRect.width() * intrinsicHeight) {
                    scale = borderRect.height() / (float) intrinsicHeight;
                    dx = (borderRect.width() - intrinsicWidth * scale) * 0.5f;
                } else {
                    scale = borderRect.width() / (float) intrinsicWidth;
                    dy = (borderRect.height() - intrinsicHeight * scale) * 0.5f;
                }

                matrix.setScale(scale, scale);
                // Adds half the border width because borderRect is inset by that much from the
                // bounds origin.
                matrix.postTranslate((int) (dx + 0.5f) + borderWidth / 2,
                        (int) (dy + 0.5f) + borderWidth / 2);
                break;
            case CENTER_INSIDE:
                // Scales down only when the image exceeds the bounds and never enlarges: 200x100
                // in 100x100 gives scale 0.5 and translateY = (100 - 50) * 0.5 + 0.5 = 25.5,
                // truncated to 25.
                matrix.reset();

                float scaleX = 1f;
                float scaleY = 1f;
                if (intrinsicWidth > bounds.width() || intrinsicHeight > bounds.height()) {
                    scaleX = bounds.width() / (float) intrinsicWidth;
                    scaleY = bounds.height() / (float) intrinsicHeight;
                    scaleX = scaleY = Math.min(scaleX, scaleY);
                }
                float translateX = (int) ((bounds.width() - intrinsicWidth * scaleX) * 0.5f + 0.5f);
                float translateY = (int) ((bounds.height() - intrinsicHeight * scaleY) * 0.5f + 0.5f);

                matrix.setScale(scaleX, scaleY);
                matrix.postTranslate(translateX, translateY);

                // The fitted image rect becomes borderRect, is inset for the stroke, and the
                // matrix is rebuilt to stretch the image exactly into that inset rect.
                borderRect.set(imageRect);
                matrix.mapRect(borderRect);

                borderRect.inset(borderWidth / 2, borderWidth / 2);
                matrix.setRectToRect(imageRect, borderRect, Matrix.ScaleToFit.FILL);
                break;
            case FIT_END:
                // Same two steps as CENTER_INSIDE: the first matrix only finds where the image
                // lands in bounds, then the matrix is rebuilt to fill the inset rect.
                borderRect.set(imageRect);
                matrix.setRectToRect(imageRect, bounds, Matrix.ScaleToFit.END);
                matrix.mapRect(borderRect);

                borderRect.inset(borderWidth / 2, borderWidth / 2);
                matrix.setRectToRect(imageRect, borderRect, Matrix.ScaleToFit.FILL);
                break;
            case FIT_START:
                borderRect.set(imageRect);
                matrix.setRectToRect(imageRect, bounds, Matrix.ScaleToFit.START);
                matrix.mapRect(borderRect);

                borderRect.inset(borderWidth / 2, borderWidth / 2);
                matrix.setRectToRect(imageRect, borderRect, Matrix.ScaleToFit.FILL);
                break;
            case FIT_XY:
                // Stretches to the inset bounds, ignoring aspect ratio.
                borderRect.set(bounds);
                borderRect.inset(borderWidth / 2, borderWidth / 2);

                matrix.reset();
                matrix.setRectToRect(imageRect, borderRect, Matrix.ScaleToFit.FILL);
                break;
            default:
                // Fits the image centred while keeping aspect ratio, then rebuilds the matrix for
                // the inset rect.
                borderRect.set(imageRect);
                matrix.setRectToRect(imageRect, bounds, Matrix.ScaleToFit.CENTER);
                matrix.mapRect(borderRect);

                borderRect.inset(borderWidth / 2, borderWidth / 2);
                matrix.setRectToRect(imageRect, borderRect, Matrix.ScaleToFit.FILL);
                break;
        }

        // The fill area matches the border rectangle.
        fillRect.set(borderRect);
        // Makes the next draw build a shader carrying the new matrix.
        shaderDirty = true;
    }

    @Override
    protected final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Kept because updateLayout reads the bounds both now and on later calls.
        this.bounds.set(bounds);
        updateLayout();
    }

    @Override
    public final void draw(Canvas canvas) {
        // Setup the shader to setup with the matrix. Note that the matrix only
        // applies to the clamp/clamp tile mode.
        if (shaderDirty) {
            Shader shader = new BitmapShader(bitmap, tileModeX, tileModeY);
            if (tileModeX == Shader.TileMode.CLAMP && tileModeY == Shader.TileMode.CLAMP) {
                shader.setLocalMatrix(matrix);
            }

            fillPaint.setShader(shader);
            shaderDirty = false;
        }

        // Fill goes first so the border stroke lies on top of the image edge.
        if (oval) {
            if (borderWidth > 0) {
                canvas.drawOval(fillRect, fillPaint);
                canvas.drawOval(borderRect, borderPaint);
            } else {
                canvas.drawOval(fillRect, fillPaint);
            }
        } else if (hasAnySide(sides)) {
            float rx = borderRadius;
            float ry = rx;

            if (borderWidth > 0) {
                canvas.drawRoundRect(fillRect, rx, ry, fillPaint);
                canvas.drawRoundRect(borderRect, rx, ry, borderPaint);
                drawEdges(canvas);
                drawCornerTicks(canvas);
            } else {
                canvas.drawRoundRect(fillRect, rx, ry, fillPaint);
                drawEdges(canvas);
            }
        } else {
            // All four flags false gives a plain rectangle, and borderRadius is ignored.
            canvas.drawRect(fillRect, fillPaint);
            if (borderWidth > 0) {
                canvas.drawRect(borderRect, borderPaint);
            }
        }
    }

    // Fills the corners that are not rounded with square pieces of the image.
    private void drawEdges(Canvas canvas) {
        boolean noSides = !hasAnySide(sides);
        if (noSides) {
            return;
        }

        // With a zero radius every corner square would be empty.
        if (borderRadius == 0) {
            return;
        }

        float left = fillRect.left;
        float top = fillRect.top;
        float right = left + fillRect.width();
        float bottom = top + fillRect.height();
        float radius = borderRadius;

        if (!sides[0]) { // top-left
            // Uses the shader paint, so the square shows the matching image pixels: fillRect (2,
            // 2, 98, 98) with radius 10 gives (2, 2, 12, 12).
            edgeRect.set(left, top, left + radius, top + radius);
            canvas.drawRect(edgeRect, fillPaint);

        }

        if (!sides[1]) { // top-right
            edgeRect.set(right - radius, top, right, top + radius);
            canvas.drawRect(edgeRect, fillPaint);

        }

        if (!sides[2]) { // bottom-right
            edgeRect.set(right - radius, bottom - radius, right, bottom);
            canvas.drawRect(edgeRect, fillPaint);

        }

        if (!sides[3]) { // bottom-left
            edgeRect.set(left, bottom - radius, left + radius, bottom);
            canvas.drawRect(edgeRect, fillPaint);
        }
    }

    // Draws the border lines of the corners that are not rounded.
    private void drawCornerTicks(Canvas canvas) {
        final boolean noSides = !hasAnySide(sides);
        if (noSides) {
            return;
        }

        if (borderRadius == 0) {
            return;
        }

        final float left = fillRect.left;
        final float top = fillRect.top;
        final float right = left + fillRect.width();
        final float bottom = top + fillRect.height();
        final float radius = borderRadius;
        // Some lines start half a stroke beyond the rect edge: with borderWidth 4, left 2 and
        // radius 10, the top-left horizontal line runs from x = 0 to 12.
        final float strokeOffset = borderWidth / 2;

        final Paint p = borderPaint;

        if (!sides[0]) { // top-left
            canvas.drawLine(left - strokeOffset, top, left + radius, top, p); // Horizontal
            canvas.drawLine(left, top - strokeOffset, left, top + radius, p); // Vertical
        }

        if (!sides[1]) { // top-right
            canvas.drawLine(right - radius - strokeOffset, top, right, top, p); // Horizontal
            canvas.drawLine(right, top - strokeOffset, right, top + radius, p); // Vertical

        }

        if (!sides[2]) { // bottom-right
            canvas.drawLine(right - radius - strokeOffset, bottom, right + strokeOffset, bottom, p); // Horizontal
            canvas.drawLine(right, bottom - radius, right, bottom, p); // Vertical

        }

        if (!sides[3]) { // bottom-left
            canvas.drawLine(left - strokeOffset, bottom, left + radius, bottom, p); // Horizontal
            canvas.drawLine(left, bottom - radius, left, bottom, p); // Vertical
        }
    }

    @Override
    public final int getOpacity() {
        // Always translucent, whatever the bitmap or shape.
        return -3; // PixelFormat.TRANSLUCENT
    }

    @Override
    public final int getAlpha() {
        // Only the image's alpha; the border paint keeps its own.
        return fillPaint.getAlpha();
    }

    @Override
    public final void setAlpha(int alpha) {
        fillPaint.setAlpha(alpha);
        // Redraws so the new alpha shows.
        invalidateSelf();
    }

    @Override
    public final ColorFilter getColorFilter() {
        return fillPaint.getColorFilter();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public final void setDither(boolean dither) {
        fillPaint.setDither(dither);
        invalidateSelf();
    }

    @Override
    public final void setFilterBitmap(boolean filter) {
        fillPaint.setFilterBitmap(filter);
        invalidateSelf();
    }

    @Override
    public final int getIntrinsicWidth() {
        return intrinsicWidth;
    }

    @Override
    public final int getIntrinsicHeight() {
        return intrinsicHeight;
    }

    private static boolean hasAnySide(boolean[] sides) {
        for (boolean side : sides) {
            // True if any corner is rounded; an empty array gives false.
            if (side) return true;
        }

        return false;
    }
}
