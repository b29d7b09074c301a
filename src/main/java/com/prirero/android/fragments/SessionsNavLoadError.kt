/*
 * Logs a load failure, hides the progress bar and shows the no-data state.
 */
package com.prirero.android.fragments

import android.view.View
import o.LogFacade

internal suspend fun SessionsNavFragment.handleLoadError(e: Throwable) {
    LogFacade.logError(e)
    navView?.getViewHolder()?.progressBar?.visibility = View.GONE
    navView?.populateNoData()
}
