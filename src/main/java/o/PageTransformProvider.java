package o;

import android.graphics.Matrix;

/**
 * Maps one page's coordinates into view coordinates, writing into the caller's target matrix.
 */
public interface PageTransformProvider {

    /**
     * Returns the page-to-view matrix for the given page.
     *
     * @param pageIndex       document page index
     * @param targetMatrix    target matrix for the transformation
     * @return matrix translating from page to view coordinate system
     */
    Matrix getPageToViewTransformation(int pageIndex, Matrix targetMatrix);
}
