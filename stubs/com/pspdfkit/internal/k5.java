package com.pspdfkit.internal;

/**
 * Stand-in for the PDF SDK (PSPDFKit, which no registry serves): the SDK's colour helper.
 * It opens nothing and renders nothing; it holds only what the app's code calls.
 */
public final class k5 {
    private k5() {
    }

    /** The colour as the value an annotation stores. */
    public static Object d(int color) {
        return color;
    }
}
