/*
 * Binds a layout whose root is a single CheckedTextView, exposed both as the root and as text1, so
 * the two fields point at the same object. inflate produces the view and passes it to bind, which
 * only checks for null and casts.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

public final class SimpleListItemMultipleChoiceBinding {
    private final CheckedTextView rootView;
    
    public final CheckedTextView text1;
    
    private SimpleListItemMultipleChoiceBinding(final CheckedTextView rootView, final CheckedTextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }
    
    public CheckedTextView getRoot() {
        return this.rootView;
    }
    
    public static SimpleListItemMultipleChoiceBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    public static SimpleListItemMultipleChoiceBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        // The parent supplies layout params only; attachment happens through addView when b is
        // true.
        final View inflate = layoutInflater.inflate(2131624409, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    public static SimpleListItemMultipleChoiceBinding bind(final View view) {
        // A null view throws a NullPointerException naming "rootView". A non-null view that is not
        // a CheckedTextView fails the cast with ClassCastException instead.
        if (view != null) {
            final CheckedTextView checkedTextView = (CheckedTextView)view;
            return new SimpleListItemMultipleChoiceBinding(checkedTextView, checkedTextView);
        }
        throw new NullPointerException("rootView");
    }
}
