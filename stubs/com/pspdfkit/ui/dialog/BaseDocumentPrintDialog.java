package com.pspdfkit.ui.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * Stand-in for the PDF SDK (PSPDFKit, which no registry serves): the SDK's print dialog.
 * It opens nothing and renders nothing; it holds only what the app's code calls.
 */
public class BaseDocumentPrintDialog extends DialogFragment {
}
