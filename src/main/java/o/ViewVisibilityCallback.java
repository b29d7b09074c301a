/*
 * Two callbacks that each receive the View being hidden or shown.
 */
package o;

import android.view.View;

public interface ViewVisibilityCallback {
    void onHide(View view);

    void onShow(View view);
}
