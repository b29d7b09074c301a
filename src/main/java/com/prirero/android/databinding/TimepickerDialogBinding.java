/*
 * Binds the time picker dialog layout: a LinearLayout root with a done Button and a TimePicker,
 * both found by id. inflate builds the tree and passes it to bind. bind throws if either child is
 * missing, so both fields of a returned binding are non-null.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.prirero.holcim19.R;

import androidx.viewbinding.ViewBindings;

public final class TimepickerDialogBinding {
    private final LinearLayout rootView;
    
    public final Button done;
    
    public final TimePicker timePicker;
    
    private TimepickerDialogBinding(final LinearLayout rootView, final Button done, final TimePicker timePicker) {
        this.rootView = rootView;
        this.done = done;
        this.timePicker = timePicker;
    }
    
    public LinearLayout getRoot() {
        return this.rootView;
    }
    
    public static TimepickerDialogBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    public static TimepickerDialogBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        // The parent is used for layout params only; the view joins it through addView only when b
        // is true, which then requires a non-null parent.
        final View inflate = layoutInflater.inflate(2131624427, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    public static TimepickerDialogBinding bind(final View view) {
        // done is checked before the time picker. If both are missing, only the done id appears in
        // the message, because the first failure throws before the second lookup runs.
        final int n = R.id.done;
        final Button button = (Button) ViewBindings.findChildViewById(view, n);
        if (button != null) {
            final int n2 = R.id.timePicker;
            final TimePicker timePicker = (TimePicker) ViewBindings.findChildViewById(view, n2);
            if (timePicker != null) {
                // The root must be a LinearLayout, or the cast throws ClassCastException.
                return new TimepickerDialogBinding((LinearLayout)view, button, timePicker);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n2)));
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
        }
    }
}
