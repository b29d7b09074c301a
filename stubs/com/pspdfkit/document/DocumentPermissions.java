package com.pspdfkit.document;

/**
 * Stand-in for the PDF SDK (PSPDFKit, which no registry serves): the permissions a PDF grants.
 * It opens nothing and renders nothing; it holds only what the app's code calls.
 */
public enum DocumentPermissions {
}
