/*
 * Holds typed references to the views of a meeting form whose root is a ScrollView. The form has
 * title, date, duration, location, notes and participant inputs, location and participant lists,
 * progress bars, and create and delete buttons. Callers get an instance from inflate, which builds
 * the layout from a resource and passes the result to bind, or from bind called directly on a view
 * tree that already exists. bind resolves every reference before the private constructor runs, so
 * a returned object never holds a null field; a missing view ends in an exception instead. All
 * fields are public and final, so callers read the views straight from them after creation.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.holcim19.R;

import o.AutoCompleteEditView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.textfield.TextInputEditText;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so instances come only from bind or the inflate overloads. Each
 * instance is tied to one view tree and keeps no other state.
 */
public final class FragmentNewmeetingNavBinding {
  /**
   * The top of the bound tree, returned by getRoot. The same object is also stored in the public
   * scroller field.
   */
  private final ScrollView rootView;

  public final TextView alternativeTimeslotsLabelTv;

  public final Button createButton;

  public final ProgressBar createProgressBar;

  public final TextView customLocationLabelTv;

  public final TextInputEditText dateTextInputEdit;

  public final TextInputLayout dateTextInputLayout;

  public final Button deleteButton;

  public final TextInputEditText durationTextInputEdit;

  public final TextInputLayout durationTextInputLayout;

  public final TextView externalInvitesAllowedLabelTv;

  public final TextInputEditText locationTextInputEdit;

  public final TextInputLayout locationTextInputLayout;

  /**
   * Declared as a plain View, so bind makes no cast for it and accepts any view class under this
   * id.
   */
  public final View locationsBg;

  public final LinearLayout locationsContainerList;

  public final TextView locationsHeaderTv;

  public final ProgressBar locationsProgressBar;

  /**
   * Filled from the resource id meeting_container. It is the only lookup here whose id is not
   * spelled the same as its field, which matters when searching layouts for it.
   */
  public final ConstraintLayout meetingContainer;

  public final TextView noLocationsErrorTv;

  public final TextInputEditText notesTextInputEdit;

  public final TextInputLayout notesTextInputLayout;

  /**
   * bind casts the view under this id to AutoCompleteEditView. A view of any other class there
   * raises ClassCastException, not the missing-view exception.
   */
  public final AutoCompleteEditView participantsAutoCompleteContainerEdit;

  public final TextInputLayout participantsAutoCompleteContainerLayout;

  public final LinearLayout participantsContainerList;

  public final ProgressBar participantsSearchProgress;

  /**
   * Not looked up among the children: bind assigns the root view itself here. For every instance,
   * scroller and getRoot() are the same object.
   */
  public final ScrollView scroller;

  public final Button selectDateButton;

  public final Button selectDurationButton;

  public final ImageView showMoreChevron;

  public final TextView showMoreLocationsTv;

  public final TextInputEditText titleTextInputEdit;

  public final TextInputLayout titleTextInputLayout;

  /**
   * Only stores the references it is given and checks none of them. It relies on bind to pass
   * views that are all non-null.
   */
  private FragmentNewmeetingNavBinding(ScrollView rootView,
      TextView alternativeTimeslotsLabelTv, Button createButton,
      ProgressBar createProgressBar, TextView customLocationLabelTv,
      TextInputEditText dateTextInputEdit, TextInputLayout dateTextInputLayout,
      Button deleteButton, TextInputEditText durationTextInputEdit,
      TextInputLayout durationTextInputLayout,
      TextView externalInvitesAllowedLabelTv,
      TextInputEditText locationTextInputEdit,
      TextInputLayout locationTextInputLayout, View locationsBg,
      LinearLayout locationsContainerList, TextView locationsHeaderTv,
      ProgressBar locationsProgressBar, ConstraintLayout meetingContainer,
      TextView noLocationsErrorTv, TextInputEditText notesTextInputEdit,
      TextInputLayout notesTextInputLayout,
      AutoCompleteEditView participantsAutoCompleteContainerEdit,
      TextInputLayout participantsAutoCompleteContainerLayout,
      LinearLayout participantsContainerList,
      ProgressBar participantsSearchProgress, ScrollView scroller,
      Button selectDateButton, Button selectDurationButton,
      ImageView showMoreChevron, TextView showMoreLocationsTv,
      TextInputEditText titleTextInputEdit,
      TextInputLayout titleTextInputLayout) {
    this.rootView = rootView;
    this.alternativeTimeslotsLabelTv = alternativeTimeslotsLabelTv;
    this.createButton = createButton;
    this.createProgressBar = createProgressBar;
    this.customLocationLabelTv = customLocationLabelTv;
    this.dateTextInputEdit = dateTextInputEdit;
    this.dateTextInputLayout = dateTextInputLayout;
    this.deleteButton = deleteButton;
    this.durationTextInputEdit = durationTextInputEdit;
    this.durationTextInputLayout = durationTextInputLayout;
    this.externalInvitesAllowedLabelTv = externalInvitesAllowedLabelTv;
    this.locationTextInputEdit = locationTextInputEdit;
    this.locationTextInputLayout = locationTextInputLayout;
    this.locationsBg = locationsBg;
    this.locationsContainerList = locationsContainerList;
    this.locationsHeaderTv = locationsHeaderTv;
    this.locationsProgressBar = locationsProgressBar;
    this.meetingContainer = meetingContainer;
    this.noLocationsErrorTv = noLocationsErrorTv;
    this.notesTextInputEdit = notesTextInputEdit;
    this.notesTextInputLayout = notesTextInputLayout;
    this.participantsAutoCompleteContainerEdit = participantsAutoCompleteContainerEdit;
    this.participantsAutoCompleteContainerLayout = participantsAutoCompleteContainerLayout;
    this.participantsContainerList = participantsContainerList;
    this.participantsSearchProgress = participantsSearchProgress;
    this.scroller = scroller;
    this.selectDateButton = selectDateButton;
    this.selectDurationButton = selectDurationButton;
    this.showMoreChevron = showMoreChevron;
    this.showMoreLocationsTv = showMoreLocationsTv;
    this.titleTextInputEdit = titleTextInputEdit;
    this.titleTextInputLayout = titleTextInputLayout;
  }

  /**
   * Returns the top of the bound tree, the same ScrollView as the scroller field. This is the view
   * a caller attaches to a window or container.
   */
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root gets no layout parameters from a container and
   * is not attached anywhere.
   */
  public static FragmentNewmeetingNavBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always runs with attachToRoot false, and the parent only supplies layout
   * parameters. Attaching happens afterwards with addView. Asking the inflater to attach would
   * make it return the parent, and bind would then search the wrong tree.
   */
  public static FragmentNewmeetingNavBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The numeric layout resource selects which layout is built. bind then expects that layout to
    // contain every id it looks up.
    View root = inflater.inflate(2131624125, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException. The one-argument overload always passes false and so never reaches
    // this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree, not only one built by inflate, as long as its root is a ScrollView and
   * every listed id exists below it. A view of the wrong class under a listed id fails at its cast
   * with ClassCastException.
   */
  public static FragmentNewmeetingNavBinding bind(View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // The labeled block is the single failure exit. Each failed lookup breaks out while id still
    // holds the id just tried, and only a pass where every lookup succeeds reaches the return
    // inside the block.
    missingId: {
      // Lookups run in a fixed order, and that order decides which id is reported when several are
      // absent. For example, with both createButton and deleteButton missing, the chain stops at
      // createButton, and that name appears in the exception.
      id = R.id.alternativeTimeslotsLabelTv;
      TextView alternativeTimeslotsLabelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alternativeTimeslotsLabelTv == null) {
        break missingId;
      }

      id = R.id.createButton;
      Button createButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.createProgressBar;
      ProgressBar createProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (createProgressBar == null) {
        break missingId;
      }

      id = R.id.customLocationLabelTv;
      TextView customLocationLabelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (customLocationLabelTv == null) {
        break missingId;
      }

      id = R.id.dateTextInputEdit;
      TextInputEditText dateTextInputEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (dateTextInputEdit == null) {
        break missingId;
      }

      id = R.id.dateTextInputLayout;
      TextInputLayout dateTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (dateTextInputLayout == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      // Reached only after the first six lookups have succeeded. A layout missing only this view
      // therefore reports deleteButton.
      Button deleteButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.durationTextInputEdit;
      TextInputEditText durationTextInputEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (durationTextInputEdit == null) {
        break missingId;
      }

      id = R.id.durationTextInputLayout;
      TextInputLayout durationTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (durationTextInputLayout == null) {
        break missingId;
      }

      id = R.id.externalInvitesAllowedLabelTv;
      TextView externalInvitesAllowedLabelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (externalInvitesAllowedLabelTv == null) {
        break missingId;
      }

      id = R.id.locationTextInputEdit;
      TextInputEditText locationTextInputEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (locationTextInputEdit == null) {
        break missingId;
      }

      id = R.id.locationTextInputLayout;
      TextInputLayout locationTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (locationTextInputLayout == null) {
        break missingId;
      }

      id = R.id.locationsBg;
      View locationsBg = ViewBindings.findChildViewById(rootView, id);
      if (locationsBg == null) {
        break missingId;
      }

      id = R.id.locationsContainerList;
      LinearLayout locationsContainerList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (locationsContainerList == null) {
        break missingId;
      }

      id = R.id.locationsHeaderTv;
      TextView locationsHeaderTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationsHeaderTv == null) {
        break missingId;
      }

      id = R.id.locationsProgressBar;
      ProgressBar locationsProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (locationsProgressBar == null) {
        break missingId;
      }

      id = R.id.meeting_container;
      // The resource name meeting_container is what appears in the exception if this lookup fails.
      ConstraintLayout meetingContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (meetingContainer == null) {
        break missingId;
      }

      id = R.id.noLocationsErrorTv;
      TextView noLocationsErrorTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noLocationsErrorTv == null) {
        break missingId;
      }

      id = R.id.notesTextInputEdit;
      TextInputEditText notesTextInputEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (notesTextInputEdit == null) {
        break missingId;
      }

      id = R.id.notesTextInputLayout;
      TextInputLayout notesTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (notesTextInputLayout == null) {
        break missingId;
      }

      id = R.id.participantsAutoCompleteContainerEdit;
      // Same pattern as the other lookups, but the cast targets AutoCompleteEditView. The layout
      // must declare that exact class or a subclass under this id.
      AutoCompleteEditView participantsAutoCompleteContainerEdit = (AutoCompleteEditView) ViewBindings.findChildViewById(rootView, id);
      if (participantsAutoCompleteContainerEdit == null) {
        break missingId;
      }

      id = R.id.participantsAutoCompleteContainerLayout;
      TextInputLayout participantsAutoCompleteContainerLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (participantsAutoCompleteContainerLayout == null) {
        break missingId;
      }

      id = R.id.participantsContainerList;
      LinearLayout participantsContainerList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (participantsContainerList == null) {
        break missingId;
      }

      id = R.id.participantsSearchProgress;
      ProgressBar participantsSearchProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (participantsSearchProgress == null) {
        break missingId;
      }

      // The root itself is used here, with no lookup and no null check. The cast throws
      // ClassCastException if the root is not a ScrollView, before the remaining lookups run.
      ScrollView scroller = (ScrollView) rootView;

      id = R.id.selectDateButton;
      Button selectDateButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (selectDateButton == null) {
        break missingId;
      }

      id = R.id.selectDurationButton;
      Button selectDurationButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (selectDurationButton == null) {
        break missingId;
      }

      id = R.id.showMoreChevron;
      ImageView showMoreChevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (showMoreChevron == null) {
        break missingId;
      }

      id = R.id.showMoreLocationsTv;
      TextView showMoreLocationsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showMoreLocationsTv == null) {
        break missingId;
      }

      id = R.id.titleTextInputEdit;
      TextInputEditText titleTextInputEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (titleTextInputEdit == null) {
        break missingId;
      }

      id = R.id.titleTextInputLayout;
      TextInputLayout titleTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleTextInputLayout == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and scroller hold one object. The 31
      // views must follow the constructor's parameter order. Several neighbours share a type
      // (TextView, Button, TextInputEditText, TextInputLayout), so a swapped pair still compiles
      // but wires the wrong view to a field.
      return new FragmentNewmeetingNavBinding((ScrollView) rootView, alternativeTimeslotsLabelTv,
          createButton, createProgressBar, customLocationLabelTv, dateTextInputEdit,
          dateTextInputLayout, deleteButton, durationTextInputEdit, durationTextInputLayout,
          externalInvitesAllowedLabelTv, locationTextInputEdit, locationTextInputLayout,
          locationsBg, locationsContainerList, locationsHeaderTv, locationsProgressBar,
          meetingContainer, noLocationsErrorTv, notesTextInputEdit, notesTextInputLayout,
          participantsAutoCompleteContainerEdit, participantsAutoCompleteContainerLayout,
          participantsContainerList, participantsSearchProgress, scroller, selectDateButton,
          selectDurationButton, showMoreChevron, showMoreLocationsTv, titleTextInputEdit,
          titleTextInputLayout);
    }
    // Reached only through a break, so id is the first id whose lookup returned null.
    // getResourceName turns it into the package:type/entry form, for example one ending in
    // id/deleteButton.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException carrying the resource name whenever the layout is
    // incomplete. No partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
