/*
 * Binds a layout whose root is a ProgressBar and which has no other bound views, so getRoot and
 * getRootView return that same bar.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

public final class ViewPollingProgressBinding {
   private final ProgressBar rootView;

   public final View getRoot() {
      return getRootView();
   }

   private ViewPollingProgressBinding(ProgressBar rootView) {
      this.rootView = rootView;
   }

   public final ProgressBar getRootView() {
      return this.rootView;
   }

   public static ViewPollingProgressBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ViewPollingProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The inflater is told not to attach, so attachment happens through addView, and a true
      // attachToParent with a null parent throws NullPointerException there.
      View view = inflater.inflate(2131624432, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public static ViewPollingProgressBinding bind(View view) {
      // A null view raises NullPointerException, and a root that is not a ProgressBar fails the
      // cast with ClassCastException.
      if (view != null) {
         return new ViewPollingProgressBinding((ProgressBar)view);
      } else {
         throw new NullPointerException("rootView");
      }
   }
}
