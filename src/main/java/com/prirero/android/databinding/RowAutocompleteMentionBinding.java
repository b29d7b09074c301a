/*
 * Binds a RelativeLayout row holding an avatar of type ImageLayerView and a name text view.
 * inflate builds the view and passes it to bind, which looks up ivAvatar and then tvName. It
 * throws NullPointerException naming the first of the two it cannot find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.holcim19.R;

import o.ImageLayerView;
import androidx.viewbinding.ViewBindings;

/**
 * The autocomplete mentions row.
 */
public final class RowAutocompleteMentionBinding {
  private final RelativeLayout rootView;

  /**
   * The generic lookup's result is cast to ImageLayerView on assignment in bind, so a view of
   * another class under ivAvatar fails there with ClassCastException.
   */
  public final ImageLayerView ivAvatar;

  public final TextView tvName;

  private RowAutocompleteMentionBinding(RelativeLayout rootView, ImageLayerView ivAvatar,
      TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final RelativeLayout getRootView() {
    return rootView;
  }

  public static RowAutocompleteMentionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowAutocompleteMentionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching and adds the view to parent only when attachToParent is true, so
    // parent must then be non-null.
    View root = inflater.inflate(2131624361, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowAutocompleteMentionBinding bind(View rootView) {
    // On a missing view, id holds the ID reported in the exception.
    int id;
    missingId: {
      // If ivAvatar is missing, the break happens here and tvName is never looked up, so the
      // message names only ivAvatar.
      id = R.id.ivAvatar;
      ImageLayerView ivAvatar = ViewBindings.findChildViewById(rootView, R.id.ivAvatar);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so missing views are reported before
      // a wrong root type.
      return new RowAutocompleteMentionBinding((RelativeLayout) rootView, ivAvatar, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
