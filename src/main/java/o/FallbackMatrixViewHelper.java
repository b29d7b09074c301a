/*
 * Adds matrix conversion between view-local and global coordinates and gives up on each direction
 * separately after its method throws NoSuchMethodError.
 */
package o;

import android.graphics.Matrix;
import android.view.View;

class FallbackMatrixViewHelper extends FallbackAlphaViewHelper {
    /**
     * Two flags mean a missing global method does not disable local conversion.
     */
    private static boolean canUseGlobalMatrix = true;
    private static boolean canUseLocalMatrix = true;

    @Override
    public void transformToGlobal(View v, Matrix m) {
        // Once this is disabled, the matrix is left unchanged and no substitute conversion is
        // done.
        if (canUseGlobalMatrix) {
            try {
                v.transformMatrixToGlobal(m);
            } catch (NoSuchMethodError e) {
                canUseGlobalMatrix = false;
            }
        }
    }

    @Override
    public void transformToLocal(View v, Matrix m) {
        if (canUseLocalMatrix) {
            try {
                v.transformMatrixToLocal(m);
            } catch (NoSuchMethodError e) {
                canUseLocalMatrix = false;
            }
        }
    }
}
