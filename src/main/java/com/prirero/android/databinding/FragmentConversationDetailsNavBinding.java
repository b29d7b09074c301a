/*
 * Binds the layout fragment_conversation_details_nav, whose root is a ScrollView, to eight typed
 * child references so callers need no repeated view lookups. Both inflate overloads build the view
 * tree and pass its root to bind. bind looks up each child by id in a fixed order and calls the
 * private constructor only after all of them are found. If any child is absent, bind throws
 * instead of returning a partly filled binding, so every public field is non-null once an instance
 * exists.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.android.ui.views.PrireRoEditText;
import com.prirero.holcim19.R;

import common.LeaveButton;
import androidx.viewbinding.ViewBindings;

public final class FragmentConversationDetailsNavBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as ScrollView rather
   * than View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PrireRoEditText addParticipant;

  @NonNull
  public final View div1;

  @NonNull
  public final View div2;

  @NonNull
  public final LeaveButton leave;

  @NonNull
  public final TextView membersCount;

  @NonNull
  public final TextView membersLabel;

  @NonNull
  public final LinearLayout participantsContainer;

  @NonNull
  public final PrireRoEditText rename;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private FragmentConversationDetailsNavBinding(@NonNull ScrollView rootView,
      @NonNull PrireRoEditText addParticipant, @NonNull View div1, @NonNull View div2,
      @NonNull LeaveButton leave, @NonNull TextView membersCount, @NonNull TextView membersLabel,
      @NonNull LinearLayout participantsContainer, @NonNull PrireRoEditText rename) {
    this.rootView = rootView;
    this.addParticipant = addParticipant;
    this.div1 = div1;
    this.div2 = div2;
    this.leave = leave;
    this.membersCount = membersCount;
    this.membersLabel = membersLabel;
    this.participantsContainer = participantsContainer;
    this.rename = rename;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationDetailsNavBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and false, the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationDetailsNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned View is the layout root itself, not the
    // parent, and attaching is done by hand below. A true attachToParent needs a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_conversation_details_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationDetailsNavBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if addParticipant and div_1 are found but div_2 is not, id holds R.id.div_2 at the
    // break and the later views are never searched.
    missingId: {
      id = R.id.addParticipant;
      PrireRoEditText addParticipant = ViewBindings.findChildViewById(rootView, id);
      if (addParticipant == null) {
        break missingId;
      }

      id = R.id.div_1;
      View div1 = ViewBindings.findChildViewById(rootView, id);
      if (div1 == null) {
        break missingId;
      }

      id = R.id.div_2;
      View div2 = ViewBindings.findChildViewById(rootView, id);
      if (div2 == null) {
        break missingId;
      }

      id = R.id.leave;
      LeaveButton leave = ViewBindings.findChildViewById(rootView, id);
      if (leave == null) {
        break missingId;
      }

      id = R.id.membersCount;
      TextView membersCount = ViewBindings.findChildViewById(rootView, id);
      if (membersCount == null) {
        break missingId;
      }

      id = R.id.membersLabel;
      TextView membersLabel = ViewBindings.findChildViewById(rootView, id);
      if (membersLabel == null) {
        break missingId;
      }

      id = R.id.participantsContainer;
      LinearLayout participantsContainer = ViewBindings.findChildViewById(rootView, id);
      if (participantsContainer == null) {
        break missingId;
      }

      id = R.id.rename;
      PrireRoEditText rename = ViewBindings.findChildViewById(rootView, id);
      if (rename == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ScrollView; any other root type throws
      // ClassCastException here.
      return new FragmentConversationDetailsNavBinding((ScrollView) rootView, addParticipant, div1,
          div2, leave, membersCount, membersLabel, participantsContainer, rename);
    }
    // getResourceName turns the int into a name of the form package:id/entry, so for the example
    // above the message ends in id/div_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
