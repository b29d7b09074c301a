/*
 * Tracks the view's frame animation through its shared animating flag and, when it ends, posts any
 * deferred auto-focus follow-up 100 ms later.
 */
package o;

import android.view.animation.Animation;

final class FocusAnimationListener implements Animation.AnimationListener {
	private CameraFocusView view;

	FocusAnimationListener(CameraFocusView view) {
		this.view = view;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		view.animating = true;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		view.animating = false;
		if (view.focusPending) {
			view.postDelayed(new AutoFocusFinishedTask(view), 100);
			view.focusPending = false;
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {}
}
