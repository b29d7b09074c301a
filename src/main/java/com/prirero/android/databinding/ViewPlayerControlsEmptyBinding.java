/*
 * Binds a layout whose only bound view is a ConstraintLayout root, with no child lookups, so bind
 * does nothing more than a null check and a cast.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ViewPlayerControlsEmptyBinding {
   private final ConstraintLayout rootView;

   public final View getRoot() {
      // Returns the same root as getRootView, typed as View.
      return getRootView();
   }

   private ViewPlayerControlsEmptyBinding(ConstraintLayout rootView) {
      this.rootView = rootView;
   }

   public final ConstraintLayout getRootView() {
      return this.rootView;
   }

   public static ViewPlayerControlsEmptyBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ViewPlayerControlsEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The inflater is told not to attach, so the parent only supplies layout params, and
      // attachment happens through addView, which throws NullPointerException when attachToParent
      // is true and the parent is null.
      View view = inflater.inflate(2131624431, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public static ViewPlayerControlsEmptyBinding bind(View view) {
      // A null view raises NullPointerException, and a non-null view that is not a
      // ConstraintLayout fails the cast with ClassCastException.
      if (view != null) {
         return new ViewPlayerControlsEmptyBinding((ConstraintLayout)view);
      } else {
         throw new NullPointerException("rootView");
      }
   }
}
