package com.prirero.android.fragments

import o.getFlutterRasterTime

/** Called when loading fails: hands the error on, stops the refresh indicator and reloads the view. */
internal fun ListNavFragment.onLoadError(e: Throwable) {
    getFlutterRasterTime.AudioAttributesCompatParcelizer(e)
    // Clear the indicator here, or it keeps spinning after the failed load.
    navView.refreshHolder.refreshLayout.isRefreshing = false
    navView.reload()
}
