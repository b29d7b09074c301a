package com.prirero.android.models.ds

import common.ErrorReporter

/**
 * The error goes to ErrorReporter and is not rethrown from here.
 */
private fun reportReloadError(e: Throwable) {
    ErrorReporter.report(e)
}
