package o;

import android.view.MotionEvent;
import android.view.View;

/**
 * Counts quick two-finger taps on a view and reports "$ab_gesture1" or "$ab_gesture2"
 * to the target once the matching sequence is complete.
 */
final class DoubleTapListener implements View.OnTouchListener {

    /**
     * Quick two-finger taps counted so far, from 0 to 4; the fifth quick tap reports
     * "$ab_gesture2".
     */
    private int tapCount;

    private GestureHandler target;

    DoubleTapListener(final GestureHandler frame) {
        this.target = frame;
        this.secondPointerTime = -1;
        this.downTime = -1;
        this.tapCount = 0;
        this.lastTapTime = -1;
        this.secondPointerDown = false;
    }

    /**
     * -1 marks a time as unset. Now minus -1 exceeds every threshold below, so unset times fail
     * the 100 ms checks and pass the 2500 ms check.
     */
    private long secondPointerTime;
    private long downTime;
    private long lastTapTime;
    private boolean secondPointerDown;

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        if (event.getPointerCount() > 2) {
            // If we have more than two pointers down, invalidate every check.
            downTime = -1;
            secondPointerTime = -1;
            tapCount = 0;
            lastTapTime = -1;
            secondPointerDown = false;
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Take the first down
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The second pointer has to follow the last down quickly, otherwise everything is reset
                if (System.currentTimeMillis() - downTime < 100) {
                    // More than a second since the last counted tap starts a fresh sequence, and
                    // an unset lastTapTime always does.
                    if (System.currentTimeMillis() - lastTapTime > 1000) {
                        downTime = -1;
                        secondPointerTime = -1;
                        tapCount = 0;
                        lastTapTime = -1;
                        secondPointerDown = false;
                    }
                    secondPointerTime = System.currentTimeMillis();
                    secondPointerDown = true;
                } else {
                    downTime = -1;
                    secondPointerTime = -1;
                    tapCount = 0;
                    lastTapTime = -1;
                    secondPointerDown = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A quick release either counts as another tap or, after a long hold, completes the sequence
                if (System.currentTimeMillis() - downTime < 100) {
                    // Released at least 2.5 s after the second finger landed counts as a hold.
                    // Three taps then a hold reports "$ab_gesture1"; any other count is just
                    // cleared.
                    if (System.currentTimeMillis() - secondPointerTime >= 2500) {
                        if (tapCount == 3) {
                            target.handleGesture("$ab_gesture1", null);
                            downTime = -1;
                            secondPointerTime = -1;
                            tapCount = 0;
                            lastTapTime = -1;
                            secondPointerDown = false;
                        }
                        tapCount = 0;
                    } else {
                        lastTapTime = System.currentTimeMillis();
                        if (tapCount < 4) {
                            ++tapCount;
                        } else if (tapCount == 4) {
                            target.handleGesture("$ab_gesture2", null);
                            downTime = -1;
                            secondPointerTime = -1;
                            tapCount = 0;
                            lastTapTime = -1;
                            secondPointerDown = false;
                        } else {
                            downTime = -1;
                            secondPointerTime = -1;
                            tapCount = 0;
                            lastTapTime = -1;
                            secondPointerDown = false;
                        }
                    }

                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Without a tracked second pointer the sequence is reset, otherwise this counts as the new down
                if (!secondPointerDown) {
                    downTime = -1;
                    secondPointerTime = -1;
                    tapCount = 0;
                    lastTapTime = -1;
                    secondPointerDown = false;
                } else {
                    // Restarting downTime means the final ACTION_UP must come within 100 ms of
                    // lifting the second finger.
                    downTime = System.currentTimeMillis();
                }
                break;
        }

        // Returning false lets the view still handle every event.
        return false;

    }

}
