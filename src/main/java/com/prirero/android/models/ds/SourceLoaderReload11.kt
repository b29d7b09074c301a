package com.prirero.android.models.ds

import o.LogFacade as ErrorReporter

/**
 * The error goes to ErrorReporter and is not rethrown from here.
 */
private fun reportReloadError(e: Throwable) {
    ErrorReporter.report(e)
}
