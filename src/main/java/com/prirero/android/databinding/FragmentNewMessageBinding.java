/*
 * Binds a layout whose root is a ScrollView to an ActionEditText and a PrireRoEditText looked up
 * by id, and exposes the root again as newMessageSV. bind resolves the two children in order, then
 * casts the root, and throws naming the first absent id. The inflate overloads only build the tree
 * and delegate to bind.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.ui.views.PrireRoEditText;
import com.prirero.holcim19.R;

import o.ActionEditText;
import androidx.viewbinding.ViewBindings;

public final class FragmentNewMessageBinding {
  @NonNull
  public final ActionEditText actionEditText;

  @NonNull
  public final PrireRoEditText autocompleteContainer;

  /**
   * Same object as newMessageSV; bind casts one argument for both fields.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView newMessageSV;

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  private FragmentNewMessageBinding(@NonNull ScrollView rootView,
      @NonNull ActionEditText actionEditText,
      @NonNull PrireRoEditText autocompleteContainer, @NonNull ScrollView newMessageSV) {
    this.rootView = rootView;
    this.actionEditText = actionEditText;
    this.autocompleteContainer = autocompleteContainer;
    this.newMessageSV = newMessageSV;
  }

  @NonNull
  public final ScrollView getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentNewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the new root because attachment is off here; a true flag with a null parent throws
    // at addView.
    View root = inflater.inflate(2131624124, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // action_edit_text is checked before autocompleteContainer, so it is the one named when both
      // are missing.
      id = R.id.action_edit_text;
      ActionEditText actionEditText = (ActionEditText) ViewBindings.findChildViewById(rootView, id);
      if (actionEditText == null) {
        break missingId;
      }

      id = R.id.autocompleteContainer;
      PrireRoEditText autocompleteContainer = (PrireRoEditText) ViewBindings.findChildViewById(rootView, id);
      if (autocompleteContainer == null) {
        break missingId;
      }

      // Taken from the root, not from a lookup; the cast runs only after both children were found,
      // so a non-ScrollView root throws ClassCastException here.
      ScrollView newMessageSV = (ScrollView) rootView;

      return new FragmentNewMessageBinding((ScrollView) rootView, actionEditText,
          autocompleteContainer, newMessageSV);
    }
    // The id last assigned is the missing one; its resource name builds the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
