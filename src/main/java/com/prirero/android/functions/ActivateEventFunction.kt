/*
 * Starts event activation from the function's parameters. A given activation code navigates
 * straight to the sync screen. An eid and pid pair is instead looked up among the invitations of
 * the stored email and login accounts. That lookup runs on the application scope and fetches each
 * account's invitations on the I/O context. Both paths hide the activity's loading indicator
 * before navigating with the invitation flag set.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.models.Invitation
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import o.ServiceLocator

class ActivateEventFunction : PrireRoFunction() {
    override fun execute(root: Fragment) {
        // A non-string actcode is ignored. If actcode, eid and pid are all present, both branches
        // run.
        parameters["actcode"]?.let {
            it as? String
        }?.let { actcode ->
            hideLoading(root)
            activateEvent(root, actcode)
        }

        val eid = parameters["eid"] as? String
        val pid = parameters["pid"] as? String

        if (!eid.isNullOrEmpty() && !pid.isNullOrEmpty()) {
            ServiceLocator.applicationScope.launch {
                val userProvider = ServiceLocator.eventRepository()
                val accountTypes = arrayOf(DBAccount.Type.Email, DBAccount.Type.AccountLogin)
                // first() takes only the current account list, so the lookup does not react to
                // later changes.
                val accounts = userProvider.database.eventDao()
                    .watchAccounts()
                    .distinctUntilChanged()
                    .first()
                    .filter { accountTypes.contains(it.type) }

                val invitations = mutableListOf<Invitation>()
                accounts.forEach { account ->
                    val userId = account.identifier ?: ""
                    // Accounts are fetched one after another. Non-success results are skipped
                    // without stopping the loop.
                    when (val result = withContext(userProvider.ioContext()) {
                        userProvider.fetchInvitations(userId)
                    }) {
                        is NetworkResult.Success -> {
                            val data = result.data
                            // Invitations may carry further invitations nested inside them
                            val invitationList = mutableListOf<Invitation>()
                            // Only one level of nesting is flattened, so invitations nested deeper
                            // are not collected.
                            data.invitations.forEach {
                                invitationList.addAll(it.invitations ?: listOf())
                            }
                            invitations.addAll(data.invitations)
                            invitations.addAll(invitationList)
                        }

                        else -> {}
                    }
                }

                hideLoading(root)
                // The first invitation that matches both eid and pid wins. Navigation is skipped
                // if the fragment was detached while the fetch ran.
                invitations.find { it.eid == eid && it.pid == pid }?.takeIf { root.isAdded }?.let {
                    activateEvent(root, it.actcode)
                }
            }
        }
    }

    private fun activateEvent(root: Fragment, actcode: String) {
        // SyncParams is a shared singleton, so only the invitation flag is set here. The other
        // flags keep whatever values were last written.
        val args = SyncFragment.syncFragmentDirections(actcode, SyncParams.isAnInvitation(true), null)
        NavHostFragment.findNavController(root).navigate(args)
    }

    private fun hideLoading(root: Fragment) {
        (root.activity as? PrireRoActivity)?.setLoading(false)
    }
}
