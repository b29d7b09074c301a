/*
 * Binds the app-lock layout: it finds each required view by id under a FrameLayout root and keeps
 * them in public final fields. inflate builds the layout from its resource, attaching it to a
 * parent only on request, and then hands the new tree to bind. bind can also be called on a tree
 * inflated elsewhere. A missing child stops bind with a NullPointerException naming that child's
 * id, and nothing is returned. The root FrameLayout is stored both as the private rootView and as
 * the public coordinator field.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;
import o.PasswordEditText;

public final class FragmentAppLockBinding {
  /**
   * Returned by getRoot; it is the same object as coordinator.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView alert;

  @NonNull
  public final View blink;

  @NonNull
  public final RelativeLayout bottom;

  /**
   * Not looked up by id. bind uses the root view itself, so this is only filled when the root is a
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout coordinator;

  @NonNull
  public final View dial;

  @NonNull
  public final View dialBackground;

  @NonNull
  public final Toolbar headerLayout;

  @NonNull
  public final View knob;

  @NonNull
  public final FrameLayout lockCircle;

  @NonNull
  public final PasswordEditText password;

  @NonNull
  public final TextInputLayout passwordTextInputLayout;

  @NonNull
  public final RelativeLayout top;

  /**
   * Only bind calls this, and it passes the root in both the rootView and coordinator slots.
   */
  private FragmentAppLockBinding(@NonNull FrameLayout rootView, @NonNull TextView alert,
      @NonNull View blink, @NonNull RelativeLayout bottom, @NonNull FrameLayout coordinator,
      @NonNull View dial, @NonNull View dialBackground, @NonNull Toolbar headerLayout,
      @NonNull View knob, @NonNull FrameLayout lockCircle, @NonNull PasswordEditText password,
      @NonNull TextInputLayout passwordTextInputLayout, @NonNull RelativeLayout top) {
    this.rootView = rootView;
    this.alert = alert;
    this.blink = blink;
    this.bottom = bottom;
    this.coordinator = coordinator;
    this.dial = dial;
    this.dialBackground = dialBackground;
    this.headerLayout = headerLayout;
    this.knob = knob;
    this.lockCircle = lockCircle;
    this.password = password;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.top = top;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, then adds the view itself. Passing
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_app_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppLockBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Checks run in a fixed order and id is set before each search, so the first gap ends the
    // block and leaves its id for the error. A layout missing both knob and top reports knob.
    missingId: {
      id = R.id.alert;
      TextView alert = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alert == null) {
        break missingId;
      }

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

      // Casting the root needs no id. A root that is not a FrameLayout throws ClassCastException
      // here, unless alert, blink or bottom was already missing.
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

      id = R.id.header_layout;
      Toolbar headerLayout = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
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

      id = R.id.password;
      PasswordEditText password = (PasswordEditText) ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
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

      return new FragmentAppLockBinding(coordinator, alert, blink, bottom, coordinator,
          dial, dialBackground, headerLayout, knob, lockCircle, password, passwordTextInputLayout,
          top);
    }
    // Only reached by a break. The message carries the resource name of the id from the last
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
