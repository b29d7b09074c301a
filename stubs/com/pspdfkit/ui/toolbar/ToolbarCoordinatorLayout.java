package com.pspdfkit.ui.toolbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Stand-in for the PDF SDK (PSPDFKit, which no registry serves): the layout that hosts the SDK's contextual toolbars.
 * It opens nothing and renders nothing; it holds only what the app's code calls.
 */
public class ToolbarCoordinatorLayout extends CoordinatorLayout {
    public ToolbarCoordinatorLayout(Context context) {
        super(context);
    }

    public ToolbarCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
