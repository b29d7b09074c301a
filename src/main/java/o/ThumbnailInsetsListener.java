/*
 * Keeps a thumbnail bar clear of the system window's bottom inset: on each inset change it sets
 * the bar's bottom margin, applies the layout params to the bar again, and returns the insets
 * unchanged.
 */
package o;

import android.view.View;
import android.widget.FrameLayout;

import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;

public final class ThumbnailInsetsListener implements WindowInsetsListener {
   private AnchorView anchorView;
   private FrameLayout.LayoutParams params;
   private int minBottomMargin;
   private PdfStaticThumbnailBar thumbnailBar;

   @Override
   public final ComposeContent onApplyWindowInsets(View view, ComposeContent insets) {
      View anchor = this.anchorView;
      FrameLayout.LayoutParams layoutParams = this.params;
      int bottomMargin = this.minBottomMargin;
      PdfStaticThumbnailBar bar = this.thumbnailBar;
      int offset = (int) anchor.getResources().getDimension(2131165747);
      // The margin is the bottom inset plus an offset read from a dimension resource, and it never
      // drops below minBottomMargin; for example, an inset of 48 px and an offset of 16 px with a
      // minimum of 80 give max(64, 80) = 80.
      bottomMargin = Math.max(insets.getSystemWindowInsetBottom() + offset, bottomMargin);
      layoutParams.bottomMargin = bottomMargin;
      bar.setLayoutParams(layoutParams);
      return insets;
   }

   public ThumbnailInsetsListener(
      AnchorView anchorView,
      FrameLayout.LayoutParams params,
      int minBottomMargin,
      PdfStaticThumbnailBar thumbnailBar
   ) {
      this.anchorView = anchorView;
      this.params = params;
      this.minBottomMargin = minBottomMargin;
      this.thumbnailBar = thumbnailBar;
   }
}
