/*
 * Asks the user to confirm blocking the person whose id arrives in the "pid" parameter. Once they
 * confirm while online, it sends the block request in the background and replaces the current
 * screen with the blocked-user screen. Cancelling or being offline leaves everything as it was.
 */
package com.prirero.android.functions

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.prirero.holcim19.R
import o.ServiceLocator
import core.EventRepository
import kotlinx.coroutines.launch
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class BlockUserFunction(
    private val repository: EventRepository = ServiceLocator.repository()
) : PrireRoFunction() {

    override fun execute(root: Fragment) {
        val aPid = parameters["pid"] as? String
        // Without a pid there is nothing to block, so no dialog is shown.
        if (aPid.isNullOrEmpty()) return

        // A fragment that is no longer attached to an activity cannot host the dialog.
        val activity = root.activity ?: return

        val builder = MaterialAlertDialogBuilder(activity)

        val i18n = ServiceLocator.translator()

        builder.setTitle(i18n.translate("block_user.block_modal.title"))
        builder.setTitle(i18n.translate("block_user.block_modal.title"))
        builder.setMessage(i18n.translate("block_user.block_modal.message"))

        builder.setPositiveButton(i18n.translate("block_user.block_modal.button_confirm")) confirm@{ _, _ ->

            val actCode = repository.event.appEIDPID

            // When offline, confirming only closes the dialog: no request is sent and no
            // navigation happens.
            if (!ServiceLocator.connectivityObserver().isConnected()) return@confirm

            //block selected user
            if (actCode.isNotBlank() && aPid.isNotBlank()) {
                // The block request runs on the app's scope rather than this fragment, and
                // navigation below does not wait for it to finish.
                ServiceLocator.scope.launch {
                    repository.blockUser(actCode, aPid)
                }

                val bundle = Bundle().apply {
                    putString("ARGS_AUTHOR_ID", aPid)
                }
                // Popping first makes the blocked-user screen replace the current one rather than
                // stack on top of it, so back does not return here.
                NavHostFragment.findNavController(root).popBackStack()
                NavHostFragment.findNavController(root).navigate(R.id.to_fragment_blocked_user, bundle)
            }
        }

        builder.setNegativeButton(i18n.translate("block_user.block_modal.button_cancel")) { _, _ ->
            // no op
        }
        builder.create().show()
    }
}
