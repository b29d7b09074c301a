/*
 * Touch listener that passes every MotionEvent to TouchEventHandler.handleTouch and returns its
 * result as the consumed flag.
 */
package o;

import android.view.MotionEvent;
import android.view.View;

public final class TouchEventListener implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return TouchEventHandler.handleTouch(motionEvent);
    }
}
