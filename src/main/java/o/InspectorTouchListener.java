/*
 * Handles touches on the interceptor view that InspectorHostLayout adds. While an inspector is
 * hosted, each touch event calls ce.e and the sheet's a(true); returning false leaves every event
 * unconsumed.
 */
package o;

import android.view.MotionEvent;
import android.view.View;

import com.pspdfkit.internal.ce;

public final class InspectorTouchListener implements View.OnTouchListener {
    private InspectorHostLayout host;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        InspectorHostLayout interceptor = this.host;
        if (interceptor.inspector != null) {
            ce.e(interceptor);
            interceptor.inspectorSheet.a(true);
        }

        return false;
    }

    public InspectorTouchListener(InspectorHostLayout host) {
        this.host = host;
    }
}
