/*
 * Binds a layout whose ContentRootView root wraps one child with the content id, and hands that
 * child to BlockTextBinding.bind so the nested text block's views are reached through the content
 * field. A missing content child raises a NullPointerException naming that id. A content child
 * that lacks one of its own views fails inside BlockTextBinding.bind, and that message names the
 * inner view instead.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.datadog.android.R;

import common.ContentRootView;
import androidx.viewbinding.ViewBindings;

public final class BlockTextElevatedBinding {
  private final ContentRootView rootView;

  public final BlockTextBinding content;

  private BlockTextElevatedBinding(ContentRootView rootView,
      BlockTextBinding content) {
    this.rootView = rootView;
    this.content = content;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final ContentRootView getRootView() {
    return rootView;
  }

  public static BlockTextElevatedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockTextElevatedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624005, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockTextElevatedBinding bind(View rootView) {
    // The included content layout is bound by its own binding class.
    int id;
    missingId: {
      View content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        // Unlike the other bind methods, id is set only on the failure path, since it is needed
        // only for the message.
        id = R.id.content;
        break missingId;
      }
      BlockTextBinding binding_content = BlockTextBinding.bind(content);
      return new BlockTextElevatedBinding((ContentRootView) rootView, binding_content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
