package com.pspdfkit.ui.special_mode.manager;

import com.pspdfkit.ui.special_mode.controller.TextSelectionController;

/**
 * Stand-in for the PDF SDK (PSPDFKit, which no registry serves): the listeners of text selection mode.
 * It opens nothing and renders nothing; it holds only what the app's code calls.
 */
public interface TextSelectionManager {
    interface OnTextSelectionModeChangeListener {
        void onEnterTextSelectionMode(TextSelectionController controller);

        void onExitTextSelectionMode(TextSelectionController controller);
    }
}
