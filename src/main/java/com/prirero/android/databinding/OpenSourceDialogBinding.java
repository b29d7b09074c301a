/*
 * Binds a dialog layout whose LinearLayout root holds a Toolbar, a RecyclerView list and a
 * WebView. inflate builds the tree and hands it to bind, which looks up the three children in the
 * order list, web view, toolbar and throws a NullPointerException naming the first one missing. An
 * instance only exists with all three fields set.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;

public final class OpenSourceDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView policiesList;

  public final WebView policyWebView;

  /**
   * This is the androidx appcompat Toolbar, not the platform one, so a platform Toolbar under this
   * id would fail the cast in bind.
   */
  public final Toolbar toolbar;

  private OpenSourceDialogBinding(LinearLayout rootView, RecyclerView policiesList,
      WebView policyWebView, Toolbar toolbar) {
    this.rootView = rootView;
    this.policiesList = policiesList;
    this.policyWebView = policyWebView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenSourceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenSourceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the dialog root instead of parent, which bind needs for its root
    // cast.
    View root = inflater.inflate(2131624227, parent, false);
    // Attachment is manual here, and parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenSourceDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it identifies the first missing view.
    missingId: {
      id = R.id.policiesList;
      RecyclerView policiesList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (policiesList == null) {
        break missingId;
      }

      id = R.id.policyWebView;
      WebView policyWebView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (policyWebView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException for any other root type, outside the
      // missing-id path.
      return new OpenSourceDialogBinding((LinearLayout) rootView, policiesList, policyWebView,
          toolbar);
    }
    // Converts the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
