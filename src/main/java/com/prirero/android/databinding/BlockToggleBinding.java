/*
 * Gives typed access to a toggle row rooted in a RelativeLayout: a title and subtitle text plus a
 * MaterialCheckBox and a SwitchMaterial. inflate creates the tree and forwards its root to bind.
 * bind resolves the four children and throws NullPointerException naming the first one absent, so
 * a built instance has no null fields. The checkbox and the switch are both required, so a layout
 * that omits either one cannot be bound.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.holcim19.R;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;
import androidx.viewbinding.ViewBindings;

public final class BlockToggleBinding {
  private final RelativeLayout rootView;

  public final MaterialCheckBox toggleCheckbox;

  public final TextView toggleSubtitle;

  public final SwitchMaterial toggleSwitch;

  public final TextView toggleTitle;

  private BlockToggleBinding(RelativeLayout rootView,
      MaterialCheckBox toggleCheckbox, TextView toggleSubtitle,
      SwitchMaterial toggleSwitch, TextView toggleTitle) {
    this.rootView = rootView;
    this.toggleCheckbox = toggleCheckbox;
    this.toggleSubtitle = toggleSubtitle;
    this.toggleSwitch = toggleSwitch;
    this.toggleTitle = toggleTitle;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final RelativeLayout getRootView() {
    return rootView;
  }

  public static BlockToggleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockToggleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Adding by hand after a detached inflate keeps the view passed to bind as the inflated
    // RelativeLayout. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(2131624006, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockToggleBinding bind(View rootView) {
    // Looks up each required view; the first one missing leaves the block with its id.
    int id;
    missingId: {
      // Checked first, so a layout lacking every child reports toggleCheckbox in the message.
      id = R.id.toggleCheckbox;
      MaterialCheckBox toggleCheckbox = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (toggleCheckbox == null) {
        break missingId;
      }

      id = R.id.toggleSubtitle;
      TextView toggleSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toggleSubtitle == null) {
        break missingId;
      }

      id = R.id.toggleSwitch;
      SwitchMaterial toggleSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.toggleTitle;
      TextView toggleTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toggleTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new BlockToggleBinding((RelativeLayout) rootView, toggleCheckbox, toggleSubtitle,
          toggleSwitch, toggleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
