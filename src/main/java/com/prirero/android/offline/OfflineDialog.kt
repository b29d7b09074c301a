package com.prirero.android.offline

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import common.ViewUtils.Localizer

/**
 * Tells the user that the connection is lost. Its button retries the connection; the dialog
 * closes by itself once the connection is back.
 */
class OfflineDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val localizer = Localizer.getInstance()
        return AlertDialog.Builder(requireContext())
            .setTitle(localizer.translate("offline.header.offline"))
            .setMessage(localizer.translate("offline.notification.use_offline"))
            .setPositiveButton(localizer.translate("offline.notification.refresh")) { _, _ ->
                DismissOfflineDialogAction(this).invoke()
            }
            .create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        OfflineFlowLauncher(this).launch(lifecycleScope)
    }

    companion object {
        @JvmStatic
        fun newInstance(): OfflineDialog = OfflineDialog()
    }
}
