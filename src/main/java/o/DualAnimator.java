package o;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.view.View;

/**
 * Pairs a show and a hide animator on one view, both loaded from animator resources with a shared
 * pivot.
 */
public final class DualAnimator {
    private float pivotXRatio;
    private float pivotYRatio;

    /**
     * A {@link View} to perform a show and hide animation.
     */
    public View view;

    /**
     * The delayed animator; hides the view when it ends without being cancelled.
     */
    public AnimatorSet showAnimator;

    /**
     * The animator loaded from the hidden resource.
     */
    public AnimatorSet hideAnimator;

    protected DualAnimator(View view, int hiddenResource, int visibleResource,
                           float pivotXRatio, float pivotYRatio, int startDelay) {
        this.view = view;
        this.pivotXRatio = pivotXRatio;
        this.pivotYRatio = pivotYRatio;

        showAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(view.getContext(),
                visibleResource);
        showAnimator.setStartDelay(startDelay);
        showAnimator.setTarget(view);

        hideAnimator = (AnimatorSet) AnimatorInflater
                .loadAnimator(view.getContext(), hiddenResource);
        hideAnimator.setTarget(view);

        // The listener hides the view when the show animator ends, not the hide animator.
        showAnimator.addListener(new HideOnEndListener(view));

        // The measured size is 0 before the first measure pass, so updatePivot must be called
        // again after layout for the ratios to take effect.
        updatePivot();
    }

    /**
     * Sets {@link View#getPivotX()} and {@link View#getPivotY()} using cached ratios of the
     * measured size.
     */
    public void updatePivot() {
        // A ratio of 0.5 on a 200 px wide view puts the pivot at 100 px. A ratio of 1.0 puts it at
        // 200.
        view.setPivotX(pivotXRatio * view.getMeasuredWidth());
        view.setPivotY(pivotYRatio * view.getMeasuredHeight());
    }

    /**
     * A general-purpose builder class for subclasses of {@link DualAnimator}.
     */
    public static abstract class Builder<T extends DualAnimator> {
        protected final View view;
        // animator resource ids
        protected int hideRes = 2130837511;
        protected int showRes = 2130837510;
        /**
         * Delay in milliseconds before the show animator starts.
         */
        protected int startDelay = 1000;
        /**
         * Ratios of the measured size; 0.5 is the centre.
         */
        protected float pivotX = 0.5f;
        protected float pivotY = 0.5f;

        public Builder(View view) {
            this.view = view;
        }

        /**
         * Sets the {@link View#getPivotX()} to end of the view.
         */
        public final Builder<T> pivotXToEnd() {
            // Pivot X is measured from the left, so 1.0 is the right edge whatever the layout
            // direction.
            pivotX = 1.0f;
            return this;
        }

        /**
         * Sets the {@link View#getPivotY()} to end of the view.
         */
        public final Builder<T> pivotYToEnd() {
            pivotY = 1.0f;
            return this;
        }

        /**
         * @return a new {@link DualAnimator} based on configuration of this {@link Builder}.
         */
        abstract public T build();
    }

    /**
     * Default builder that constructs a plain {@link DualAnimator}.
     */
    public final static class DefaultBuilder extends Builder<DualAnimator> {
        public DefaultBuilder(View view) {
            super(view);
        }

        @Override
        public final DualAnimator build() {
            // hideRes and showRes go to the hidden and visible resource parameters, in that order.
            return new DualAnimator(view, hideRes, showRes, pivotX, pivotY, startDelay);
        }
    }
}
