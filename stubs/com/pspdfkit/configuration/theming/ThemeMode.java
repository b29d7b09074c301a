package com.pspdfkit.configuration.theming;

/**
 * Stand-in for the PDF SDK (PSPDFKit, which no registry serves): the viewer's theme modes.
 * It opens nothing and renders nothing; it holds only what the app's code calls.
 */
public enum ThemeMode {
    DEFAULT,
    NIGHT
}
