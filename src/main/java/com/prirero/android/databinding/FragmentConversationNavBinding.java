/*
 * Binds fragment_conversation_nav, whose root is a ConstraintLayout, to five typed child
 * references. The inflate overloads create the tree and delegate to bind. bind checks the children
 * in a fixed order (action_edit_text, button_container, list, marginSpacer, toolbar) and
 * constructs the binding only when all five are found. Otherwise it throws with the missing id's
 * resource name.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prirero.holcim19.R;

import o.ActionEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import common.ButtonContainer;
import common.MarginSpacer;
import androidx.viewbinding.ViewBindings;

public final class FragmentConversationNavBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionEditText actionEditText;

  @NonNull
  public final ButtonContainer buttonContainer;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MarginSpacer marginSpacer;

  @NonNull
  public final LinearLayout toolbar;

  /**
   * Only bind calls this, so each field is assigned once and is never null afterwards.
   */
  private FragmentConversationNavBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionEditText actionEditText, @NonNull ButtonContainer buttonContainer,
      @NonNull RecyclerView list, @NonNull MarginSpacer marginSpacer,
      @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.actionEditText = actionEditText;
    this.buttonContainer = buttonContainer;
    this.list = list;
    this.marginSpacer = marginSpacer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationNavBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so nothing is attached and no parent-derived layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the return value as the inflated root; with true and a parent, the inflater
    // would return the parent, which bind could not use.
    View root = inflater.inflate(R.layout.fragment_conversation_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationNavBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The id variable is updated before every lookup, so at a break it names exactly the view that
    // was absent.
    missingId: {
      id = R.id.action_edit_text;
      ActionEditText actionEditText = ViewBindings.findChildViewById(rootView, id);
      if (actionEditText == null) {
        break missingId;
      }

      id = R.id.button_container;
      ButtonContainer buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.marginSpacer;
      MarginSpacer marginSpacer = ViewBindings.findChildViewById(rootView, id);
      if (marginSpacer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only if all five lookups returned non-null; the cast fails with ClassCastException
      // for any root that is not a ConstraintLayout.
      return new FragmentConversationNavBinding((ConstraintLayout) rootView, actionEditText,
          buttonContainer, list, marginSpacer, toolbar);
    }
    // Example: a layout without a list child stops at R.id.list, and the NullPointerException
    // message ends in id/list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
