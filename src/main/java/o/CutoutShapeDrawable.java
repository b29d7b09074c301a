/*
 * Draws the base shape and then erases the rectangle held in bounds from it, which leaves a hole.
 * The erase uses a DST_OUT paint, so it needs an offscreen layer. With a View host, the view's own
 * layer serves. Otherwise draw opens one with saveLayer and restores it afterwards.
 */
package o;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

public final class CutoutShapeDrawable extends ShapeDrawableBase {
    private final Paint paint = new Paint(1);
    public final RectF bounds;
    private int saveCount;

    CutoutShapeDrawable() {
        this(null);
    }

    public CutoutShapeDrawable(ShapeModel shapeModel) {
        super(shapeModel == null ? new ShapeModel() : shapeModel);
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The colour -1 is opaque white. With DST_OUT only the source alpha counts, so the
        // rectangle erases fully.
        this.paint.setColor(-1);
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        this.bounds = new RectF();
    }

    public final void setBounds(float f, float f2, float f3, float f4) {
        // The arguments are left, top, right, bottom, in the order RectF.set takes them. Setting
        // identical bounds again skips the invalidate.
        if (f != this.bounds.left || f2 != this.bounds.top || f3 != this.bounds.right || f4 != this.bounds.bottom) {
            this.bounds.set(f, f2, f3, f4);
            invalidateSelf();
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        // The cutout needs its own layer so DST_OUT only clears this drawable.
        Drawable.Callback callback = getCallback();
        if (callback instanceof View) {
            View view = (View) callback;
            // Type 2 is the hardware layer type. It gives the view an offscreen buffer, so this
            // path never calls saveLayer or restore.
            if (view.getLayerType() != 2) {
                view.setLayerType(2, null);
            }
        } else if (Build.VERSION.SDK_INT < 21) {
            // Older platforms only offer the saveLayer overload that takes a flags argument.
            this.saveCount = canvas.saveLayer(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight(), null, 31);
        } else {
            this.saveCount = canvas.saveLayer(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight(), null);
        }
        super.draw(canvas);
        canvas.drawRect(this.bounds, this.paint);
        // This mirrors the branch above: only the non-View paths opened a layer that needs
        // restoring.
        if (!(getCallback() instanceof View)) {
            canvas.restoreToCount(this.saveCount);
        }
    }
}
