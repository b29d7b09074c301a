/*
 * Binds a hinted text-field block whose root must be an ElevatedHintLayout and exposes its
 * HintEditText and TextInputLayout. The flow matches the FrameLayout variant: an inflate overload
 * inflates a fixed resource id and may attach it, then bind finds both children or throws, naming
 * the first missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.holcim19.R;

import common.ElevatedHintLayout;
import common.HintEditText;
import androidx.viewbinding.ViewBindings;

public final class BlockHintEditTextElevatedBinding {
  private final ElevatedHintLayout rootView;

  public final HintEditText editText;

  public final TextInputLayout editTextInput;

  private BlockHintEditTextElevatedBinding(ElevatedHintLayout rootView, HintEditText editText,
      TextInputLayout editTextInput) {
    this.rootView = rootView;
    this.editText = editText;
    this.editTextInput = editTextInput;
  }

  public final ElevatedHintLayout getRoot() {
    return rootView;
  }

  public static BlockHintEditTextElevatedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockHintEditTextElevatedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Parent is used only for layout params; attachment happens solely through the addView below
    // when requested.
    View root = inflater.inflate(2131623986, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockHintEditTextElevatedBinding bind(View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookup order is editText then editTextInput; id always holds the one being searched, so a
    // break reports it.
    missingId: {
      id = R.id.editText;
      HintEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editTextInput;
      TextInputLayout editTextInput = ViewBindings.findChildViewById(rootView, id);
      if (editTextInput == null) {
        break missingId;
      }

      // The root is cast to ElevatedHintLayout, so any other root type throws ClassCastException
      // here, after both lookups have succeeded.
      return new BlockHintEditTextElevatedBinding((ElevatedHintLayout) rootView, editText,
          editTextInput);
    }
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
