/*
 * Abstract base holding a typed measurer target and an edge that subclasses set through setEdge;
 * subclasses supply plain, progress-offset and edge drawing plus the size.
 */
package o;

import android.graphics.Canvas;
import android.graphics.Paint;

abstract class GlowEffect<S extends TextMeasurer> {
    S target;
    protected GlowEdge edge;

    public GlowEffect(S target) {
        this.target = target;
    }

    protected final void setEdge(GlowEdge edge) {
        this.edge = edge;
    }

    abstract void draw(Canvas canvas, Paint paint);
    abstract void drawOffset(Canvas canvas, float progress);
    abstract void drawEdge(Canvas canvas, Paint paint, float endX, float endY, int offset);
    abstract int getHeight();
    abstract int getWidth();
}
