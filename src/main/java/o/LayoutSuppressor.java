/*
 * Holds off layout of a ViewGroup by swapping its LayoutTransition, and later restores it.
 * Suppressing cancels any running transition, saves the view's own transition in a tag and
 * installs one shared transition with no animators. Restoring removes that transition, resets the
 * private mLayoutSuppressed flag through reflection, requests layout if the flag was set, then
 * puts back the saved transition. Reflection lookups are done once and cached in static fields.
 */
package o;

import android.animation.LayoutTransition;
import android.view.ViewGroup;

import com.prirero.holcim19.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class LayoutSuppressor {

    private static Field mLayoutSuppressedField;
    /**
     * Set after the first lookup even when it fails, so a missing field is not searched again.
     */
    private static boolean mFieldLookedUp;

    private static Method mCancelMethod;
    private static boolean mCancelLookedUp;

    /**
     * Created on first use and shared by every view passed in.
     */
    private static LayoutTransition mSuppressingTransition;

    // Suppresses layout by installing a transition without animators, or restores the saved transition.
    public static void setSuppressed(ViewGroup view, boolean suppressed) {
        if (mSuppressingTransition == null) {
            mSuppressingTransition = new LayoutTransition() {
                @Override
                public boolean isChangingLayout() {
                    // ViewGroup skips layout while its transition reports a layout change, so
                    // always returning true keeps layout held off.
                    return true;
                }
            };
            // Null animators mean nothing is animated on appear, disappear or change.
            mSuppressingTransition.setAnimator(LayoutTransition.APPEARING, null);
            mSuppressingTransition.setAnimator(LayoutTransition.CHANGE_APPEARING, null);
            mSuppressingTransition.setAnimator(LayoutTransition.CHANGE_DISAPPEARING, null);
            mSuppressingTransition.setAnimator(LayoutTransition.CHANGING, null);
            mSuppressingTransition.setAnimator(LayoutTransition.DISAPPEARING, null);
        }

        if (suppressed) {
            LayoutTransition transition = view.getLayoutTransition();
            if (transition != null) {
                if (transition.isRunning())
                    cancelRunning(transition);

                // Not saved when the shared transition is already installed, so a second suppress
                // keeps the view's own saved transition.
                if (transition != mSuppressingTransition)
                    view.setTag(R.id.transition_layout_save, transition);
            }

            view.setLayoutTransition(mSuppressingTransition);
        } else {
            // Removed before the flag check so the shared transition no longer holds layout off.
            view.setLayoutTransition(null);

            boolean layoutSuppressed = false;

            if (!mFieldLookedUp) {
                try {
                    // The NoSuchFieldException is swallowed if the field does not exist, leaving
                    // it null so the flag reset is skipped.
                    mLayoutSuppressedField = ViewGroup.class.getDeclaredField("mLayoutSuppressed");
                    mLayoutSuppressedField.setAccessible(true);
                } catch (NoSuchFieldException e) {}

                mFieldLookedUp = true;
            }

            if (mLayoutSuppressedField != null) {
                try {
                    layoutSuppressed = mLayoutSuppressedField.getBoolean(view);
                } catch (IllegalAccessException e) {}

                if (layoutSuppressed) {
                    try {
                        mLayoutSuppressedField.setBoolean(view, false);
                    } catch (IllegalAccessException e) {}
                }
            }

            // Layout was skipped while suppressed, so request a new pass.
            if (layoutSuppressed)
                view.requestLayout();

            // Null when suppress found no transition or only the shared one, so the view is left
            // without a transition.
            LayoutTransition transition = (LayoutTransition) view.getTag(R.id.transition_layout_save);
            if (transition != null) {
                view.setTag(R.id.transition_layout_save, null);
                view.setLayoutTransition(transition);
            }
        }
    }

    /**
     * Calls LayoutTransition's cancel() through reflection, looked up once; lookup or call
     * failures are ignored and the transition keeps running.
     */
    private static void cancelRunning(LayoutTransition transition) {
        if (!mCancelLookedUp) {
            try {
                mCancelMethod = LayoutTransition.class.getDeclaredMethod("cancel");
                mCancelMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
            }

            mCancelLookedUp = true;
        }

        if (mCancelMethod != null) {
            try {
                mCancelMethod.invoke(transition);
            } catch (IllegalAccessException | InvocationTargetException e) {
            }
        }
    }
}
