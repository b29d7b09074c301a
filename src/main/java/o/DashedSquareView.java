/*
 * Draws a square outline with a white dashed stroke, its side taken from the canvas height on the
 * first draw. Every constructor runs init, which builds the stroke paint and a handler that, on
 * any message, resets the paint to white and requests a redraw. onDraw builds the dash pattern
 * once, records the size, and reuses both on every later draw.
 */
package o;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

public class DashedSquareView extends View {
    public Handler handler;
    private boolean dashEffectApplied;
    public Paint paint;
    /**
     * This holds the height that this instance read on its first draw.
     */
    private int viewSize;

    public DashedSquareView(Context context) {
        super(context);
        init();
    }

    public DashedSquareView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public DashedSquareView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init();
    }

    private void init() {
        Paint paint = new Paint();
        this.paint = paint;
        paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(LogUtilsKt.dpToPx(5.0f));
        this.paint.setColor(-1);
        // A Handler made with the no-argument constructor binds to the Looper of the thread that
        // creates the view, so messages are handled there.
        this.handler = new Handler() {
            @Override // android.os.Handler
            public final void handleMessage(Message message) {
                if (DashedSquareView.this.paint != null) {
                    DashedSquareView.this.paint.setColor(-1);
                }
                DashedSquareView.this.invalidate();
            }
        };
    }

    @Override // android.view.View
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0);
        // The flag makes the pattern and size fixed after the first draw, so a later change in
        // canvas height is not picked up.
        if (!this.dashEffectApplied) {
            viewSize = canvas.getHeight();
            // With height 100, i is 25 and i << 1 is 50, so the intervals are dash 25, gap 50,
            // then dash 50 and gap 50 repeated.
            int i = viewSize / 4;
            this.paint.setPathEffect(new DashPathEffect(new float[]{i, viewSize - (i << 1), i << 1, viewSize - (i << 1), i << 1, viewSize - (i << 1), i << 1, viewSize - (i << 1)}, 0.0f));
            this.dashEffectApplied = true;
        }
        // Both sides use the stored height, so the shape stays square even when the canvas is
        // wider than it is tall.
        canvas.drawRect(0.0f, 0.0f, viewSize, viewSize, this.paint);
    }
}
