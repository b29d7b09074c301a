package com.prirero.android.fragments

import java.io.IOException
import o.DocumentWriter
import o.ErrorDialogHelper
import common.LoadCallback

class SessionsNavFragmentLoadCallback(private val fragment: SessionsNavFragment) : LoadCallback() {
    @Throws(IOException::class)
    override fun doInBackground() {
    }

    override fun onSuccess() {
        (fragment.navView as DocumentWriter?)?.run {
            write(fragment.filtersDocument)
        }
    }

    override fun onError(t: Throwable) {
        // Base error handling runs before the dialog is shown.
        super.onError(t)
        ErrorDialogHelper.showErrorDialog(fragment.childFragmentManager,
            1600,
            "general.operation_failed",
            null,
            null)
    }
}
