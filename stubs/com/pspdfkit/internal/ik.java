package com.pspdfkit.internal;

/**
 * Stand-in for the PDF SDK (PSPDFKit, which no registry serves): the SDK's argument checks.
 * It opens nothing and renders nothing; it holds only what the app's code calls.
 */
public final class ik {
    private ik() {
    }

    /** Fails when the named argument is null. */
    public static void a(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Argument '" + name + "' may not be null.");
        }
    }

    /** Fails with the message when the value is null. */
    public static void b(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /** Fails with the message when the condition does not hold. */
    public static void b(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
