/*
 * Binds a chat message row: a ConstraintLayout root holding body and time TextViews, a nested
 * chatRow ConstraintLayout and a joinVideoChat Button. inflate loads the layout, optionally adds
 * it to the parent, then calls bind. bind resolves the four children in the order body, chat_row,
 * join_video_chat, time.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class RowConversationBinding {
  private final ConstraintLayout rootView;

  public final TextView body;

  public final ConstraintLayout chatRow;

  public final Button joinVideoChat;

  public final TextView time;

  private RowConversationBinding(ConstraintLayout rootView,
      TextView body, ConstraintLayout chatRow,
      Button joinVideoChat, TextView time) {
    this.rootView = rootView;
    this.body = body;
    this.chatRow = chatRow;
    this.joinVideoChat = joinVideoChat;
    this.time = time;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RowConversationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowConversationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131624365, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowConversationBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.body;
      TextView body = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      // chatRow is searched for under the root rather than taken from it. It is therefore a
      // distinct nested layout, and if it is absent the bind stops here.
      id = R.id.chat_row;
      ConstraintLayout chatRow =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (chatRow == null) {
        break missingId;
      }

      id = R.id.join_video_chat;
      Button joinVideoChat = (Button) ViewBindings.findChildViewById(rootView, id);
      if (joinVideoChat == null) {
        break missingId;
      }

      // The time id resolves through com.datadog.android.R, while the other three ids use the
      // app's R. All four lookups search the same rootView.
      id = com.datadog.android.R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new RowConversationBinding(
          (ConstraintLayout) rootView, body, chatRow,
          joinVideoChat, time);
    }
    // getResourceName turns the failed id into its package:type/name form for the message. If the
    // id had no name in these resources, this call would itself throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
