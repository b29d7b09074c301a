package o;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Provides a basic mechanism for hiding a {@link View} when an {@link android.animation.Animator}
 * ends, but not when it is cancelled.
 */
public final class HideOnEndListener extends AnimatorListenerAdapter {
    private View view;
    private boolean canceled;

    /**
     * @param view the view to hide (by setting {@link View#setVisibility(int)}
     *             to {@link View#INVISIBLE})
     */
    public HideOnEndListener(View view) {
        super();
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Android reports a cancel before the end call, so the flag tells a cancelled run from a
        // completed one.
        if (!canceled) {
            view.setVisibility(View.INVISIBLE);
        }
        // Reset after every end so that one cancelled run does not stop the view from hiding on
        // the next run.
        canceled = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        canceled = true;
    }
}
