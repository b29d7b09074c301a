package com.pspdfkit.document;

/**
 * Stand-in for the PDF SDK (PSPDFKit, which no registry serves): how a document is saved.
 * It opens nothing and renders nothing; it holds only what the app's code calls.
 */
public class DocumentSaveOptions {
}
