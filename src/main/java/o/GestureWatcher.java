/*
 * Routes touches on the activity's root view to a two-finger tap detector that reports to the
 * handler.
 */
package o;

import android.app.Activity;

public final class GestureWatcher {

    public GestureWatcher(final GestureHandler target, final Activity activity) {
        activity.getWindow().getDecorView().setOnTouchListener(new DoubleTapListener(target));
    }

    public GestureWatcher() {}
}
