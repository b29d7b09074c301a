package o;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.Rect;
import android.view.Gravity;

/**
 * Rounded bitmap drawable that supplies an outline matching its rounded corners and places the
 * bitmap with Gravity.
 */
class RoundedBitmapOutlineDrawable extends RoundedBitmapDrawableBase  {
  protected RoundedBitmapOutlineDrawable(Resources res, Bitmap bitmap) {
    super(res, bitmap);
  }

  @Override
  public void getOutline(Outline outline) {
    // The destination rect is refreshed first so the outline follows the current bounds and
    // gravity.
    updateDestRect();
    Rect rect=destRect;
    float radius=getCornerRadius();
    outline.setRoundRect(rect, radius);
  }

  @Override
  void applyGravity(int gravity, int bitmapWidth, int bitmapHeight, Rect bounds, Rect outRect) {
    // The final 0 is the left-to-right layout direction, so relative gravity such as START
    // resolves to left.
    Gravity.apply(gravity, bitmapWidth, bitmapHeight, bounds, outRect, 0);
  }
}
