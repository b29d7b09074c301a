/*
 * Shows a loaded Bitmap in the wrapped ImageView by casting the given resource object to Bitmap
 * and passing it to setImageBitmap.
 */
package o;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class BitmapResourceTarget extends ImageResourceTarget {
    @Override
    protected final void setResource(Object obj) {
        ((ImageView) this.view).setImageBitmap((Bitmap) obj);
    }

    public BitmapResourceTarget(ImageView imageView) {
        super(imageView);
    }
}
