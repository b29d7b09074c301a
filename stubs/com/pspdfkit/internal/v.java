package com.pspdfkit.internal;

/**
 * Stand-in for the PDF SDK (PSPDFKit, which no registry serves): the SDK's string-builder helper.
 * It opens nothing and renders nothing; it holds only what the app's code calls.
 */
public final class v {
    private v() {
    }

    /** A new builder that starts with the given text. */
    public static StringBuilder a(String start) {
        return new StringBuilder(start);
    }
}
