package com.prirero.android.fragments

import core.EventRepository
import o.LogFacade

// Performs the request for its side effects only; failures are reported, not rethrown.
internal suspend fun loadRequest(
  provider: EventRepository,
  url: String,
  params: Map<*, *>,
  flag: Boolean
) {
  try {
    provider.request(
        method = "GET",
        path = url,
        params = params,
        useCache = flag
    )
  } catch (exception: Exception) {
    // The request result is discarded, so callers cannot tell success from failure.
    LogFacade.report(exception)
  }
}
