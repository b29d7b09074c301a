package com.prirero.android.fragments

import o.LogFacade as ErrorReporter
import core.EventRepository as RemoteDataSource

internal suspend inline fun SessionsNavLoad5(
    dataSource: RemoteDataSource,
    url: String,
    headers: Map<String, Any?>,
    observe: Boolean
) {
    // The response is discarded, and any failure is reported instead of reaching the caller.
    try {
        dataSource.request("GET", url, headers = headers, useCache = observe)
    } catch (e: Exception) {
        ErrorReporter.report(e)
    }
}
