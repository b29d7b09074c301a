/*
 * Holds typed references to the views of the agenda layout, so callers reach them without their
 * own lookups. An instance comes from inflate, which builds the layout from its resource and can
 * add it to a parent, or from bind, given a tree already built from that layout. Both paths end in
 * bind, which finds each required child by id and throws with the resource name of the first one
 * absent. The root must be a SwipeRefreshLayout, and that one object is exposed through both
 * getRoot and swipeRefreshLayout.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.prirero.holcim19.R;

import o.Banner;
import androidx.constraintlayout.widget.ConstraintLayout;
import o.CalendarFrameLayout;
import androidx.viewbinding.ViewBindings;
import o.FilterChipView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class FragmentAgendaNavBinding {
  /**
   * Top of the bound tree. bind casts the view it is given to this type, so a root of any other
   * class fails with a ClassCastException and no instance is made.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout agendaCL;

  @NonNull
  public final FilterChipView appliedFiltersChip;

  @NonNull
  public final CalendarFrameLayout flCalendar;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final Banner newContentBanner;

  @NonNull
  public final TextView noDataDescription;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final Banner offlineBanner;

  @NonNull
  public final ViewPager sessionsPager;

  /**
   * Same object as rootView. bind passes the root cast twice, once for each slot, instead of
   * searching for it as a child.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check there.
   */
  private FragmentAgendaNavBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConstraintLayout agendaCL, @NonNull FilterChipView appliedFiltersChip,
      @NonNull CalendarFrameLayout flCalendar, @NonNull ProgressBar loadingProgressBar,
      @NonNull Banner newContentBanner, @NonNull TextView noDataDescription,
      @NonNull ImageView noDataImage, @NonNull Banner offlineBanner,
      @NonNull ViewPager sessionsPager, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.agendaCL = agendaCL;
    this.appliedFiltersChip = appliedFiltersChip;
    this.flCalendar = flCalendar;
    this.loadingProgressBar = loadingProgressBar;
    this.newContentBanner = newContentBanner;
    this.noDataDescription = noDataDescription;
    this.noDataImage = noDataImage;
    this.offlineBanner = offlineBanner;
    this.sessionsPager = sessionsPager;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgendaNavBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgendaNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches afterwards by hand. A non-null parent still
    // supplies layout params to the root. When attachToParent is true, parent must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_agenda_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgendaNavBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Each step assigns id before searching, so a break leaves id holding the view that was
    // missing. For example, if both noDataImage and offlineBanner are absent, noDataImage is
    // checked first and only its name is reported.
    missingId: {
      id = R.id.agendaCL;
      ConstraintLayout agendaCL = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (agendaCL == null) {
        break missingId;
      }

      id = R.id.appliedFiltersChip;
      FilterChipView appliedFiltersChip = (FilterChipView) ViewBindings.findChildViewById(rootView, id);
      if (appliedFiltersChip == null) {
        break missingId;
      }

      id = R.id.flCalendar;
      CalendarFrameLayout flCalendar = (CalendarFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flCalendar == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.newContentBanner;
      Banner newContentBanner = (Banner) ViewBindings.findChildViewById(rootView, id);
      if (newContentBanner == null) {
        break missingId;
      }

      id = R.id.noDataDescription;
      TextView noDataDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noDataDescription == null) {
        break missingId;
      }

      id = R.id.noDataImage;
      ImageView noDataImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.offlineBanner;
      Banner offlineBanner = (Banner) ViewBindings.findChildViewById(rootView, id);
      if (offlineBanner == null) {
        break missingId;
      }

      id = R.id.sessions_pager;
      ViewPager sessionsPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (sessionsPager == null) {
        break missingId;
      }

      // The root itself fills this slot rather than a child search, so no id check is needed for
      // it.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentAgendaNavBinding((SwipeRefreshLayout) rootView, agendaCL,
          appliedFiltersChip, flCalendar, loadingProgressBar, newContentBanner, noDataDescription,
          noDataImage, offlineBanner, sessionsPager, swipeRefreshLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
