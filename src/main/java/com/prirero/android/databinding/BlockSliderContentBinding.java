/*
 * Binds the block_slider_content layout, a ViewPager with a CirclePageIndicator. Unlike the other
 * bindings, its root is the caller's parent rather than a view of its own. inflate requires a
 * parent, inflates the layout directly into it and then binds against the parent, so getRoot
 * returns the container that received the children.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.prirero.holcim19.R;
import com.viewpagerindicator.CirclePageIndicator;

import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBindings;

public final class BlockSliderContentBinding implements ViewBinding {
  /**
   * Kept as a plain View because bind may be given any container that holds the two children.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CirclePageIndicator blockPageIndicator;

  @NonNull
  public final ViewPager blockPager;

  private BlockSliderContentBinding(@NonNull View rootView,
      @NonNull CirclePageIndicator blockPageIndicator, @NonNull ViewPager blockPager) {
    this.rootView = rootView;
    this.blockPageIndicator = blockPageIndicator;
    this.blockPager = blockPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockSliderContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check enforces the NonNull annotation at run time, since the layout is inflated
    // straight into parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, and bind then searches parent for
    // the children.
    inflater.inflate(R.layout.block_slider_content, parent);
    return bind(parent);
  }

  @NonNull
  public static BlockSliderContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.block_page_indicator;
      CirclePageIndicator blockPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (blockPageIndicator == null) {
        break missingId;
      }

      id = R.id.block_pager;
      ViewPager blockPager = ViewBindings.findChildViewById(rootView, id);
      if (blockPager == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any View type is accepted as the root.
      return new BlockSliderContentBinding(rootView, blockPageIndicator, blockPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
