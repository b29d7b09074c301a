package com.pspdfkit.listeners.scrolling;

/**
 * Stand-in for the PDF SDK (PSPDFKit, which no registry serves): the scroll states of the document view.
 * It opens nothing and renders nothing; it holds only what the app's code calls.
 */
public enum ScrollState {
}
