/*
 * A background task with no background work: on success it applies the fragment's filters document
 * to its navigation view, and on failure it shows an error dialog.
 */
package com.prirero.android.fragments

import java.io.IOException
import o.ErrorDialogHelper
import o.BackgroundTask

class SessionsNavFragmentLoadCallback(private val fragment: SessionsNavFragment) : BackgroundTask() {
    @Throws(IOException::class)
    override fun doInBackground() {
    }

    override fun onSuccess() {
        // Nothing happens if navView is null.
        fragment.navView?.run {
            applyFilters(fragment.filtersDocument)
        }
    }

    override fun onError(t: Throwable) {
        super.onError(t)
        ErrorDialogHelper.showErrorDialog(fragment.childFragmentManager,
            1600,
            "general.operation_failed",
            null,
            null)
    }
}
