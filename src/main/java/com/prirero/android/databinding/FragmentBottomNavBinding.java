/*
 * Holds a ConstraintLayout root with a bottom navigation bar and a CoordinatorLayout used as a
 * snackbar container. inflate builds the layout and passes its root to bind. bind finds the two
 * children by id and either returns the binding or throws with the resource name of the first one
 * missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.prirero.holcim19.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import views.BottomNavigationBar;
import androidx.viewbinding.ViewBindings;

public final class FragmentBottomNavBinding {
   public final ConstraintLayout bottomLayoutContainer;
   public final BottomNavigationBar bottomNavigation;
   public final CoordinatorLayout snackbarContainer;
   /**
    * Same object as bottomLayoutContainer, since bind passes the root for both.
    */
   private final ConstraintLayout rootView;

   private FragmentBottomNavBinding(ConstraintLayout rootView, ConstraintLayout bottomLayoutContainer, BottomNavigationBar bottomNavigation, CoordinatorLayout snackbarContainer) {
      this.rootView = rootView;
      this.bottomLayoutContainer = bottomLayoutContainer;
      this.bottomNavigation = bottomNavigation;
      this.snackbarContainer = snackbarContainer;
   }

   public final View getRoot() {
      return this.getRootView();
   }

   public final ConstraintLayout getRootView() {
      return this.rootView;
   }

   public static FragmentBottomNavBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static FragmentBottomNavBinding inflate(LayoutInflater inflater, ViewGroup group, boolean attachToParent) {
      // Attachment happens only through addView below, so attachToParent true needs a non-null
      // group.
      View view = inflater.inflate(2131624094, group, false);
      if (attachToParent) {
         group.addView(view);
      }

      return bind(view);
   }

   public static FragmentBottomNavBinding bind(View view) {
      // Unlike the other bindings here, the cast runs before any lookup. A root that is not a
      // ConstraintLayout fails with ClassCastException even when children are missing.
      ConstraintLayout rootLayout = (ConstraintLayout)view;
      // Holds the id of the first required view that is missing
      int id = R.id.bottom_navigation;
      BottomNavigationBar bottomNavigation = (BottomNavigationBar)ViewBindings.findChildViewById(view, R.id.bottom_navigation);
      if (bottomNavigation != null) {
         CoordinatorLayout snackbarContainer = (CoordinatorLayout)ViewBindings.findChildViewById(view, R.id.snackbarContainer);
         if (snackbarContainer != null) {
            // rootLayout is passed twice, as the root and as bottomLayoutContainer.
            return new FragmentBottomNavBinding(rootLayout, rootLayout, bottomNavigation, snackbarContainer);
         } else {
            id = R.id.snackbarContainer;
         }
      }

      // Example: bottomNavigation found but snackbarContainer null sets id to
      // R.id.snackbarContainer. A missing bottomNavigation keeps the initial id.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
