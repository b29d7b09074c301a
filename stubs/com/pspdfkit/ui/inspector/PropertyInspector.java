package com.pspdfkit.ui.inspector;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the PDF SDK (PSPDFKit, which no registry serves): the panel that edits an annotation's properties.
 * It opens nothing and renders nothing; it holds only what the app's code calls.
 */
public class PropertyInspector extends FrameLayout {
    public PropertyInspector(Context context) {
        super(context);
    }
}
