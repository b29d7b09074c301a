package o;

import android.view.ViewGroup;

/**
 * Contract to attach a transition state, start a transition between two states returning a long,
 * and list names.
 */
public abstract class DialogFragment {
  public abstract void attach(TransitionState animation);

  public abstract long startTransition(ViewGroup sceneRoot, BackStackState params, TransitionState startValues, TransitionState endValues);

  public abstract String[] getNames();
}
