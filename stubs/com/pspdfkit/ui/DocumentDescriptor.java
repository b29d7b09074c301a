package com.pspdfkit.ui;

/**
 * Stand-in for the PDF SDK (PSPDFKit, which no registry serves): the description of a document shown in a viewer tab.
 * It opens nothing and renders nothing; it holds only what the app's code calls.
 */
public class DocumentDescriptor {
}
