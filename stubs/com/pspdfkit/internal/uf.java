package com.pspdfkit.internal;

/**
 * Stand-in for the PDF SDK's (PSPDFKit, not served) holder of its shared services; only the
 * scheduler pool that the app's code asks for is here.
 */
public final class uf {
    private static final t SCHEDULERS = new t();

    private uf() {
    }

    /** The SDK's scheduler pool (a {@link t}). */
    public static Object u() {
        return SCHEDULERS;
    }
}
