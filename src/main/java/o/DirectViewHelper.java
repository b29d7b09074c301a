/*
 * Forwards transition alpha, transition visibility, bounds and matrix conversion straight to the
 * matching View methods, with no fallback if a method is absent.
 */
package o;

import android.graphics.Matrix;
import android.view.View;

class DirectViewHelper extends TransitionViewHelper {
    @Override
    public void setAlpha(View v, float alpha) {
        v.setTransitionAlpha(alpha);
    }

    @Override
    public float getAlpha(View v) {
        return v.getTransitionAlpha();
    }

    @Override
    public void setTransitionVisibility(View v, int visibility) {
        v.setTransitionVisibility(visibility);
    }

    @Override
    public void setLeftTopRightBottom(View v, int left, int top, int right, int bottom) {
        v.setLeftTopRightBottom(left, top, right, bottom);
    }

    /**
     * Converts the matrix in place from this view's local coordinates to global ones;
     * transformToLocal does the reverse.
     */
    @Override
    public void transformToGlobal(View v, Matrix m) {
        v.transformMatrixToGlobal(m);
    }

    @Override
    public void transformToLocal(View v, Matrix m) {
        v.transformMatrixToLocal(m);
    }
}
