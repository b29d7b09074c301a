package com.pspdfkit.utils;

import android.util.Log;

/**
 * Stand-in for the PDF SDK (PSPDFKit, which no registry serves): the SDK's logger; it writes to android.util.Log.
 * It opens nothing and renders nothing; it holds only what the app's code calls.
 */
public final class PdfLog {
    private PdfLog() {
    }

    public static void d(String tag, String message, Object... args) {
        Log.d(tag, String.format(message, args));
    }

    public static void e(String tag, String message, Object... args) {
        Log.e(tag, String.format(message, args));
    }

    public static void e(String tag, Throwable error, String message, Object... args) {
        Log.e(tag, String.format(message, args), error);
    }

    public static void w(String tag, Throwable error, String message, Object... args) {
        Log.w(tag, String.format(message, args), error);
    }
}
