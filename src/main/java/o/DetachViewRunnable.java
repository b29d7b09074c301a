/*
 * Removes the given AttachedView from its parentGroup when run, and does nothing when that field
 * is null.
 */
package o;

import android.view.ViewGroup;

public final class DetachViewRunnable implements Runnable {
  private AttachedView target;

  public DetachViewRunnable(AttachedView view) {
    target = view;
  }

  @Override
  public final void run() {
    AttachedView view = target;
    ViewGroup parent = view.parentGroup;
    if (parent != null) {
      parent.removeView(view);
    }
  }
}
