/*
 * Frames its children while watching for a hidden two-finger gesture that opens a diagnostics
 * screen. Each touch seen by onInterceptTouchEvent goes to TouchListener, which counts qualifying
 * gestures in tapCount and has ResetHandler zero the count once 200 ms pass without another. On
 * the third gesture it starts DiagnosticsActivity directly when the shared migration singleton
 * reports diagnostics signed in. Otherwise it shows a sign-in dialog, and its success callback
 * onPasswordMatched sets that flag and starts the activity.
 */
package o;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.ui.elements.DiagnosticSignInDialogFragment;

import java.util.Arrays;
import java.util.List;

public class TouchInterceptLayout extends FrameLayout implements DiagnosticSignInDialogFragment.OnPasswordMatchedListener {
    /**
     * Static singleton holding the diagnostics signed-in flag for every instance of this layout.
     */
    protected static final WipeDataMigrationOperation wipeDataMigration = WipeDataMigrationOperation.INSTANCE;
    /**
     * Back-stack entry names under which the gesture is ignored.
     */
    private List<String> allowedFragmentTags;
    protected Handler resetHandler;
    protected int tapCount;
    private TouchListener touchListener;

    public TouchInterceptLayout(Context context) {
        super(context);
        this.touchListener = new TouchListener();
        this.resetHandler = new ResetHandler();
        this.tapCount = 0;
        this.allowedFragmentTags = Arrays.asList("nav_document", "nav_slide");
    }

    public TouchInterceptLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.touchListener = new TouchListener();
        this.resetHandler = new ResetHandler();
        this.tapCount = 0;
        this.allowedFragmentTags = Arrays.asList("nav_document", "nav_slide");
    }

    public TouchInterceptLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.touchListener = new TouchListener();
        this.resetHandler = new ResetHandler();
        this.tapCount = 0;
        this.allowedFragmentTags = Arrays.asList("nav_document", "nav_slide");
    }

    /**
     * Returning true takes the event from the children, so they stop receiving that gesture;
     * otherwise normal interception applies.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (this.touchListener.onTouch(getRootView(), motionEvent)) {
            return true;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    /**
     * Marks diagnostics as signed in before starting the activity, so later gestures skip the
     * dialog.
     */
    @Override
    public final void onPasswordMatched(Context context) {
        wipeDataMigration.setDiagnosticsSignedIn(true);
        context.startActivity(new Intent(context, DiagnosticsActivity.class));
    }

    static void startDiagnosticsActivity(Context context) {
        context.startActivity(new Intent(context, DiagnosticsActivity.class));
    }

    public final class TouchListener implements OnTouchListener {
        private TouchInterceptLayout outer;

        protected TouchListener() {
            this.outer = TouchInterceptLayout.this;
        }

        // Counts two-finger taps; the third one in a row, each within 200 ms of the previous, opens diagnostics
        @Override
        public final boolean onTouch(View view, MotionEvent motionEvent) {
            int action = motionEvent.getActionMasked();
            int entryCount = 0;
            // Action 6 is ACTION_POINTER_UP; with two pointers it means one of two fingers
            // lifting, the only event counted.
            if (!(action == 6 && motionEvent.getPointerCount() == 2)) {
                return false;
            }
            if (view.getContext() instanceof PrireRoActivity) {
                FragmentManager supportFragmentManager = ((PrireRoActivity) view.getContext()).getSupportFragmentManager();
                // If the top back-stack entry's name is in allowedFragmentTags, the event is
                // ignored and the count left as is.
                if (supportFragmentManager.getBackStackEntryCount() > 0) {
                    entryCount = supportFragmentManager.getBackStackEntryCount();
                    if (this.outer.allowedFragmentTags.contains(supportFragmentManager.getBackStackEntryAt(entryCount - 1).getName())) {
                        return false;
                    }
                }
            }
            // A count of 2 means two gestures already counted in the window, so this event is the
            // third.
            if (this.outer.tapCount == 2) {
                if (TouchInterceptLayout.wipeDataMigration.isDiagnosticsSignedIn()) {
                    TouchInterceptLayout.startDiagnosticsActivity(this.outer.getContext());
                } else {
                    TouchInterceptLayout touchInterceptLayout = this.outer;
                    FragmentManager supportFragmentManager2 = ((PrireRoActivity) touchInterceptLayout.getContext()).getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = supportFragmentManager2.beginTransaction();
                    // Any dialog already showing under this tag is removed in the same
                    // transaction, so a repeat trigger replaces it rather than stacking a second
                    // one.
                    Fragment findFragmentByTag = supportFragmentManager2.findFragmentByTag("diagnostic_sign_in_dialog");
                    if (findFragmentByTag != null) {
                        fragmentTransaction.remove(findFragmentByTag);
                    }
                    DiagnosticSignInDialogFragment.newInstance(touchInterceptLayout).show(fragmentTransaction, "diagnostic_sign_in_dialog");
                }
                return true;
            }
            this.outer.tapCount++;
            // Drops the pending reset and schedules a fresh one, so a longer pause clears the
            // count.
            this.outer.resetHandler.removeMessages(0);
            this.outer.resetHandler.sendEmptyMessageDelayed(0, 200);
            return true;
        }
    }

    public final class ResetHandler extends Handler {
        private TouchInterceptLayout outer;

        protected ResetHandler() {
            this.outer = TouchInterceptLayout.this;
        }

        /**
         * Clears the count whatever the message; the no-argument Handler runs on the looper of the
         * thread that built the layout.
         */
        @Override
        public final void handleMessage(Message message) {
            this.outer.tapCount = 0;
        }
    }
}
