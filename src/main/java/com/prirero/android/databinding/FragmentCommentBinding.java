/*
 * Holds a ScrollView form with a question input, a send button, an error message text, a "to"
 * label, a replier text inside its container, and an anonymous toggle with its label. inflate
 * builds the layout and passes its root to bind. bind finds the eight children by id in a fixed
 * order. It returns a binding only when all are present, and otherwise throws with the resource
 * name of the first id it could not find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prirero.holcim19.R;

import views.AnonymousToggleView;
import androidx.viewbinding.ViewBindings;

public final class FragmentCommentBinding {
   public final Button buttonSendQuestion;
   public final EditText editQuestion;
   public final TextView errorMessage;
   public final TextView labelTo;
   public final TextView replier;
   public final LinearLayout replierContainer;
   public final TextView textAnonymous;
   public final AnonymousToggleView toggleAnonymous;
   /**
    * Exposed as ScrollView through getRootView and as View through getRoot; both return this same
    * object.
    */
   private final ScrollView rootView;

   /**
    * Private, so every instance comes from bind after each of the eight lookups succeeds.
    */
   private FragmentCommentBinding(ScrollView rootView, Button buttonSendQuestion, EditText editQuestion, TextView errorMessage, TextView labelTo, TextView replier, LinearLayout replierContainer, TextView textAnonymous, AnonymousToggleView toggleAnonymous) {
      this.rootView = rootView;
      this.buttonSendQuestion = buttonSendQuestion;
      this.editQuestion = editQuestion;
      this.errorMessage = errorMessage;
      this.labelTo = labelTo;
      this.replier = replier;
      this.replierContainer = replierContainer;
      this.textAnonymous = textAnonymous;
      this.toggleAnonymous = toggleAnonymous;
   }

   public final View getRoot() {
      return this.getRootView();
   }

   public final ScrollView getRootView() {
      return this.rootView;
   }

   /**
    * Passes a null parent, so the root gets no parent layout parameters and stays detached.
    */
   public static FragmentCommentBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   /**
    * The inflater is always told not to attach, and addView does it instead. A true attachToParent
    * with a null group throws from addView.
    */
   public static FragmentCommentBinding inflate(LayoutInflater inflater, ViewGroup group, boolean attachToParent) {
      View view = inflater.inflate(2131624097, group, false);
      if (attachToParent) {
         group.addView(view);
      }

      return bind(view);
   }

   /**
    * The order is send button, question, error message, label, replier, replier container,
    * anonymous text, then toggle. The first null stops the search.
    */
   public static FragmentCommentBinding bind(View view) {
      // Holds the id of the first required view that is missing
      int id = R.id.button_send_question;
      Button buttonSendQuestion = (Button)ViewBindings.findChildViewById(view, R.id.button_send_question);
      if (buttonSendQuestion != null) {
         EditText editQuestion = (EditText)ViewBindings.findChildViewById(view, R.id.edit_question);
         if (editQuestion != null) {
            TextView errorMessage = (TextView)ViewBindings.findChildViewById(view, R.id.error_message);
            if (errorMessage != null) {
               TextView labelTo = (TextView)ViewBindings.findChildViewById(view, R.id.label_to);
               if (labelTo != null) {
                  TextView replier = (TextView)ViewBindings.findChildViewById(view, R.id.replier);
                  if (replier != null) {
                     LinearLayout replierContainer = (LinearLayout)ViewBindings.findChildViewById(view, R.id.replier_container);
                     if (replierContainer != null) {
                        TextView textAnonymous = (TextView)ViewBindings.findChildViewById(view, R.id.text_anonymous);
                        if (textAnonymous != null) {
                           AnonymousToggleView toggleAnonymous = (AnonymousToggleView)ViewBindings.findChildViewById(view, R.id.toggle_anonymous);
                           if (toggleAnonymous != null) {
                              // The root is cast to ScrollView only after all eight children are
                              // found, so a wrong root type throws ClassCastException only in that
                              // case.
                              return new FragmentCommentBinding((ScrollView)view, buttonSendQuestion, editQuestion, errorMessage, labelTo, replier, replierContainer, textAnonymous, toggleAnonymous);
                           }

                           // Reached only when toggleAnonymous is null, since the success path
                           // returned above.
                           id = R.id.toggle_anonymous;
                        } else {
                           id = R.id.text_anonymous;
                        }
                     } else {
                        id = R.id.replier_container;
                     }
                  } else {
                     id = R.id.replier;
                  }
               } else {
                  id = R.id.label_to;
               }
            } else {
               id = R.id.error_message;
            }
         } else {
            id = R.id.edit_question;
         }
      }

      // Example: button_send_question found but edit_question null sets id to R.id.edit_question,
      // and the message ends with its resource name. If button_send_question itself is missing, id
      // keeps its initial value.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
