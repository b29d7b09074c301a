/*
 * Binds a layout made only of a MaterialButton, which is the one view held and is returned by
 * getRoot, with no child fields. inflate produces the button and passes it to bind.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;

public final class ViewClappingButtonBinding {
    private final MaterialButton rootView;
    
    private ViewClappingButtonBinding(final MaterialButton rootView) {
        this.rootView = rootView;
    }
    
    public MaterialButton getRoot() {
        return this.rootView;
    }
    
    public static ViewClappingButtonBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    public static ViewClappingButtonBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        // The parent is used for layout params only; addView runs only when b is true.
        final View inflate = layoutInflater.inflate(2131624429, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    public static ViewClappingButtonBinding bind(final View view) {
        // A null view throws a NullPointerException naming "rootView", and a view that is not a
        // MaterialButton throws ClassCastException.
        if (view != null) {
            return new ViewClappingButtonBinding((MaterialButton)view);
        }
        throw new NullPointerException("rootView");
    }
}
