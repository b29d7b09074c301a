package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import o.BindingRootLayout;

public final class ViewPlayerControlsEmptyBinding {
   private final BindingRootLayout rootView;

   public final View getRoot() {
      return getRootView();
   }

   private ViewPlayerControlsEmptyBinding(BindingRootLayout rootView) {
      this.rootView = rootView;
   }

   public final BindingRootLayout getRootView() {
      return this.rootView;
   }

   public static ViewPlayerControlsEmptyBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ViewPlayerControlsEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(2131624431, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public static ViewPlayerControlsEmptyBinding bind(View view) {
      if (view != null) {
         return new ViewPlayerControlsEmptyBinding((BindingRootLayout)view);
      } else {
         throw new NullPointerException("rootView");
      }
   }
}
