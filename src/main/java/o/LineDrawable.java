/*
 * Builds a new anti-aliased stroke paint on every draw and sizes everything from the canvas: it
 * resets its own bounds to the full canvas, so stroke width and centre follow the canvas size
 * rather than any bounds set by callers. Alpha and colour filters are ignored.
 */
package o;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

/**
 * Draws a right-pointing chevron whose two strokes meet at the centre of the bounds.
 */
public final class LineDrawable extends Drawable {
    private int color = 0xff444444;

    public LineDrawable() {

    }

    public LineDrawable(Integer color) {
        if (color != null) {
            this.color = color;
        }
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void draw(Canvas canvas) {
        this.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        canvas.drawColor(Color.TRANSPARENT);

        Paint paint = new Paint();
        paint.setColor(this.color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);

        // Stroke width is a tenth of the height by integer division: a height of 100 gives 10, and
        // the two strokes' inner ends are offset by 10 / 4 = 2 above and below the centre, so they
        // overlap slightly.
        int strokeWidth = this.getBounds().height() / 10;
        paint.setStrokeWidth(strokeWidth);

        float centerX = this.getBounds().centerX();
        canvas.drawLine(0f, 0f, centerX, ((float) (this.getBounds().centerY() + (strokeWidth / 4))), paint);
        canvas.drawLine(((float) this.getBounds().centerX()), ((float) (this.getBounds().centerY() - (strokeWidth / 4))), 0f, ((float) this.getBounds().height()), paint);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final int getOpacity() {
        return 0;
    }
}
