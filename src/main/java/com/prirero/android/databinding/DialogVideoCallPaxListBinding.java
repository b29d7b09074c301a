/*
 * Binds a layout with a ConstraintLayout root to typed fields for a close FloatingActionButton, a
 * RecyclerView named list and a title. The inflate overloads build the tree from a layout resource
 * and pass its root to bind. Bind checks the three children in order and builds the binding only
 * when all exist. The RecyclerView is only referenced here; its adapter and layout manager are not
 * set by this code.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prirero.holcim19.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class DialogVideoCallPaxListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton close;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  private DialogVideoCallPaxListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton close, @NonNull RecyclerView list, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.list = list;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoCallPaxListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoCallPaxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses attach false so bind receives the layout root; addView then attaches it on
    // request, which needs parent to be non-null.
    View root = inflater.inflate(2131624045, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoCallPaxListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Order is close, list, title, and the search stops at the first null, so with list and
      // title both missing only list is named.
      id = R.id.close;
      FloatingActionButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = com.datadog.android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after the lookups succeed, so a root of another type fails with
      // ClassCastException here.
      return new DialogVideoCallPaxListBinding((ConstraintLayout) rootView, close, list, title);
    }
    // id still holds the ID whose lookup failed; its full resource name becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
