package com.prirero.android.models.ds

import o.LogFacade

/**
 * The error goes to LogFacade and is not rethrown from here.
 */
private fun reportReloadError(e: Throwable) {
    LogFacade.report(e)
}
