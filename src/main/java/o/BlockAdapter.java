/*
 * Presents a CaptureResultInfo as FrameMetadata. The sensor transform is an identity Matrix, and
 * the rotation is fixed at zero. EXIF data, the tag bundle and the timestamp come from the wrapped
 * object.
 */
package o;

import android.graphics.Matrix;

import androidx.camera.core.impl.utils.ExifData;

public final class BlockAdapter implements FrameMetadata {
    public final CaptureResultInfo blockType;

    @Override
    public final Matrix getSensorTransform() {
        // A new Matrix is returned on each call, so callers may change it without affecting later
        // results.
        return new Matrix();
    }

    @Override
    public final void populateExif(ExifData.Builder builder) {
        this.blockType.populateExif(builder);
    }

    @Override
    public final int getRotationDegrees() {
        return 0;
    }

    public BlockAdapter(CaptureResultInfo blockType) {
        this.blockType = blockType;
    }

    @Override
    public final FrameTags getTagBundle() {
        return this.blockType.getTagBundle();
    }

    @Override
    public final long getTimestamp() {
        return this.blockType.getTimestamp();
    }
}
