/*
 * Binds a layout whose root is a FrameLayout, exposing that same frame both as the root and as the
 * public watermark field.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class WatermarkBinding {
   private final FrameLayout rootView;
   /**
    * This field refers to the same object as rootView, because bind passes the root for both.
    */
   public final FrameLayout watermark;

   public final View getRoot() {
      return getRootView();
   }

   private WatermarkBinding(FrameLayout rootView, FrameLayout watermark) {
      this.rootView = rootView;
      this.watermark = watermark;
   }

   public final FrameLayout getRootView() {
      return this.rootView;
   }

   public static WatermarkBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static WatermarkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The inflater is told not to attach, so attachment happens through addView, and a true
      // attachToParent with a null parent throws NullPointerException there.
      View view = inflater.inflate(2131624433, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public static WatermarkBinding bind(View view) {
      if (view != null) {
         // A null view raises NullPointerException, and a root that is not a FrameLayout fails
         // this cast with ClassCastException.
         FrameLayout layout = (FrameLayout)view;
         return new WatermarkBinding(layout, layout);
      } else {
         throw new NullPointerException("rootView");
      }
   }
}
