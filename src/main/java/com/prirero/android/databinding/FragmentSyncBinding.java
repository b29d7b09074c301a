/*
 * Collects typed references to a RelativeLayout-rooted layout with two progress indicators, two
 * images, a text label and a LinearLayout. Two of those views are custom classes from other
 * packages. inflate creates the tree and passes the root to bind, which resolves six children in a
 * fixed order and throws naming the first absent one. The fields are final and set once, so a
 * binding keeps pointing at the tree it was built from.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.holcim19.R;

import o.ProgressView;
import app.ScreenFitImageView;
import androidx.viewbinding.ViewBindings;

public final class FragmentSyncBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Custom ProgressView type: the view under this ID must be that class, or the cast in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ProgressView activationHorizontalProgress;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final ProgressBar progressLoading;

  /**
   * Likewise a custom ScreenFitImageView, not a plain ImageView like sponsors, so the same cast
   * rule applies.
   */
  @NonNull
  public final ScreenFitImageView splash;

  @NonNull
  public final ImageView sponsors;

  @NonNull
  public final TextView textLoading;

  private FragmentSyncBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressView activationHorizontalProgress,
      @NonNull LinearLayout loadingView, @NonNull ProgressBar progressLoading,
      @NonNull ScreenFitImageView splash, @NonNull ImageView sponsors, @NonNull TextView textLoading) {
    this.rootView = rootView;
    this.activationHorizontalProgress = activationHorizontalProgress;
    this.loadingView = loadingView;
    this.progressLoading = progressLoading;
    this.splash = splash;
    this.sponsors = sponsors;
    this.textLoading = textLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching is done below by addView, so the returned root
    // stays the inflated layout.
    View root = inflater.inflate(2131624145, parent, false);
    // With parent null and attachToParent true, parent.addView throws NullPointerException, so
    // callers passing true need a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSyncBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a break reports the missing view.
    int id;
    // Labeled block: each failed lookup breaks out past the return to the throw below, while
    // success returns from inside it.
    missingId: {
      id = R.id.activation_horizontal_progress;
      ProgressView activationHorizontalProgress = (ProgressView) ViewBindings.findChildViewById(rootView, id);
      if (activationHorizontalProgress == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LinearLayout loadingView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.splash;
      ScreenFitImageView splash = (ScreenFitImageView) ViewBindings.findChildViewById(rootView, id);
      if (splash == null) {
        break missingId;
      }

      id = R.id.sponsors;
      ImageView sponsors = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sponsors == null) {
        break missingId;
      }

      id = R.id.text_loading;
      TextView textLoading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textLoading == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; this cast is checked only after all six lookups
      // succeeded.
      return new FragmentSyncBinding((RelativeLayout) rootView, activationHorizontalProgress,
          loadingView, progressLoading, splash, sponsors, textLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
