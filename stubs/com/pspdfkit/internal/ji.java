package com.pspdfkit.internal;

import android.content.Context;

import io.reactivex.Completable;

/**
 * Stand-in for the PDF SDK's start-up hook (PSPDFKit, which no registry serves), called by the
 * app's init provider (o.BackgroundInitProvider). This host has no PDF engine, so automatic
 * initialisation is off and the start has nothing to wait for.
 */
public final class ji {
    private ji() {
    }

    /** Whether the engine initialises itself when the app starts: never without an engine. */
    public static boolean e(Context context) {
        return false;
    }

    /** The initialisation work: none to do without an engine. */
    public static Completable b(Context context) {
        return Completable.complete();
    }

    /** Whether the start waits for the initialisation to finish. */
    public static boolean g(Context context) {
        return false;
    }
}
