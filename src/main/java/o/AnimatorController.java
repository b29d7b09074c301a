/*
 * Contract for controlling a group of animators: start, cancel, end, state and duration queries,
 * listeners, adding animators, building an AnimatorSet and setting extra layout space.
 */
package o;

import android.animation.Animator;
import android.animation.AnimatorSet;

import java.util.List;

public interface AnimatorController {

    void start();

    void cancel();

    void end();

    boolean isRunning();

    List<Animator.AnimatorListener> getListeners();

    int getDuration();

    void addAnimator(Animator animator);

    AnimatorSet createAnimatorSet();

    void setExtraLayoutSpace(ExtraLayoutSpace extraLayoutSpace);
}
