/*
 * Applies the image source and tint to a wrapped ImageView, both from XML attributes at inflation
 * and from later setter calls. loadFromAttributes sets the first drawable and tint through
 * ImageViewCompat. The tint setters store values in a lazily created TintInfo and then call
 * applySupportImageTint, which picks one tint source and applies it to the current drawable. The
 * drawable level can be saved and later put back on whatever drawable the view then holds.
 */
package o;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class ImageViewHelper {
   /**
    * Tint stored by the setters here; it stays null until either tint setter is first called, and
    * it ranks second when a tint source is chosen.
    */
   private TintInfo imageTint;
   /**
    * Lowest-priority fallback tint, used only when imageTint is null.
    */
   private TintInfo internalTint;
   private int level = 0;
   private final ImageView imageView;
   /**
    * Scratch TintInfo reused by applyTintFromImageView, so a tint pass does not allocate a new one
    * each time.
    */
   private TintInfo tmpInfo;

   public ImageViewHelper(ImageView imageView) {
      this.imageView = imageView;
   }

   /**
    * The src attribute is read only when the view has no drawable yet, so a drawable that is
    * already set is kept; the typed array is recycled in the finally block even if loading throws.
    */
   public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
      Context context = this.imageView.getContext();
      int[] styleable = TintInfo.Attrs.ATTRS;
      TintInfo.TintTypedArray typedArray = new TintInfo.TintTypedArray(
         context, context.obtainStyledAttributes(attrs, styleable, defStyleAttr, 0)
      );
      View view = this.imageView;
      ViewAccessibility.saveAttributeDataForStyleable(view, view.getContext(), TintInfo.Attrs.ATTRS, attrs,
         typedArray.wrapped, defStyleAttr, 0);

      try {
         Drawable drawable = this.imageView.getDrawable();
         if (drawable == null) {
            int srcAttr = TintInfo.Attrs.SRC_ATTR;
            int resourceId = typedArray.wrapped.getResourceId(srcAttr, -1);
            if (resourceId != -1) {
               drawable = AppCompatResources.getDrawable(this.imageView.getContext(), resourceId);
               if (drawable != null) {
                  this.imageView.setImageDrawable(drawable);
               }
            }
         }

         if (drawable != null) {
            DrawableUtils.fixDrawable(drawable);
         }

         // Tint and tint mode are each applied only when present in the attributes, so the view's
         // current values stay otherwise; null is passed as the default when parsing the mode.
         int index = TintInfo.Attrs.TINT_ATTR;
         if (typedArray.wrapped.hasValue(index)) {
            ImageView tintedView = this.imageView;
            index = TintInfo.Attrs.TINT_ATTR;
            ImageViewCompat.setImageTintList(tintedView, typedArray.getColorStateList(2));
         }

         index = TintInfo.Attrs.TINT_MODE_ATTR;
         if (typedArray.wrapped.hasValue(index)) {
            ImageView tintedView = this.imageView;
            index = TintInfo.Attrs.TINT_MODE_ATTR;
            int tintMode = typedArray.wrapped.getInt(3, -1);
            ImageViewCompat.setImageTintMode(tintedView, DrawableUtils.parseTintMode(tintMode, null));
         }
      } finally {
         typedArray.wrapped.recycle();
      }
   }

   public void setImageResource(int resId) {
      // A resId of 0 clears the drawable; in both cases the support tint is then applied again to
      // whatever the view now shows.
      if (resId != 0) {
         Drawable drawable = AppCompatResources.getDrawable(this.imageView.getContext(), resId);
         if (drawable != null) {
            DrawableUtils.fixDrawable(drawable);
         }

         this.imageView.setImageDrawable(drawable);
      } else {
         this.imageView.setImageDrawable(null);
      }

      this.applySupportImageTint();
   }

   boolean hasOverlappingRendering() {
      Drawable background = this.imageView.getBackground();
      return Build.VERSION.SDK_INT < 21 || !(background instanceof RippleDrawable);
   }

   void setImageTintList(ColorStateList tintList) {
      // Created lazily; hasTintList is set even when tintList is null, which marks the tint as
      // explicitly set.
      if (this.imageTint == null) {
         this.imageTint = new TintInfo();
      }

      TintInfo tint = this.imageTint;
      tint.tintList = tintList;
      tint.hasTintList = true;
      this.applySupportImageTint();
   }

   ColorStateList getImageTintList() {
      TintInfo tint = this.imageTint;
      ColorStateList tintList;
      if (tint != null) {
         tintList = tint.tintList;
      } else {
         tintList = null;
      }

      return tintList;
   }

   void setImageTintMode(PorterDuff.Mode tintMode) {
      if (this.imageTint == null) {
         this.imageTint = new TintInfo();
      }

      TintInfo tint = this.imageTint;
      tint.tintMode = tintMode;
      tint.hasTintMode = true;
      this.applySupportImageTint();
   }

   PorterDuff.Mode getImageTintMode() {
      TintInfo tint = this.imageTint;
      PorterDuff.Mode tintMode;
      if (tint != null) {
         tintMode = tint.tintMode;
      } else {
         tintMode = null;
      }

      return tintMode;
   }

   /**
    * Uses one tint source in priority order: first the ImageView's own compat tint, when
    * hasInternalTintForApi allows it and the view has a list or a mode; then imageTint; then
    * internalTint.
    */
   void applySupportImageTint() {
      Drawable drawable = this.imageView.getDrawable();
      if (drawable != null) {
         DrawableUtils.fixDrawable(drawable);
      }

      if (drawable != null) {
         if (this.hasInternalTintForApi() && this.applyTintFromImageView(drawable)) {
            return;
         }

         TintInfo tint = this.imageTint;
         if (tint != null) {
            TintDrawableHelper.applyTint(drawable, tint, this.imageView.getDrawableState());
            return;
         }

         tint = this.internalTint;
         if (tint != null) {
            TintDrawableHelper.applyTint(drawable, tint, this.imageView.getDrawableState());
         }
      }
   }

   private boolean hasInternalTintForApi() {
      int sdkInt = Build.VERSION.SDK_INT;
      // Above API 21 the compat path is tried only when an internal tint exists; on exactly API 21
      // it is always tried, and below 21 never.
      if (sdkInt > 21) {
         return this.internalTint != null;
      } else {
         return sdkInt == 21;
      }
   }

   private boolean applyTintFromImageView(Drawable drawable) {
      if (this.tmpInfo == null) {
         this.tmpInfo = new TintInfo();
      }

      // Every field is reset first because tmpInfo is shared across calls; without this, a list or
      // mode from an earlier pass would still be applied.
      TintInfo info = this.tmpInfo;
      info.tintList = null;
      info.hasTintList = false;
      info.tintMode = null;
      info.hasTintMode = false;
      ColorStateList tintList = ImageViewCompat.getImageTintList(this.imageView);
      if (tintList != null) {
         info.hasTintList = true;
         info.tintList = tintList;
      }

      PorterDuff.Mode tintMode = ImageViewCompat.getImageTintMode(this.imageView);
      if (tintMode != null) {
         info.hasTintMode = true;
         info.tintMode = tintMode;
      }

      // Returns false when the view has neither a tint list nor a mode, so the caller falls
      // through to the stored tints.
      if (!info.hasTintList && !info.hasTintMode) {
         return false;
      } else {
         TintDrawableHelper.applyTint(drawable, info, this.imageView.getDrawableState());
         return true;
      }
   }

   /**
    * Stores the level so restoreLevel can set it on the drawable the view holds later;
    * restoreLevel does nothing when there is no drawable.
    */
   void saveLevel(Drawable drawable) {
      this.level = drawable.getLevel();
   }

   void restoreLevel() {
      if (this.imageView.getDrawable() != null) {
         this.imageView.getDrawable().setLevel(this.level);
      }
   }
}
