/*
 * Binds a dialog layout with a LinearLayout root that holds a FrameLayout, an AppCompat Toolbar
 * and a WebView. inflate produces the root and passes it to bind. bind looks up the three children
 * in the order frameLayout, toolbar, webview and builds the binding only when all are present;
 * otherwise it throws with the name of the first missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;

public final class PolicyDialogBinding {
  private final LinearLayout rootView;

  public final FrameLayout frameLayout;

  public final Toolbar toolbar;

  /**
   * The WebView is only located here; nothing in this class loads content into it or configures
   * it.
   */
  public final WebView webview;

  public final View getRoot() {
    return getRootLayout();
  }

  private PolicyDialogBinding(LinearLayout rootView,
      FrameLayout frameLayout, Toolbar toolbar,
      WebView webview) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  public final LinearLayout getRootLayout() {
    return rootView;
  }

  public static PolicyDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PolicyDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout parameters at this step; attaching happens
    // after inflation, so bind sees the inflated root.
    View root = inflater.inflate(2131624230, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With three children there are three exits to the error path: if toolbar is missing, id is
   * R.id.toolbar and webview is never searched for.
   */
  public static PolicyDialogBinding bind(View rootView) {
    // Tracks the last looked-up id so the exception can name the missing view
    int id;
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.frameLayout);
      if (frameLayout != null) {
        id = R.id.toolbar;
        // The cast is to the AppCompat Toolbar, so a framework Toolbar under this id would fail
        // here with ClassCastException.
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar != null) {
          id = R.id.webview;
          WebView webview = (WebView) ViewBindings.findChildViewById(rootView, R.id.webview);
          if (webview != null) {
            return new PolicyDialogBinding((LinearLayout) rootView, frameLayout, toolbar,
                webview);
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
