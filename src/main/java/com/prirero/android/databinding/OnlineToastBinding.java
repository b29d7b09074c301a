/*
 * Binds a toast layout whose root is a ToastLayout containing a single TextView for the message.
 * inflate creates the tree and passes it to bind, which throws a NullPointerException naming the
 * id if the text view is missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.holcim19.R;

import o.ToastLayout;
import androidx.viewbinding.ViewBindings;

public final class OnlineToastBinding implements ViewBinding {
  private final ToastLayout rootView;

  public final TextView toastMessage;

  private OnlineToastBinding(ToastLayout rootView, TextView toastMessage) {
    this.rootView = rootView;
    this.toastMessage = toastMessage;
  }

  @Override
  @NonNull
  public final ToastLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate hand back the ToastLayout itself, which bind then casts.
    View root = inflater.inflate(2131624226, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineToastBinding bind(@NonNull View rootView) {
    int id;
    // Only the break leaves this block without returning, and id still holds the missing entry for
    // the message below.
    missingId: {
      id = R.id.toast_message;
      TextView toastMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toastMessage == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ToastLayout.
      return new OnlineToastBinding((ToastLayout) rootView, toastMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
