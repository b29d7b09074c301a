/*
 * Binds a row for a message recipient with a LinearLayout root, an ImageButton for deletion and a
 * TextView for the name. inflate creates the root and passes it to bind, which looks up the button
 * first and then the name. It either returns a binding holding both views or throws, naming the
 * first id it did not find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;

public final class RemovableMessageRecipientBinding {
  private final LinearLayout rootView;

  public final ImageButton deleteButton;

  public final TextView recipientName;

  public final View getRoot() {
    return getRootLayout();
  }

  private RemovableMessageRecipientBinding(LinearLayout rootView,
      ImageButton deleteButton, TextView recipientName) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.recipientName = recipientName;
  }

  public final LinearLayout getRootLayout() {
    return rootView;
  }

  public static RemovableMessageRecipientBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RemovableMessageRecipientBinding inflate(
      LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the row itself; addView then
    // attaches it when asked.
    View root = inflater.inflate(2131624349, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If delete_button is missing, the name is never looked up and the message names delete_button,
   * because id still holds that value when the block is left.
   */
  public static RemovableMessageRecipientBinding bind(View rootView) {
    // Tracks the last looked-up id so the exception can name the missing view
    int id;
    missingId: {
      id = R.id.delete_button;
      // The field names are camel case while the layout ids use underscores, so searching for
      // deleteButton in the layout will not find it.
      ImageButton deleteButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.delete_button);
      if (deleteButton != null) {
        id = R.id.recipient_name;
        TextView recipientName = (TextView) ViewBindings.findChildViewById(rootView, R.id.recipient_name);
        if (recipientName != null) {
          // The cast requires the root to be a LinearLayout; any other root type throws
          // ClassCastException.
          return new RemovableMessageRecipientBinding((LinearLayout) rootView,
              deleteButton, recipientName);
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
