/*
 * Handles the two kinds of result from the inherited scanner screen. A scanned activation code is
 * normalized and sent with the app's branding to the legal requirements manager. Its callback then
 * does one of three things: it shows an event policy dialog whose accept action leads to sync, it
 * shows an error dialog, or it goes straight to the sync screen. A scanned invitation pairs a
 * token with an email and stores them as an email account. It then opens the event list with the
 * whole navigation graph cleared.
 */
package com.prirero.android.fragments

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.coroutineScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.EventListFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.dialog.EventPolicyDialog
import com.prirero.holcim19.R
import o.LogFacade
import o.MainApplication
import core.ActivationCodeFormatter
import o.ServiceLocator
import kotlinx.coroutines.launch
import o.ErrorDialogHelper

class ActivationWithScanFragment : ActivateScanFragment() {

    override fun onActivationCodeScanned(activationCode: String) {
        activateByCodeOrShowLegalRequirements(activationCode, childFragmentManager)
    }

    /**
     * The callbacks pop this fragment manager's back stack before navigating, so whatever it holds
     * is dropped first. The only caller passes the child fragment manager.
     */
    private fun activateByCodeOrShowLegalRequirements(activationCode: String, fragmentManager: FragmentManager) {
        // An empty scan skips the formatter and becomes an empty short code. Sync later receives
        // the raw scanned code, not this normalized one.
        val shortCode: String = if (activationCode.isNotEmpty()) {
            ActivationCodeFormatter.normalize(activationCode)
        } else {
            ""
        }

        val brand = MainApplication.getInstance().branding
        ServiceLocator.legalRequirementsManager().getLegalRequirementsForBrandAndShortCode(
            brand = brand,
            shortCode = shortCode,
            callback = object : LegalRequirementsManager.LoadLegalRequirementsCallback {

                override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) {
                    showPolicyDialog(activationCode, legalRequirements, fragmentManager)
                }

                override fun onDownloadFailed(error: Throwable) {
                    LogFacade.e(error.toString())
                    ErrorDialogHelper.showErrorDialog(
                        childFragmentManager,
                        1721,
                        "general.operation_failed",
                        null,
                        null
                    )
                }

                // No requirements exist for this brand and short code, so activation proceeds
                // without a dialog.
                override fun onDownloadMissing() {
                    // The event policy is not present so trigger the original event activation logic.
                    fragmentManager.popBackStack()
                    activateByCode(activationCode = activationCode)
                }
            },
            callerClassName = TAG,
        )
    }

    private fun showPolicyDialog(
        activationCode: String,
        legalRequirements: ArrayList<LegalRequirement>,
        fragmentManager: FragmentManager
    ) {
        // The lambda is handed to the dialog, so activation starts only when the dialog invokes
        // it.
        val policyDialog = EventPolicyDialog.newInstance {
            fragmentManager.popBackStack()
            // Trigger activation by code.
            activateByCode(activationCode = activationCode)
        }

        val args = Bundle()
        // The requirements travel to the dialog in its arguments under this key. ArrayList fits
        // putSerializable because it is Serializable.
        args.putSerializable("legal_requirements", legalRequirements)
        policyDialog.arguments = args
        // The dialog is shown on the parent manager, while the back stack popped on accept belongs
        // to the passed (child) manager.
        policyDialog.show(parentFragmentManager, "event_policy_dialog")
    }

    private fun activateByCode(activationCode: String) {
        // Sync is told it was opened from the event list, and the third direction argument is left
        // null.
        val params = SyncParams.openedFromEventList(true)
        val directions = SyncFragment.syncFragmentDirections(activationCode, params, null)

        findNavController().navigate(directions)
    }

    override fun onInvitationEmailScanned(token: String, email: String) {
        // The coroutine is bound to the view lifecycle, so the save and the navigation are
        // cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            val account = DBAccount(
                identifier = email,
                type = DBAccount.Type.Email,
                branding = MainApplication.getInstance().branding,
                token = token
            )
            // The save runs before navigation within the same coroutine.
            ServiceLocator.eventRepository().saveAccount(account)

            // Open the event list, popping the whole navigation graph off the back stack.
            val navOptions = NavOptions.Builder()
                .setPopUpTo(R.id.nav_graph, true)
                .build()
            findNavController().navigate(EventListFragment.showInvitedEvents(), navOptions)
        }
    }

    companion object {
        private const val TAG = "ActivationWithScanFragment"
    }
}
