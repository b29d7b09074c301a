/*
 * Holds the FrameLayout root of a hinted text-field block together with its two required children,
 * a HintEditText and a TextInputLayout. Either inflate overload inflates a fixed resource id, may
 * attach the result, then calls bind. bind finds both children or throws, naming the first id that
 * is missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.holcim19.R;

import common.HintEditText;
import androidx.viewbinding.ViewBindings;

public final class BlockHintEditTextBinding {
  private final FrameLayout rootView;

  public final HintEditText editText;

  public final TextInputLayout editTextInput;

  private BlockHintEditTextBinding(FrameLayout rootView, HintEditText editText,
      TextInputLayout editTextInput) {
    this.rootView = rootView;
    this.editText = editText;
    this.editTextInput = editTextInput;
  }

  public final FrameLayout getRoot() {
    return rootView;
  }

  public static BlockHintEditTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockHintEditTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Parent only supplies layout params here; a null parent works unless attachToParent is true,
    // when addView would throw.
    View root = inflater.inflate(2131623985, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockHintEditTextBinding bind(View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // editText is checked before editTextInput, so when both are absent the message names
    // editText.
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

      // Throws ClassCastException if the root is not a FrameLayout.
      return new BlockHintEditTextBinding((FrameLayout) rootView, editText, editTextInput);
    }
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
