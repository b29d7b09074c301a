/*
 * Binds the activity_prirero layout in two steps: inflate() builds the view tree, then bind()
 * resolves four descendants by id and also keeps the root under a second name, activityContainer.
 * The watermark child is not kept as a plain view; it is wrapped by WatermarkBinding.bind() and
 * stored as that nested binding, so callers reach its contents through it. Lookups run in a fixed
 * order and the first missing id aborts the whole bind.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import widget.ActivityRootLayout;

/**
 * Binding for the activity_prirero layout. Every field is non-null once bind() returns.
 */
public final class ActivityPrireroBinding {
  @NonNull
  private final ActivityRootLayout rootView;

  @NonNull
  public final ActivityRootLayout activityContainer;

  @NonNull
  public final FragmentContainerView flBottomNavigation;

  @NonNull
  public final CoordinatorLayout inAppNotificationCoordinatorLayout;

  @NonNull
  public final ConstraintLayout mainConstraintLayout;

  @NonNull
  public final WatermarkBinding watermark;

  private ActivityPrireroBinding(@NonNull ActivityRootLayout rootView,
      @NonNull ActivityRootLayout activityContainer,
      @NonNull FragmentContainerView flBottomNavigation,
      @NonNull CoordinatorLayout inAppNotificationCoordinatorLayout,
      @NonNull ConstraintLayout mainConstraintLayout,
      @NonNull WatermarkBinding watermark) {
    this.rootView = rootView;
    this.activityContainer = activityContainer;
    this.flBottomNavigation = flBottomNavigation;
    this.inAppNotificationCoordinatorLayout = inAppNotificationCoordinatorLayout;
    this.mainConstraintLayout = mainConstraintLayout;
    this.watermark = watermark;
  }

  @NonNull
  public ActivityRootLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrireroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrireroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching happens below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_prirero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrireroBinding bind(@NonNull View rootView) {
    int id;
    // Ids are tried in the order flBottomNavigation, inAppNotificationCoordinatorLayout,
    // main_constraint_layout, watermark; id holds the last one tried, so the error after the block
    // names the first that was missing.
    missingId: {
      // The root is cast before any lookup, so a root that is not an ActivityRootLayout fails with
      // ClassCastException before any id is checked.
      ActivityRootLayout activityContainer = (ActivityRootLayout) rootView;

      id = R.id.flBottomNavigation;
      FragmentContainerView flBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (flBottomNavigation == null) {
        break missingId;
      }

      id = R.id.inAppNotificationCoordinatorLayout;
      CoordinatorLayout inAppNotificationCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (inAppNotificationCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.main_constraint_layout;
      ConstraintLayout mainConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainConstraintLayout == null) {
        break missingId;
      }

      id = R.id.watermark;
      View watermark = ViewBindings.findChildViewById(rootView, id);
      if (watermark == null) {
        break missingId;
      }
      // WatermarkBinding.bind() receives the found watermark view, not rootView, so it works on
      // that subtree.
      WatermarkBinding binding_watermark = WatermarkBinding.bind(watermark);

      return new ActivityPrireroBinding((ActivityRootLayout) rootView, activityContainer,
          flBottomNavigation, inAppNotificationCoordinatorLayout, mainConstraintLayout, binding_watermark);
    }
    // getResourceName() turns the numeric id into its readable resource name for the message; it
    // runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
