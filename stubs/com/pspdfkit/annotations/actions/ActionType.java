package com.pspdfkit.annotations.actions;

/**
 * Stand-in for the PDF SDK (PSPDFKit, which no registry serves): the kinds of PDF actions.
 * It opens nothing and renders nothing; it holds only what the app's code calls.
 */
public enum ActionType {
    URI,
    HIDE
}
