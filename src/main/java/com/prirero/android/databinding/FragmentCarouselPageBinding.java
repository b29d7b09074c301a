/*
 * Holds a LinearLayout page with three caption texts, an ImageLayerView image and a title text.
 * inflate builds the layout and passes the root to bind. bind finds the five children by id and
 * either returns the binding or throws with the resource name of the first one missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.holcim19.R;

import o.ImageLayerView;
import androidx.viewbinding.ViewBindings;

public final class FragmentCarouselPageBinding {
   public final TextView captionBottom;
   public final TextView captionGolden;
   public final TextView captionTop;
   public final ImageLayerView image;
   public final TextView title;
   /**
    * Returned as LinearLayout by getRootView and as View by getRoot; both return this same object.
    */
   private final LinearLayout rootView;

   private FragmentCarouselPageBinding(LinearLayout rootView, TextView captionBottom, TextView captionGolden, TextView captionTop, ImageLayerView image, TextView title) {
      this.rootView = rootView;
      this.captionBottom = captionBottom;
      this.captionGolden = captionGolden;
      this.captionTop = captionTop;
      this.image = image;
      this.title = title;
   }

   public final View getRoot() {
      return this.getRootView();
   }

   public final LinearLayout getRootView() {
      return this.rootView;
   }

   public static FragmentCarouselPageBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static FragmentCarouselPageBinding inflate(LayoutInflater inflater, ViewGroup group, boolean attachToParent) {
      // addView does any attaching, so attachToParent true requires a non-null group.
      View view = inflater.inflate(2131624096, group, false);
      if (attachToParent) {
         group.addView(view);
      }

      return bind(view);
   }

   /**
    * Checks the three captions first, then the image and title. The first null fixes the id
    * reported in the exception.
    */
   public static FragmentCarouselPageBinding bind(View view) {
      // Holds the id of the first required view that is missing
      int id = R.id.caption_bottom;
      TextView captionBottom = (TextView)ViewBindings.findChildViewById(view, R.id.caption_bottom);
      if (captionBottom != null) {
         TextView captionGolden = (TextView)ViewBindings.findChildViewById(view, R.id.caption_golden);
         if (captionGolden != null) {
            TextView captionTop = (TextView)ViewBindings.findChildViewById(view, R.id.caption_top);
            if (captionTop != null) {
               // The image and title ids come from another package's R class, not the app's own R.
               // Both lookups and the error message therefore use those ids.
               ImageLayerView image = (ImageLayerView)ViewBindings.findChildViewById(view, com.datadog.android.R.id.image);
               if (image != null) {
                  TextView title = (TextView)ViewBindings.findChildViewById(view, com.datadog.android.R.id.title);
                  if (title != null) {
                     // The root is cast to LinearLayout only here, after all five children are
                     // found.
                     return new FragmentCarouselPageBinding((LinearLayout)view, captionBottom, captionGolden, captionTop, image, title);
                  }

                  // Reached only when title is null. The library id is kept so getResourceName
                  // reports it.
                  id = com.datadog.android.R.id.title;
               } else {
                  id = com.datadog.android.R.id.image;
               }
            } else {
               id = R.id.caption_top;
            }
         } else {
            id = R.id.caption_golden;
         }
      }

      // Example: captions found but image null gives id equal to the image id from that other R
      // class, whose resource name ends the message.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
