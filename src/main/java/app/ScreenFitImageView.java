/*
 * Image view that sets its own image matrix so the drawable covers the whole default display,
 * centred, scaled against the screen rather than the view. The fit runs when a drawable is set or
 * the frame is set, until one attempt succeeds; setAlreadyRendered can mark it done or ask for it
 * again.
 */
package app;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;

public class ScreenFitImageView extends androidx.appcompat.widget.AppCompatImageView {
    /**
     * True once a drawable has been fitted; it stops later fits.
     */
    private boolean rendered = false;

    public ScreenFitImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public ScreenFitImageView(Context context) {
        this(context, null, 0);
    }

    public ScreenFitImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    @Override
    protected boolean setFrame(int left, int top, int right, int bottom) {
        if (!this.rendered) {
            fitImageToScreen();
        }
        return super.setFrame(left, top, right, bottom);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (!this.rendered) {
            fitImageToScreen();
        }
    }

    /**
     * Passing false makes the next drawable or frame change fit the image again.
     */
    public void setAlreadyRendered(boolean z) {
        this.rendered = z;
    }

    /** Scales the drawable so that it covers the whole display, centred on it. */
    private void fitImageToScreen() {
        Drawable drawable = getDrawable();
        // Without a drawable nothing happens and rendered stays false, so a later call tries
        // again.
        if (drawable != null) {
            Matrix matrix = new Matrix();
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            Display defaultDisplay = ((WindowManager) getContext().getSystemService("window")).getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getSize(point);
            int screenWidth = point.x;
            int screenHeight = point.y;
            // The larger ratio makes both sides cover the screen, e.g. a 500x1000 image on a
            // 1080x1920 screen gives max(1.92, 2.16) = 2.16.
            float max = Math.max(((float) screenHeight) / ((float) intrinsicHeight), ((float) screenWidth) / ((float) intrinsicWidth));
            // Moves the image centre to the origin, scales around it, then moves it to the screen
            // centre.
            matrix.setTranslate(((float) (-intrinsicWidth)) / 2.0f, ((float) (-intrinsicHeight)) / 2.0f);
            matrix.postScale(max, max, 0.0f, 0.0f);
            matrix.postTranslate(((float) screenWidth) / 2.0f, ((float) screenHeight) / 2.0f);
            setImageMatrix(matrix);
            this.rendered = true;
        }
    }
}
