package o;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Callbacks a card view exposes so a shared implementation can read its settings and set its
 * padding, background and minimum size.
 */
public interface CardViewDelegate {
  void setPadding(int left, int top, int right, int bottom);

  boolean isUseCompatPadding();

  View getCardView();

  Drawable getCardBackground();

  void setCardBackground(Drawable drawable);

  void setMinWidthHeight(int width, int height);

  boolean isPreventCornerOverlap();
}
