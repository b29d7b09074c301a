/*
 * Collects typed references to the views of a note screen rooted in a RelativeLayout. It covers a
 * scrolling notes area, a parent icon and title, camera and gallery buttons, a guideline, a
 * separator and a popup anchor view. inflate builds the layout and hands it to bind. bind resolves
 * eleven child ids in a fixed order, then either creates the instance or throws a
 * NullPointerException naming the first id it could not find. The root is stored twice, as
 * rootView and as noteRL.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prirero.holcim19.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import o.IconImageButton;
import o.NoteParentView;
import androidx.viewbinding.ViewBindings;

public final class FragmentNoteBinding {
  private final RelativeLayout rootView;

  public final ConstraintLayout attachImagesLayout;

  /**
   * A ConstraintLayout guideline, bound like any other view. A layout without it makes bind throw,
   * even though no caller needs it for input.
   */
  public final Guideline gCenter;

  public final IconImageButton ivCamera;

  public final IconImageButton ivGallery;

  public final NoteParentView noteParent;

  /**
   * Not looked up: bind assigns the root view itself here, so noteRL and getRoot() return the same
   * object.
   */
  public final RelativeLayout noteRL;

  public final ScrollView noteScrollView;

  /**
   * Declared as a plain View, so any view class under this id is accepted without a cast.
   */
  public final View noteSeparator;

  public final LinearLayout notesLayout;

  public final ImageView parentIcon;

  public final TextView parentTitle;

  /**
   * Also a plain View. Only its presence under the id is checked, not its class.
   */
  public final View popupMenuAnchor;

  private FragmentNoteBinding(RelativeLayout rootView,
      ConstraintLayout attachImagesLayout, Guideline gCenter,
      IconImageButton ivCamera, IconImageButton ivGallery,
      NoteParentView noteParent, RelativeLayout noteRL,
      ScrollView noteScrollView, View noteSeparator,
      LinearLayout notesLayout, ImageView parentIcon,
      TextView parentTitle, View popupMenuAnchor) {
    this.rootView = rootView;
    this.attachImagesLayout = attachImagesLayout;
    this.gCenter = gCenter;
    this.ivCamera = ivCamera;
    this.ivGallery = ivGallery;
    this.noteParent = noteParent;
    this.noteRL = noteRL;
    this.noteScrollView = noteScrollView;
    this.noteSeparator = noteSeparator;
    this.notesLayout = notesLayout;
    this.parentIcon = parentIcon;
    this.parentTitle = parentTitle;
    this.popupMenuAnchor = popupMenuAnchor;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentNoteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentNoteBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException. The one-argument overload passes false.
    View root = inflater.inflate(2131624127, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentNoteBinding bind(View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.attachImagesLayout;
      ConstraintLayout attachImagesLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (attachImagesLayout == null) {
        break missingId;
      }

      id = R.id.gCenter;
      Guideline gCenter = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (gCenter == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      // The cast requires an IconImageButton here. Any other class under this id raises
      // ClassCastException rather than the missing-view exception.
      IconImageButton ivCamera = (IconImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivGallery;
      IconImageButton ivGallery = (IconImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ivGallery == null) {
        break missingId;
      }

      id = R.id.noteParent;
      NoteParentView noteParent = (NoteParentView) ViewBindings.findChildViewById(rootView, id);
      if (noteParent == null) {
        break missingId;
      }

      // The root serves as noteRL with no lookup or null check. The cast fails if the root is not
      // a RelativeLayout, before the later lookups run.
      RelativeLayout noteRL = (RelativeLayout) rootView;

      id = R.id.noteScrollView;
      ScrollView noteScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (noteScrollView == null) {
        break missingId;
      }

      id = R.id.noteSeparator;
      View noteSeparator = ViewBindings.findChildViewById(rootView, id);
      if (noteSeparator == null) {
        break missingId;
      }

      id = R.id.notesLayout;
      LinearLayout notesLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (notesLayout == null) {
        break missingId;
      }

      id = R.id.parentIcon;
      ImageView parentIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (parentIcon == null) {
        break missingId;
      }

      id = R.id.parentTitle;
      TextView parentTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (parentTitle == null) {
        break missingId;
      }

      id = R.id.popupMenuAnchor;
      View popupMenuAnchor = ViewBindings.findChildViewById(rootView, id);
      if (popupMenuAnchor == null) {
        break missingId;
      }

      // rootView and noteRL receive the same object. Some parameters share a type (View twice,
      // IconImageButton twice), so swapping them still compiles but binds the wrong views.
      return new FragmentNoteBinding((RelativeLayout) rootView, attachImagesLayout, gCenter,
          ivCamera, ivGallery, noteParent, noteRL, noteScrollView, noteSeparator, notesLayout,
          parentIcon, parentTitle, popupMenuAnchor);
    }
    // Reached only through a break, so id is the first lookup that failed. For example, a layout
    // missing only parentIcon yields a message ending in id/parentIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
