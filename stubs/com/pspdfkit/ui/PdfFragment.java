package com.pspdfkit.ui;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the PDF SDK (PSPDFKit, which no registry serves): the fragment that shows a PDF document; here it shows nothing.
 * It opens nothing and renders nothing; it holds only what the app's code calls.
 */
public class PdfFragment extends Fragment {
}
