/*
 * Shows a camera focus indicator centred on a given point and sized from the screen's shorter
 * side. On attach it adds a frame image and a target image and animates both, picking each
 * rotation direction at random. As the auto-focus callback it tints the frame by the focus outcome
 * and posts an AutoFocusFinishedTask, deferring it through the focusPending flag while the frame
 * animation runs. The animating and focusPending flags are shared with FocusAnimationListener.
 * onAutoFocus needs frameView, which exists only after the view is attached.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.hardware.Camera;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.prirero.holcim19.R;

import java.util.Random;

public class CameraFocusView
		extends RelativeLayout
		implements Camera.AutoFocusCallback {

	public static final class Config {
		public final Context context;

		/**
		 * Point in the parent's coordinates on which the view's centre is placed.
		 */
		final Point center;

		public Config(Context context, Point center) {
			this.context = context;
			this.center = center;
		}
	}

	ViewGroup parentGroup;
	private final Point coordinate;

	private ScaledImageView targetView;
	private ScaledImageView frameView;

	private Random random = new Random();

	private int viewSize;
	private int animationDuration;
	private Interpolator interpolator;

	/**
	 * Set and cleared by FocusAnimationListener around the frame animation only.
	 */
	boolean animating;
	boolean focusPending;

	@Override
	@Deprecated
	public void onAutoFocus(boolean success, Camera camera) {
		// One colour for success and another for failure, applied over the white tint set on
		// attach.
		frameView.setColorFilter(Color.parseColor(success ? "#00E50B" : "#FF7200"), PorterDuff.Mode.SRC_ATOP);

		// while the frame is still animating, the follow-up is posted once the animation ends
		if (!animating) {
			// No frame animation is running, so the follow-up is posted directly after 250 ms.
			postDelayed(new AutoFocusFinishedTask(this), 250);
		} else {
			// Consumed by FocusAnimationListener.onAnimationEnd, which posts the task 100 ms later
			// and clears the flag.
			focusPending = true;
		}
	}

	private CameraFocusView(Context context, Config config) {
		super(context);

		coordinate = config.center;
		animationDuration = 0;

		// A new instance starts with viewSize 0, so the size is always derived from the display
		// here.
		if (viewSize == 0) {
			WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
			Display display = windowManager.getDefaultDisplay();

			Point size = new Point();
			display.getSize(size);

			// The shorter side is used; for example, 1080x1920 gives 1080 * 33.3 / 100 = 359.64,
			// cast to 359, and a tablet with 1200x1920 gives 1200 * 25 / 100 = 300.
			int value = size.x < size.y ? size.x : size.y;
			int width = (int) (value *
					(DeviceInfo.instance.isTablet() ? 25
							: 33.3f) / 100);

			viewSize = width;
		}

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(viewSize, viewSize);
		setLayoutParams(layoutParams);
		this.measure(0, 0); //calculate the default size of the view
		// Subtracting half the measured size puts the view's centre, not its top-left corner, on
		// the configured point.
		this.setX(coordinate.x - this.getMeasuredWidth() / 2);
		this.setY(coordinate.y - this.getMeasuredHeight() / 2);
		this.setAlpha(1);

		// Both defaults always apply for a new instance: overshoot tension 3 and 800 ms.
		if (interpolator == null) {
			interpolator = new OvershootInterpolator(3);
		}

		if (animationDuration == 0) {
			animationDuration = 800;
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		parentGroup = (ViewGroup) getParent();
		if (parentGroup != null) {
			// Clipping is turned off so the rotated and overshooting children can draw outside
			// this view and its parent.
			parentGroup.setClipChildren(false);
			parentGroup.setClipToPadding(false);
		}

		setClipChildren(false);
		setClipToPadding(false);

		frameView = new ScaledImageView(getContext());
		RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		frameView.setLayoutParams(params);
		frameView.setImageResource(R.drawable.vector_camera_frame);
		frameView.setColorFilter(0xffffffff, PorterDuff.Mode.SRC_ATOP);
		addView(frameView);

		targetView = new ScaledImageView(getContext());
		// Reuses the frame's LayoutParams object, so both images fill this view and share one
		// centred layout.
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		targetView.setLayoutParams(params);
		targetView.setImageResource(R.drawable.vector_camera_target);
		targetView.setColorFilter(0xffffffff, PorterDuff.Mode.SRC_ATOP);
		addView(targetView);

		startFrameAnimation(random.nextBoolean());
		startTargetAnimation(random.nextBoolean());
	}

	/**
	 * Start focus frame animation.
	 *
	 * @param firstNegative whether to animate first from negative or positive value, adds a bit of randomness
	 */
	private void startFrameAnimation(boolean firstNegative) {
		//start angle
		float startingAngle = firstNegative ? -45f : 45f;

		// Rotates from plus or minus 45 degrees back to 0 around the centre while shrinking to
		// 70%; the overshoot interpolator swings it past the end values before it settles.
		final Animation frameRotateAnimation = new RotateAnimation(startingAngle, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		frameRotateAnimation.setInterpolator(interpolator);
		frameRotateAnimation.setDuration(animationDuration);

		final Animation frameScaleAnimation = new ScaleAnimation(1f, 0.7f, 1f, 0.7f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		frameScaleAnimation.setDuration(animationDuration);
		frameScaleAnimation.setInterpolator(interpolator);

		final AnimationSet frameAnimationSet = new AnimationSet(false);
		frameAnimationSet.addAnimation(frameRotateAnimation);
		frameAnimationSet.addAnimation(frameScaleAnimation);
		frameAnimationSet.setFillEnabled(true);
		// Fill-after keeps the frame at 70% size once the animation ends.
		frameAnimationSet.setFillAfter(true);

		// Only the frame set gets the listener, so the animating flag follows the frame and not
		// the target.
		frameAnimationSet.setAnimationListener(new FocusAnimationListener(this));

		frameView.startAnimation(frameAnimationSet);
	}

	/**
	 * Start target animation.
	 *
	 * @param firstNegative whether to animate first from negative or positive starting value, adds a bit of randomness
	 */
	private void startTargetAnimation(boolean firstNegative) {
		//start angle
		float startingAngle = firstNegative ? -15f : 15f;

		final Animation targetRotateAnimation = new RotateAnimation(startingAngle, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		targetRotateAnimation.setInterpolator(interpolator);
		targetRotateAnimation.setDuration(animationDuration);

		// Grows the target from 15% to 35% of the view, and the alpha step fades it in over the
		// first third, about 266 ms of 800.
		final Animation targetScaleAnimation = new ScaleAnimation(0.15f, 0.35f, 0.15f, 0.35f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		targetScaleAnimation.setDuration(animationDuration);

		final Animation targetVisibilityAnimation = new AlphaAnimation(0f, 1f);
		targetVisibilityAnimation.setDuration(animationDuration / 3);

		final AnimationSet targetAnimationSet = new AnimationSet(false);
		targetAnimationSet.addAnimation(targetVisibilityAnimation);
		targetAnimationSet.addAnimation(targetRotateAnimation);
		targetAnimationSet.addAnimation(targetScaleAnimation);
		targetAnimationSet.setFillAfter(true);
		targetAnimationSet.setFillEnabled(true);

		targetView.startAnimation(targetAnimationSet);
	}

	/**
	 * Public entry point; the byte argument is ignored and construction goes to the private
	 * constructor.
	 */
	public CameraFocusView(Context context, Config config, byte ignored) {
		this(context, config);
	}
}
