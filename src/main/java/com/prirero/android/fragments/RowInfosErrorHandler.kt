/*
 * Sends any throwable it receives to LogFacade.logException and does nothing else.
 */
package com.prirero.android.fragments

import o.LogFacade

internal suspend fun rowInfosErrorHandler(e: Throwable) {
    LogFacade.logException(e)
}
