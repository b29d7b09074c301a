package o;

import android.widget.ImageView;

/**
 * Holds five image views and a share listener; ShareClickListener reads the listener from here
 * when its view is clicked.
 */
public class DefaultViewUpdatePredicate implements ShareView {
  public ImageView readImage;

  public ImageView writeImage;

  public ImageView tertiaryImage;

  public ImageView secondaryImage;

  public ImageView primaryImage;

  ShareView.Listener listener;

  public DefaultViewUpdatePredicate(ShareView.Listener listener) {
    this.listener = listener;
  }
}
