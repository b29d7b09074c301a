/*
 * Binds a toolbar button layout whose LinearLayout root holds a Button and an ImageButton. inflate
 * builds the tree and passes the root to bind, which requires both buttons and throws
 * NullPointerException naming the first one absent. The root is exposed both as rootView and as
 * container.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;

public final class ButtonToolbarBinding {
  private final LinearLayout rootView;

  public final Button button;

  /**
   * Same instance as rootView; the container is not looked up by id.
   */
  public final LinearLayout container;

  public final ImageButton imageButton;

  private ButtonToolbarBinding(LinearLayout rootView, Button button,
      LinearLayout container, ImageButton imageButton) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.imageButton = imageButton;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final LinearLayout getRootView() {
    return rootView;
  }

  public static ButtonToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ButtonToolbarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand, so bind gets the LinearLayout root; a null parent
    // with attachToParent true makes addView throw.
    View root = inflater.inflate(2131624012, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ButtonToolbarBinding bind(View rootView) {
    // The root view doubles as the container; the other views are looked up and the first
    // one missing leaves the block with its id.
    int id;
    missingId: {
      id = R.id.button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it never causes a missing-view error. The cast
      // throws ClassCastException if the root is not a LinearLayout, after button was already
      // found.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.image_button;
      ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      return new ButtonToolbarBinding((LinearLayout) rootView, button, container, imageButton);
    }
    // If image_button is the missing view, id was set to it after the container step, so the
    // message names image_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
