/*
 * Sets and reads a view's transition alpha and falls back to plain alpha when those methods are
 * missing; the clear and cancel hooks do nothing.
 */
package o;

import android.view.View;

class FallbackAlphaViewHelper extends BaseViewHelper {
    /**
     * Because this is static, one NoSuchMethodError turns the transition path off for every
     * instance for the rest of the process.
     */
    private static boolean useTransitionAlpha = true;

    @Override
    public void clearTransition(View v) {
    }

    @Override
    public void cancelTransition(View v) {
    }

    @Override
    public void setAlpha(View v, float alpha) {
        if (useTransitionAlpha) {
            try {
                v.setTransitionAlpha(alpha);
                return;
            } catch (NoSuchMethodError e) {
                useTransitionAlpha = false;
            }
        }
        v.setAlpha(alpha);
    }

    @Override
    public float getAlpha(View v) {
        if (useTransitionAlpha) {
            try {
                return v.getTransitionAlpha();
            } catch (NoSuchMethodError e) {
                useTransitionAlpha = false;
            }
        }
        return v.getAlpha();
    }
}
