/*
 * Binds the password-reset screen, whose root is a ScrollView, and exposes ten child views. These
 * are the title and description texts, two password inputs each with its own description text, the
 * form and header containers, a progress bar and a button. Creation runs inflate, then bind, then
 * the private constructor. bind checks that every view is present before it builds anything, so a
 * half-filled instance cannot exist. Each reference is final and points into the tree that getRoot
 * returns.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentAccountResetPasswordBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final TextView passwordConfirmDescriptionTextView;

  @NonNull
  public final TextInputLayout passwordConfirmTextInput;

  @NonNull
  public final TextView passwordDescriptionTextView;

  @NonNull
  public final TextInputLayout passwordTextInput;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleTextView;

  private FragmentAccountResetPasswordBinding(@NonNull ScrollView rootView, @NonNull Button button,
      @NonNull TextView descriptionTextView, @NonNull LinearLayout formContainer,
      @NonNull LinearLayout headerContainer, @NonNull TextView passwordConfirmDescriptionTextView,
      @NonNull TextInputLayout passwordConfirmTextInput, @NonNull TextView passwordDescriptionTextView,
      @NonNull TextInputLayout passwordTextInput, @NonNull ProgressBar progressBar,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.button = button;
    this.descriptionTextView = descriptionTextView;
    this.formContainer = formContainer;
    this.headerContainer = headerContainer;
    this.passwordConfirmDescriptionTextView = passwordConfirmDescriptionTextView;
    this.passwordConfirmTextInput = passwordConfirmTextInput;
    this.passwordDescriptionTextView = passwordDescriptionTextView;
    this.passwordTextInput = passwordTextInput;
    this.progressBar = progressBar;
    this.titleTextView = titleTextView;
  }

  /**
   * Returns the same object as getRootLayout, typed as a plain View for callers that only need to
   * attach or show the root.
   */
  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public final ScrollView getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is forced to false so that root is the inflated layout itself and not the
    // parent, which bind needs as its search root. The parent is still passed so that layout
    // params are created from it.
    View root = inflater.inflate(2131624075, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent. The one-argument inflate passes null together with
      // false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountResetPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below follows the same steps: record the id, find the child, and leave the block
    // at the first null. The label acts as a single jump target for every failure.
    missingId: {
      id = R.id.button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.formContainer;
      LinearLayout formContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      LinearLayout headerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      // Lookups run in field order, so when several views are missing only the earliest is
      // reported. For example, if both passwordConfirmTextInput and progressBar are absent, the
      // exception names passwordConfirmTextInput.
      id = R.id.passwordConfirmDescriptionTextView;
      TextView passwordConfirmDescriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.passwordConfirmTextInput;
      TextInputLayout passwordConfirmTextInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmTextInput == null) {
        break missingId;
      }

      id = R.id.passwordDescriptionTextView;
      TextView passwordDescriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passwordDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.passwordTextInput;
      TextInputLayout passwordTextInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInput == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all ten views were found. The cast throws ClassCastException if the
      // tree's root is not a ScrollView.
      return new FragmentAccountResetPasswordBinding((ScrollView) rootView, button, descriptionTextView,
          formContainer, headerContainer, passwordConfirmDescriptionTextView,
          passwordConfirmTextInput, passwordDescriptionTextView, passwordTextInput, progressBar,
          titleTextView);
    }
    // Converts the numeric id left from the failed lookup into its readable resource name, so the
    // exception tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
