/*
 * Collects the views of a screen with a collapsing app bar, toolbar, header and profile images,
 * post controls, a swipe-to-refresh list and a floating button into one object of final fields.
 * Callers either call inflate, which builds the view tree and hands its root to bind, or pass an
 * existing root straight to bind. bind looks up each required child by id in a fixed order. It
 * either returns a binding whose looked-up children are all non-null or throws an exception that
 * names the first id it could not find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prirero.holcim19.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, so a caller never holds a partly filled binding.
 */
public final class FragmentBlocksListNavBinding {
   public final AppBarLayout appbar;
   /**
    * Holds the same object as rootView, because bind passes the root layout for both parameters.
    */
   public final CoordinatorLayout blocksCoordinatorLayout;
   public final Toolbar blocksToolbar;
   public final TextView btnNewBlocks;
   public final CollapsingToolbarLayout collapsingLayout;
   public final ImageView headerImage;
   public final Button postButton;
   public final ImageView profilePicture;
   public final RecyclerView rvBlocks;
   public final SwipeRefreshLayout swipeRefreshLayout;
   public final ConstraintLayout writeAPostContainer;
   public final FloatingActionButton writeAPostFab;
   /**
    * Kept private and exposed twice: as its real CoordinatorLayout type through getRootView, and
    * as a plain View through getRoot.
    */
   private final CoordinatorLayout rootView;

   /**
    * Private, so bind is the only way to build one, and it calls this only after every lookup has
    * succeeded.
    */
   private FragmentBlocksListNavBinding(CoordinatorLayout rootView, AppBarLayout appbar, CoordinatorLayout blocksCoordinatorLayout, Toolbar blocksToolbar, TextView btnNewBlocks, CollapsingToolbarLayout collapsingLayout, ImageView headerImage, Button postButton, ImageView profilePicture, RecyclerView rvBlocks, SwipeRefreshLayout swipeRefreshLayout, ConstraintLayout writeAPostContainer, FloatingActionButton writeAPostFab) {
      this.rootView = rootView;
      this.appbar = appbar;
      this.blocksCoordinatorLayout = blocksCoordinatorLayout;
      this.blocksToolbar = blocksToolbar;
      this.btnNewBlocks = btnNewBlocks;
      this.collapsingLayout = collapsingLayout;
      this.headerImage = headerImage;
      this.postButton = postButton;
      this.profilePicture = profilePicture;
      this.rvBlocks = rvBlocks;
      this.swipeRefreshLayout = swipeRefreshLayout;
      this.writeAPostContainer = writeAPostContainer;
      this.writeAPostFab = writeAPostFab;
   }

   /**
    * Delegates to getRootView, so both getters always return the same root object.
    */
   public final View getRoot() {
      return this.getRootView();
   }

   public final CoordinatorLayout getRootView() {
      return this.rootView;
   }

   /**
    * Passes a null parent and false, so the new root gets no parent layout parameters and is not
    * added to any view group.
    */
   public static FragmentBlocksListNavBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   /**
    * The inflater is always told not to attach, so group at most supplies layout parameters.
    * Attaching is done by addView after inflation. When attachToParent is true, group must be
    * non-null or addView throws.
    */
   public static FragmentBlocksListNavBinding inflate(LayoutInflater inflater, ViewGroup group, boolean attachToParent) {
      View view = inflater.inflate(2131624091, group, false);
      if (attachToParent) {
         group.addView(view);
      }

      // bind runs after any addView, so a missing child throws even though the root may already
      // sit inside group.
      return bind(view);
   }

   /**
    * view must be a CoordinatorLayout. Children are fetched one at a time, and the first null
    * result stops the chain and leaves its id for the error message.
    */
   public static FragmentBlocksListNavBinding bind(View view) {
      // Holds the id of the first required view that is missing
      int id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout)ViewBindings.findChildViewById(view, R.id.appbar);
      if (appbar != null) {
         // The cast comes only after appbar is found. A root of another type therefore fails here
         // with ClassCastException, while a missing appbar reports the missing-view error instead.
         CoordinatorLayout coordinatorLayout = (CoordinatorLayout)view;
         Toolbar blocksToolbar = (Toolbar)ViewBindings.findChildViewById(view, R.id.blocks_toolbar);
         if (blocksToolbar != null) {
            TextView btnNewBlocks = (TextView)ViewBindings.findChildViewById(view, R.id.btnNewBlocks);
            if (btnNewBlocks != null) {
               CollapsingToolbarLayout collapsingLayout = (CollapsingToolbarLayout)ViewBindings.findChildViewById(view, R.id.collapsing_layout);
               if (collapsingLayout != null) {
                  ImageView headerImage = (ImageView)ViewBindings.findChildViewById(view, R.id.header_image);
                  if (headerImage != null) {
                     Button postButton = (Button)ViewBindings.findChildViewById(view, R.id.postButton);
                     if (postButton != null) {
                        ImageView profilePicture = (ImageView)ViewBindings.findChildViewById(view, R.id.profile_picture);
                        if (profilePicture != null) {
                           RecyclerView rvBlocks = (RecyclerView)ViewBindings.findChildViewById(view, R.id.rvBlocks);
                           if (rvBlocks != null) {
                              SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)ViewBindings.findChildViewById(view, R.id.swipeRefreshLayout);
                              if (swipeRefreshLayout != null) {
                                 ConstraintLayout writeAPostContainer = (ConstraintLayout)ViewBindings.findChildViewById(view, R.id.write_a_post_container);
                                 if (writeAPostContainer != null) {
                                    FloatingActionButton writeAPostFab = (FloatingActionButton)ViewBindings.findChildViewById(view, R.id.write_a_post_fab);
                                    if (writeAPostFab != null) {
                                       // coordinatorLayout is passed twice, filling both rootView
                                       // and blocksCoordinatorLayout.
                                       return new FragmentBlocksListNavBinding(coordinatorLayout, appbar, coordinatorLayout, blocksToolbar, btnNewBlocks, collapsingLayout, headerImage, postButton, profilePicture, rvBlocks, swipeRefreshLayout, writeAPostContainer, writeAPostFab);
                                    }

                                    // Reached only when writeAPostFab is null, since the success
                                    // path returned above. Control then falls through to the
                                    // throw.
                                    id = R.id.write_a_post_fab;
                                 } else {
                                    id = R.id.write_a_post_container;
                                 }
                              } else {
                                 id = R.id.swipeRefreshLayout;
                              }
                           } else {
                              id = R.id.rvBlocks;
                           }
                        } else {
                           id = R.id.profile_picture;
                        }
                     } else {
                        id = R.id.postButton;
                     }
                  } else {
                     id = R.id.header_image;
                  }
               } else {
                  id = R.id.collapsing_layout;
               }
            } else {
               id = R.id.btnNewBlocks;
            }
         } else {
            id = R.id.blocks_toolbar;
         }
      }

      // Example: if appbar and blocksToolbar are found but btnNewBlocks is null, id becomes
      // R.id.btnNewBlocks and the message ends with that id's resource name. If appbar itself is
      // missing, id keeps its initial R.id.appbar.
      String resourceName = view.getResources().getResourceName(id);
      // Callers see a NullPointerException rather than a checked exception, so nothing forces them
      // to handle a layout that lacks a child.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
