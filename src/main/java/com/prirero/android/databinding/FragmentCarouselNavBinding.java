/*
 * Holds a RelativeLayout screen with a ViewPager, a circle page indicator, a frame holding a
 * progress bar, a button container and a LinearLayout named toolbar. inflate builds the layout and
 * hands the root to bind. bind looks up the six children by id in a fixed order. It returns a
 * binding only when all six are found, and otherwise throws with the resource name of the first
 * missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.prirero.holcim19.R;
import com.viewpagerindicator.CirclePageIndicator;

import common.ButtonContainer;
import androidx.viewbinding.ViewBindings;

public final class FragmentCarouselNavBinding {
   public final ButtonContainer buttonContainer;
   public final CirclePageIndicator circlesIndicator;
   public final FrameLayout containerWithSpinner;
   public final ProgressBar loadingProgressBar;
   public final ViewPager pager;
   public final LinearLayout toolbar;
   /**
    * Exposed as RelativeLayout through getRootView and as a View through getRoot; both return this
    * same object.
    */
   private final RelativeLayout rootView;

   /**
    * Private; bind calls it only once every child lookup has returned non-null.
    */
   private FragmentCarouselNavBinding(RelativeLayout rootView, ButtonContainer buttonContainer, CirclePageIndicator circlesIndicator, FrameLayout containerWithSpinner, ProgressBar loadingProgressBar, ViewPager pager, LinearLayout toolbar) {
      this.rootView = rootView;
      this.buttonContainer = buttonContainer;
      this.circlesIndicator = circlesIndicator;
      this.containerWithSpinner = containerWithSpinner;
      this.loadingProgressBar = loadingProgressBar;
      this.pager = pager;
      this.toolbar = toolbar;
   }

   public final View getRoot() {
      return this.getRootView();
   }

   public final RelativeLayout getRootView() {
      return this.rootView;
   }

   public static FragmentCarouselNavBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   /**
    * The inflater never attaches; when attachToParent is true, addView does so, and group must
    * then be non-null.
    */
   public static FragmentCarouselNavBinding inflate(LayoutInflater inflater, ViewGroup group, boolean attachToParent) {
      View view = inflater.inflate(2131624095, group, false);
      if (attachToParent) {
         group.addView(view);
      }

      return bind(view);
   }

   /**
    * Lookup order is button container, indicator, spinner frame, progress bar, pager and then
    * toolbar, and the first null stops the chain. The root must be a RelativeLayout.
    */
   public static FragmentCarouselNavBinding bind(View view) {
      // Holds the id of the first required view that is missing
      int id = R.id.button_container;
      ButtonContainer buttonContainer = (ButtonContainer)ViewBindings.findChildViewById(view, R.id.button_container);
      if (buttonContainer != null) {
         CirclePageIndicator circlesIndicator = (CirclePageIndicator)ViewBindings.findChildViewById(view, R.id.circles_indicator);
         if (circlesIndicator != null) {
            FrameLayout containerWithSpinner = (FrameLayout)ViewBindings.findChildViewById(view, R.id.container_with_spinner);
            if (containerWithSpinner != null) {
               ProgressBar loadingProgressBar = (ProgressBar)ViewBindings.findChildViewById(view, R.id.loading_progressBar);
               if (loadingProgressBar != null) {
                  ViewPager pager = (ViewPager)ViewBindings.findChildViewById(view, R.id.pager);
                  if (pager != null) {
                     LinearLayout toolbar = (LinearLayout)ViewBindings.findChildViewById(view, R.id.toolbar);
                     if (toolbar != null) {
                        // The root is cast only here, so a wrong root type throws
                        // ClassCastException only after all six children are found.
                        return new FragmentCarouselNavBinding((RelativeLayout)view, buttonContainer, circlesIndicator, containerWithSpinner, loadingProgressBar, pager, toolbar);
                     }

                     // Reached only when toolbar is null, since the success path returned above.
                     id = R.id.toolbar;
                  } else {
                     id = R.id.pager;
                  }
               } else {
                  id = R.id.loading_progressBar;
               }
            } else {
               id = R.id.container_with_spinner;
            }
         } else {
            id = R.id.circles_indicator;
         }
      }

      // Example: if button_container is absent, id keeps its starting value and the message names
      // button_container. If only pager is absent, id is R.id.pager.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
