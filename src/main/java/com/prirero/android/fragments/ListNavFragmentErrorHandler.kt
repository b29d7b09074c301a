package com.prirero.android.fragments

import o.LogFacade

/** Called when loading fails: hands the error on, stops the refresh indicator and reloads the view. */
internal fun ListNavFragment.onLoadError(e: Throwable) {
    LogFacade.report(e)
    // Clear the indicator here, or it keeps spinning after the failed load.
    navView.getHandlerHolder().swipeRefreshLayout.isRefreshing = false
    navView.refresh()
}
