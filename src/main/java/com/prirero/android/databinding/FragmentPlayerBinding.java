/*
 * Binds a screen's root to its mute button, video player view and toolbar, and fails fast when any
 * of them is absent. The inflate overloads create the tree and then defer to bind. bind searches
 * the children in a fixed order and builds the instance only after all three are found.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.prirero.holcim19.R;

import common.VideoPlayerView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentPlayerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonMutePlayer;

  @NonNull
  public final VideoPlayerView playerView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonMutePlayer, @NonNull VideoPlayerView playerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonMutePlayer = buttonMutePlayer;
    this.playerView = playerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root view gets no layout parameters from a
    // parent at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624129, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is mute button, player view, toolbar; if several are absent, only the first one
    // in that order is reported.
    missingId: {
      id = R.id.button_mute_player;
      Button buttonMutePlayer = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonMutePlayer == null) {
        break missingId;
      }

      id = R.id.player_view;
      VideoPlayerView playerView =
          (VideoPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentPlayerBinding((ConstraintLayout) rootView, buttonMutePlayer, playerView,
          toolbar);
    }
    // getResourceName turns the integer ID left in id into its full resource name, which makes the
    // NullPointerException message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
