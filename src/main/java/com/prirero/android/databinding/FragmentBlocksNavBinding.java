/*
 * Holds a screen whose root is a ScrollRootView containing a blocks container, a post button and a
 * post container. inflate builds the layout and passes its root to bind. bind looks up the three
 * children by id and either returns the binding or throws with the name of the first id it could
 * not find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.prirero.holcim19.R;

import views.ScrollRootView;
import androidx.viewbinding.ViewBindings;

public final class FragmentBlocksNavBinding {
   public final RelativeLayout blocksContainer;
   public final Button postButton;
   public final FrameLayout postContainer;
   public final ScrollRootView scroller;
   /**
    * Same object as scroller; bind passes the root for both.
    */
   private final ScrollRootView rootView;

   private FragmentBlocksNavBinding(ScrollRootView rootView, RelativeLayout blocksContainer, Button postButton, FrameLayout postContainer, ScrollRootView scroller) {
      this.rootView = rootView;
      this.blocksContainer = blocksContainer;
      this.postButton = postButton;
      this.postContainer = postContainer;
      this.scroller = scroller;
   }

   public final View getRoot() {
      return this.getRootView();
   }

   public final ScrollRootView getRootView() {
      return this.rootView;
   }

   public static FragmentBlocksNavBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   /**
    * The inflater never attaches; addView does it when attachToParent is true, which then needs a
    * non-null group.
    */
   public static FragmentBlocksNavBinding inflate(LayoutInflater inflater, ViewGroup group, boolean attachToParent) {
      View view = inflater.inflate(2131624092, group, false);
      if (attachToParent) {
         group.addView(view);
      }

      return bind(view);
   }

   /**
    * The root is cast to ScrollRootView only after all three children are found, so a wrong root
    * type shows up as ClassCastException only in that case.
    */
   public static FragmentBlocksNavBinding bind(View view) {
      // Holds the id of the first required view that is missing
      int id = R.id.blocks_container;
      RelativeLayout blocksContainer = (RelativeLayout)ViewBindings.findChildViewById(view, R.id.blocks_container);
      if (blocksContainer != null) {
         Button postButton = (Button)ViewBindings.findChildViewById(view, R.id.post_button);
         if (postButton != null) {
            FrameLayout postContainer = (FrameLayout)ViewBindings.findChildViewById(view, R.id.post_container);
            if (postContainer != null) {
               ScrollRootView scroller = (ScrollRootView)view;
               // scroller fills both the rootView and scroller parameters.
               return new FragmentBlocksNavBinding(scroller, blocksContainer, postButton, postContainer, scroller);
            } else {
               id = R.id.post_container;
            }
         } else {
            id = R.id.post_button;
         }
      }

      // Example: blocksContainer and postButton found but postContainer null leaves id at
      // R.id.post_container, and that resource name ends the message.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
