package com.pspdfkit.internal;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Stand-in for the PDF SDK's (PSPDFKit, not served) pool of background schedulers, obtained
 * through {@link uf#u()}; every priority runs on RxJava's I/O scheduler here.
 */
public class t {
    /** The scheduler for background work of the given priority. */
    public Scheduler b(int priority) {
        return Schedulers.io();
    }
}
