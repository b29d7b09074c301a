package o;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HideViewOnAnimationEnd extends AnimatorListenerAdapter {
    private View view;

    HideViewOnAnimationEnd(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // GONE, so once the fade ends the view takes no layout space.
        this.view.setVisibility(View.GONE);
    }
}
