package com.pspdfkit.annotations;

/**
 * Stand-in for the PDF SDK (PSPDFKit, which no registry serves): the kinds of PDF annotations.
 * It opens nothing and renders nothing; it holds only what the app's code calls.
 */
public enum AnnotationType {
    NOTE,
    HIGHLIGHT,
    STRIKEOUT,
    UNDERLINE,
    SQUIGGLY,
    FREETEXT,
    INK,
    SQUARE,
    CIRCLE,
    LINE,
    POLYGON,
    POLYLINE,
    STAMP,
    FILE,
    RICHMEDIA,
    WIDGET,
    REDACT
}
