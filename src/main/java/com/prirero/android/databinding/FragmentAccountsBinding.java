/*
 * Binds an accounts screen that has a ConstraintLayout root, a toolbar, an app icon, two
 * LinearLayout containers and two text views. A caller gets an instance from inflate or bind. bind
 * looks up each child by id, aborts with a NullPointerException that names the first one absent,
 * and otherwise builds the final, immutable set of references.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.prirero.holcim19.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentAccountsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar accountToolbar;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout eventContent;

  @NonNull
  public final TextView installedTitle;

  @NonNull
  public final TextView title;

  private FragmentAccountsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar accountToolbar, @NonNull ImageView appIcon, @NonNull LinearLayout content,
      @NonNull LinearLayout eventContent, @NonNull TextView installedTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.accountToolbar = accountToolbar;
    this.appIcon = appIcon;
    this.content = content;
    this.eventContent = eventContent;
    this.installedTitle = installedTitle;
    this.title = title;
  }

  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false so that root is the new layout and not the parent. When the
    // caller asks to attach, the code adds root to the parent itself afterwards.
    View root = inflater.inflate(2131624076, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.account_toolbar;
      Toolbar accountToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (accountToolbar == null) {
        break missingId;
      }

      id = R.id.app_icon;
      ImageView appIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      // The ids for content and title come from a different package's R class than the other
      // lookups. The lookup depends only on the numeric id the layout's view carries.
      id = com.datadog.android.R.id.content;
      LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.event_content;
      LinearLayout eventContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (eventContent == null) {
        break missingId;
      }

      id = R.id.installed_title;
      TextView installedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (installedTitle == null) {
        break missingId;
      }

      id = com.datadog.android.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All six references are non-null at this point. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentAccountsBinding((ConstraintLayout) rootView, accountToolbar, appIcon,
          content, eventContent, installedTitle, title);
    }
    // id still holds the value from the lookup that came back null. For example, a tree without an
    // app_icon view yields a message ending in that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
