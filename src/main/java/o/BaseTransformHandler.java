package o;

import android.graphics.Matrix;

import androidx.camera.core.impl.utils.ExifData;

/**
 * Base {@link FrameInfo} implementation that writes its orientation into EXIF data.
 * Subclasses must provide the orientation, transform matrix, tags and timestamp.
 */
abstract class BaseTransformHandler implements FrameInfo {

    /**
     * Final so every subclass writes EXIF the same way: only the orientation is written, while the
     * transform, timestamp and tags are left out.
     */
    @Override
    public final void writeExif(ExifData.IconCompatParcelizer builder) {
        builder.RemoteActionCompatParcelizer(getOrientation());
    }

    /**
     * Must return EXIF orientation.
     */
    @Override
    public abstract int getOrientation();

    /**
     * Must return the transformation matrix.
     */
    @Override
    public abstract Matrix getTransform();

    @Override
    public abstract long getTimestamp();

    @Override
    public abstract FrameTags getTags();
}
