/*
 * Binds the views of a password entry form under a LinearLayout root. The form has a button, a
 * forgot-password text, the form container, the password EditText with its TextInputLayout, and a
 * progress bar. inflate loads the layout and hands the root to bind. bind looks up six children in
 * order and builds the binding only when each one is found. A missing child stops bind at its id,
 * which is turned into a resource name and thrown in a NullPointerException.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentAccountPasswordManualActivationBinding {
  /**
   * Kept private; callers reach it through getRootLayout, or as a View through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView forgotPasswordTextView;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final TextInputLayout passwordTextInput;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Gives the LinearLayout root to callers typed as a plain View.
   */
  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  private FragmentAccountPasswordManualActivationBinding(@NonNull LinearLayout rootView,
      @NonNull Button button, @NonNull TextView forgotPasswordTextView,
      @NonNull LinearLayout formContainer, @NonNull EditText passwordEditText,
      @NonNull TextInputLayout passwordTextInput, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.button = button;
    this.forgotPasswordTextView = forgotPasswordTextView;
    this.formContainer = formContainer;
    this.passwordEditText = passwordEditText;
    this.passwordTextInput = passwordTextInput;
    this.progressBar = progressBar;
  }

  @NonNull
  public final LinearLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the result detached.
   */
  @NonNull
  public static FragmentAccountPasswordManualActivationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountPasswordManualActivationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent provides layout params without attaching. When attachToParent is true, the
    // view is added by hand below, so parent must be non-null then.
    View root = inflater.inflate(2131624073, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountPasswordManualActivationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.forgotPasswordTextView;
      TextView forgotPasswordTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordTextView == null) {
        break missingId;
      }

      id = R.id.formContainer;
      LinearLayout formContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      // The edit text and its TextInputLayout are separate lookups, so each needs its own id in
      // the layout.
      id = R.id.passwordEditText;
      EditText passwordEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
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

      // The cast requires the root to be a LinearLayout; another type throws ClassCastException.
      return new FragmentAccountPasswordManualActivationBinding((LinearLayout) rootView, button,
          forgotPasswordTextView, formContainer, passwordEditText, passwordTextInput,
          progressBar);
    }
    // Example: with button present and forgotPasswordTextView missing, bind stops at the second
    // lookup. formContainer and the views after it are never searched, and the message names
    // forgotPasswordTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
