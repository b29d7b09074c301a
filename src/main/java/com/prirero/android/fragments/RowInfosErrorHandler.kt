package com.prirero.android.fragments

import o.ErrorLogger

/**
 * Only logs the failure. The exception is not rethrown, so the caller carries on.
 */
internal suspend fun rowInfosErrorHandler(e: Throwable) {
    ErrorLogger.logException(e)
}
