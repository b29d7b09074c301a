/*
 * Draws a note-hint icon for an annotation. The constructor fixes the icon size from either the
 * drawable or the theme configuration, then applies alpha and tint. draw paints the icon into
 * bounds only when the annotation has instant comments or text contents, and updateBounds hands
 * uf.u() a task that transforms by getMatrix() and then applies the bounds. A nested interface,
 * WhenMappings, declares operations on a list of items.
 */
package o;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.t;
import com.pspdfkit.internal.uf;
import java.util.List;

public abstract class UploadStatus extends UploadWorker$UploadNextBatchTask {

    public final NoteHintAnnotation annotation;
    public final int halfWidth;
    public final int halfHeight;
    public RectF rectF;
    public Rect bounds;
    public RectF transformedRect;
    public PointF origin;
    public PointF offset;
    protected final int intrinsicWidth;
    protected final int intrinsicHeight;
    private Drawable drawable;

    public UploadStatus(Drawable drawable_, NoteHintAnnotation annotation,
                              NoteHinterThemeConfiguration config) {
        ik.a(drawable_, "noteIcon");
        ik.a(annotation, "annotation");
        ik.a(config, "annotationNoteHinterThemeConfiguration");
        this.drawable = drawable_;
        this.annotation = annotation;
        rectF = new RectF();
        bounds = new Rect();
        transformedRect = new RectF();
        origin = new PointF();
        offset = new PointF();
        // Size comes from the icon itself or from the theme configuration; the half sizes use
        // integer division, so a width of 25 gives 12.
        if (config.useDrawableSize) {
            intrinsicWidth = drawable.getIntrinsicWidth();
            intrinsicHeight = drawable.getIntrinsicHeight();
        } else {
            intrinsicWidth = config.width;
            intrinsicHeight = config.height;
        }
        halfWidth = intrinsicWidth / 2;
        halfHeight = intrinsicHeight / 2;
        int tint = config.tint;
        int alpha = config.alpha;
        setAlpha(alpha);
        DrawableTintKt.setTint(drawable_, tint);
    }

    public void updateBounds() {
        ((t) uf.u()).b(() -> {
            transform(getMatrix());
            setBounds(bounds);
        });
    }

    @Override
    public void transform(Matrix matrix) {
        super.transform(matrix);
    }

    @Override
    public void setAlpha(int i) {
        drawable.setAlpha(i);
    }

    @Override
    public void draw(Canvas canvas) {
        // The icon is drawn only when the annotation has instant comments or non-empty contents;
        // otherwise nothing is painted.
        boolean hasContent = annotation.annotationManager.hasInstantComments() ||
                !TextUtils.isEmpty(annotation.getContents());

        if (!hasContent) {
            return;
        }

        // Bounds are reapplied to the icon on every draw, so it follows the latest value of
        // bounds.
        drawable.setBounds(bounds);
        drawable.draw(canvas);
    }

    public void recycle() {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }


/**
 * Collection contract over R$integer items, with separate add and remove methods for
 * R$interpolator.Entry.
 */
public interface WhenMappings {

    void addItem(R$integer item);

    boolean contains(R$integer item);

    void setTitle(R$integer item, String title);

    boolean isEmpty();

    void insertItem(R$integer item, int index);

    void addItem(R$interpolator.Entry entry);

    List<R$integer> getItems();

    void removeItem(R$interpolator.Entry entry);

    void clear();
}
}
