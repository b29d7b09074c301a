package com.prirero.android.fragments

import common.ApiClient
import common.ErrorReporter

private suspend fun loadAndReport(
    client: ApiClient,
    url: String,
    headers: Map<*, *>,
    ignore: Boolean,
) {
    // The response is discarded; any Exception is reported and swallowed.
    try {
        client.request("GET", url, headers = headers, useCache = ignore)
    } catch (e: Exception) {
        ErrorReporter.report(e)
    }
}
