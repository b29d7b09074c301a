package o;

import android.view.View;

/**
 * Click listener that forwards each click to the share listener held by the given
 * DefaultViewUpdatePredicate.
 */
public final class ShareClickListener implements View.OnClickListener {
  @Override
  public final void onClick(View v) {
    predicate.listener.onShareClicked();
  }

  private DefaultViewUpdatePredicate predicate;

  public ShareClickListener(DefaultViewUpdatePredicate predicate) {
    this.predicate = predicate;
  }
}
