/*
 * Binds a layout that is just an appcompat Toolbar, so rootView and mainToolbar refer to the same
 * Toolbar. The inflate overloads feed the new view into bind, which rejects null and casts.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarFragmentBinding {
    private final Toolbar rootView;
    
    public final Toolbar mainToolbar;
    
    private ToolbarFragmentBinding(final Toolbar rootView, final Toolbar mainToolbar) {
        this.rootView = rootView;
        this.mainToolbar = mainToolbar;
    }
    
    public Toolbar getRoot() {
        return this.rootView;
    }
    
    public static ToolbarFragmentBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    public static ToolbarFragmentBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        // The parent is used for layout params; attaching it depends on b, and a true b requires a
        // non-null parent.
        final View inflate = layoutInflater.inflate(2131624428, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    public static ToolbarFragmentBinding bind(final View view) {
        // A null view throws a NullPointerException naming "rootView", and a view that is not a
        // Toolbar fails the cast.
        if (view != null) {
            final Toolbar toolbar = (Toolbar)view;
            return new ToolbarFragmentBinding(toolbar, toolbar);
        }
        throw new NullPointerException("rootView");
    }
}
