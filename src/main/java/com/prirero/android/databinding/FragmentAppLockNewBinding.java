/*
 * Binds a layout built on a FrameLayout root that holds two PasswordEditText fields, each paired
 * with its own TextInputLayout, along with title, description, dial and container views. inflate
 * creates the tree from its layout resource, can add it to a parent, and passes it to bind. bind
 * may also wrap a tree inflated elsewhere. bind searches for every required child by id in a fixed
 * order and throws a NullPointerException naming the first one not found, so any instance has all
 * its fields set. The root is kept twice: as the private rootView behind getRoot and as the public
 * coordinator.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;
import o.PasswordEditText;

public final class FragmentAppLockNewBinding {
  /**
   * Same instance as coordinator; handed out by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View blink;

  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Filled by casting the root, not by an id search, so it has no entry among the missing-view
   * checks.
   */
  @NonNull
  public final FrameLayout coordinator;

  @NonNull
  public final View dial;

  @NonNull
  public final View dialBackground;

  @NonNull
  public final View knob;

  @NonNull
  public final FrameLayout lockCircle;

  @NonNull
  public final TextView lockDescription;

  @NonNull
  public final TextView lockTitle;

  @NonNull
  public final PasswordEditText password;

  /**
   * Looked up under its own id, separate from password. The layout must contain both fields and
   * both TextInputLayout wrappers, or bind throws.
   */
  @NonNull
  public final PasswordEditText passwordConfirm;

  @NonNull
  public final TextInputLayout passwordConfirmTextInputLayout;

  @NonNull
  public final TextInputLayout passwordTextInputLayout;

  @NonNull
  public final RelativeLayout top;

  /**
   * Receives views already checked for null. bind passes the cast root as both the first and the
   * fifth argument.
   */
  private FragmentAppLockNewBinding(@NonNull FrameLayout rootView, @NonNull View blink,
      @NonNull RelativeLayout bottom, @NonNull LinearLayout contentLayout,
      @NonNull FrameLayout coordinator, @NonNull View dial, @NonNull View dialBackground,
      @NonNull View knob, @NonNull FrameLayout lockCircle, @NonNull TextView lockDescription,
      @NonNull TextView lockTitle, @NonNull PasswordEditText password,
      @NonNull PasswordEditText passwordConfirm,
      @NonNull TextInputLayout passwordConfirmTextInputLayout,
      @NonNull TextInputLayout passwordTextInputLayout, @NonNull RelativeLayout top) {
    this.rootView = rootView;
    this.blink = blink;
    this.bottom = bottom;
    this.contentLayout = contentLayout;
    this.coordinator = coordinator;
    this.dial = dial;
    this.dialBackground = dialBackground;
    this.knob = knob;
    this.lockCircle = lockCircle;
    this.lockDescription = lockDescription;
    this.lockTitle = lockTitle;
    this.password = password;
    this.passwordConfirm = passwordConfirm;
    this.passwordConfirmTextInputLayout = passwordConfirmTextInputLayout;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.top = top;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppLockNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is built without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppLockNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach. Attachment, if asked for, is done by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_app_lock_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppLockNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // id is assigned before every search, so breaking out leaves the failed id in place. For
    // instance, with password_confirm and top both absent, password_confirm is checked first and
    // is the one reported.
    missingId: {
      id = R.id.blink;
      View blink = ViewBindings.findChildViewById(rootView, id);
      if (blink == null) {
        break missingId;
      }

      id = R.id.bottom;
      RelativeLayout bottom = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root cast comes after the blink, bottom and content_layout checks. A root that is not
      // a FrameLayout throws ClassCastException here, unless one of those three was already
      // missing.
      FrameLayout coordinator = (FrameLayout) rootView;

      id = R.id.dial;
      View dial = ViewBindings.findChildViewById(rootView, id);
      if (dial == null) {
        break missingId;
      }

      id = R.id.dialBackground;
      View dialBackground = ViewBindings.findChildViewById(rootView, id);
      if (dialBackground == null) {
        break missingId;
      }

      id = R.id.knob;
      View knob = ViewBindings.findChildViewById(rootView, id);
      if (knob == null) {
        break missingId;
      }

      id = R.id.lockCircle;
      FrameLayout lockCircle = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (lockCircle == null) {
        break missingId;
      }

      id = R.id.lock_description;
      TextView lockDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lockDescription == null) {
        break missingId;
      }

      id = R.id.lock_title;
      TextView lockTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lockTitle == null) {
        break missingId;
      }

      id = R.id.password;
      PasswordEditText password = (PasswordEditText) ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_confirm;
      PasswordEditText passwordConfirm = (PasswordEditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirm == null) {
        break missingId;
      }

      id = R.id.passwordConfirmTextInputLayout;
      TextInputLayout passwordConfirmTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirmTextInputLayout == null) {
        break missingId;
      }

      id = R.id.passwordTextInputLayout;
      TextInputLayout passwordTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      return new FragmentAppLockNewBinding(coordinator, blink, bottom, contentLayout,
          coordinator, dial, dialBackground, knob, lockCircle, lockDescription, lockTitle, password,
          passwordConfirm, passwordConfirmTextInputLayout, passwordTextInputLayout, top);
    }
    // Only a break lands here. getResourceName gives the readable resource name of the id that
    // failed, and the NullPointerException carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
