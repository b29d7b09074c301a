package o;

import android.graphics.Matrix;
import android.graphics.PointF;

/**
 * Maps a screen point through the current Matrix under the instance lock, and returns one shared
 * fallback point while no matrix is set.
 */
public final class MatrixPointMapper extends PointConverter {
    // Returned while no matrix has been set.
    private static PointF DEFAULT_POINT = new PointF(2.0f, 2.0f);
    public Matrix matrix;
    public final PreviewTransformer exception;

    public MatrixPointMapper(PreviewTransformer equivalentOp) {
        this.exception = equivalentOp;
    }

    @Override
    public final PointF convertPoint(float x, float y) {
        float[] points = {x, y};
        // The field is read and applied under this object's lock, so the mapping uses a single
        // matrix from start to end.
        synchronized (this) {
            Matrix matrix = this.matrix;
            if (matrix == null) {
                return DEFAULT_POINT;
            }
            // mapPoints overwrites the array in place, so the mapped result is read back from it.
            matrix.mapPoints(points);
            return new PointF(points[0], points[1]);
        }
    }
}
