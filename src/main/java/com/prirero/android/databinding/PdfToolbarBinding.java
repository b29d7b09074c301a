/*
 * Inflates or binds a toolbar layout whose root is a LinearLayout and exposes its five ImageView
 * buttons as public final fields. Callers either use inflate, which inflates the layout and hands
 * the root to bind, or call bind on a view they already inflated. bind looks up each child by id
 * in a fixed order and then either builds the binding or throws, naming the first id it could not
 * find. The private constructor only stores what bind found, so every field is non-null once an
 * instance exists.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;

public final class PdfToolbarBinding {
  private final LinearLayout rootView;

  public final ImageView annotateButton;

  public final ImageView gridButton;

  public final ImageView qaButton;

  public final ImageView searchButton;

  public final ImageView shareButton;

  /**
   * Returns the same object as getRootLayout, typed only as a View.
   */
  public final View getRoot() {
    return getRootLayout();
  }

  private PdfToolbarBinding(LinearLayout rootView, ImageView annotateButton,
      ImageView gridButton, ImageView qaButton,
      ImageView searchButton, ImageView shareButton) {
    this.rootView = rootView;
    this.annotateButton = annotateButton;
    this.gridButton = gridButton;
    this.qaButton = qaButton;
    this.searchButton = searchButton;
    this.shareButton = shareButton;
  }

  public final LinearLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root is never attached to anything.
   */
  public static PdfToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PdfToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the inflater returns the layout's own
    // root rather than the parent, and bind searches the right tree; attaching is then done by
    // hand.
    View root = inflater.inflate(2131624228, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first missing child. For example, if gridButton is absent, id still holds
   * R.id.gridButton when the block is left, and the qa, search and share buttons are never
   * searched for.
   */
  public static PdfToolbarBinding bind(View rootView) {
    // Tracks the last looked-up id so the exception can name the missing view
    int id;
    missingId: {
      id = R.id.annotateButton;
      ImageView annotateButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.annotateButton);
      if (annotateButton != null) {
        id = R.id.gridButton;
        ImageView gridButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.gridButton);
        if (gridButton != null) {
          id = R.id.qaButton;
          ImageView qaButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.qaButton);
          if (qaButton != null) {
            id = R.id.searchButton;
            ImageView searchButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.searchButton);
            if (searchButton != null) {
              id = R.id.shareButton;
              ImageView shareButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.shareButton);
              if (shareButton != null) {
                // The cast assumes the root passed in is a LinearLayout; any other root type fails
                // here with a ClassCastException.
                return new PdfToolbarBinding((LinearLayout) rootView, annotateButton, gridButton,
                    qaButton, searchButton, shareButton);
              }
            }
          }
        }
      }
      // Reached only when a lookup returned null; a successful bind has already returned above.
      break missingId;
    }
    // Turns the id that failed into its full resource name, so the message names the missing view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
