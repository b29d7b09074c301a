/*
 * Wraps a layout whose root view is itself a SegmentedControl, so rootView and segmentedControl
 * hold the same object. A caller either inflates the layout through the inflate overloads, which
 * end in bind, or calls bind on an existing view.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ui.SegmentedControl;

public final class SegmentedcontrolToolbarBinding {
    private final SegmentedControl rootView;
    
    public final SegmentedControl segmentedControl;
    
    private SegmentedcontrolToolbarBinding(final SegmentedControl rootView, final SegmentedControl segmentedControl) {
        this.rootView = rootView;
        this.segmentedControl = segmentedControl;
    }
    
    public SegmentedControl getRoot() {
        return this.rootView;
    }
    
    /**
     * Inflates with no parent, so the new view gets no layout params from a parent and is not
     * attached anywhere.
     */
    public static SegmentedcontrolToolbarBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    public static SegmentedcontrolToolbarBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        // The parent is passed only so the inflater can build layout params for it; attaching is
        // left to the explicit addView, and with b true the parent must be non-null.
        final View inflate = layoutInflater.inflate(2131624403, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    public static SegmentedcontrolToolbarBinding bind(final View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // Any non-null view that is not a SegmentedControl fails here with ClassCastException.
        final SegmentedControl segmentedControl = (SegmentedControl)view;
        return new SegmentedcontrolToolbarBinding(segmentedControl, segmentedControl);
    }
}
