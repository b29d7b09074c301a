package o;

import android.view.MotionEvent;

/**
 * Where TouchEventListener sends each touch: to the callback set here. Without one, a touch is
 * not consumed.
 */
public final class TouchEventHandler {
    public interface Callback {
        boolean onTouch(MotionEvent event);
    }

    public static Callback callback;

    public static boolean handleTouch(MotionEvent event) {
        return callback != null && callback.onTouch(event);
    }
}
