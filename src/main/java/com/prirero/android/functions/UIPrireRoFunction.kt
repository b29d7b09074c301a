/*
 * Opens a navigation destination from a fragment. When the hosting activity is resumed, it
 * navigates in place. Otherwise it passes the action id and arguments to PrireRoActivity through
 * an intent. In the resumed case, a "model_id" taken from the WebViewNavDoc in the "nav_doc"
 * argument is checked in a coroutine against the current user's blocked ids. A blocked id is sent
 * to the blocked-user screen instead of the requested one.
 */
package com.prirero.android.functions

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.holcim19.R
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import o.ServiceLocator
import o.LogFacade
import androidx.navigation.NavDirections
import androidx.core.os.bundleOf

abstract class UIPrireRoFunction : PrireRoFunction() {

    open fun addTopFragment(fragment: Fragment, directions: NavDirections) {
        try {
            // Comparing with true makes a missing activity, lifecycle or state count as not
            // resumed, so those cases take the intent path.
            if (fragment.activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true){
                val navDocId = (directions.arguments.getSerializable("nav_doc") as? WebViewNavDoc)
                    ?.pageParams?.get("model_id") as? String
                // An empty id is folded into null, so one null-or-empty check below decides
                // whether the block lookup runs.
                val productIdFinal = if (navDocId.isNullOrEmpty()) null else navDocId
                // Navigation happens later inside this coroutine, so the surrounding try/catch
                // only covers launching it, not the lookup or navigate calls.
                ServiceLocator.scope.launch {
                    if (!productIdFinal.isNullOrEmpty()) {
                        // firstOrNull takes only the first list the flow emits. A flow that ends
                        // without emitting gives null, and the id then counts as not blocked.
                        val blockedIdes = ServiceLocator.userInfoProvider().blockedUserIds(  ServiceLocator.userInfoProvider().prireRoEvent!!.appEIDPID).firstOrNull()
                        if (blockedIdes?.contains(productIdFinal) == true) {
                            val bundle = bundleOf()
                            NavHostFragment.findNavController(fragment)
                                .navigate(R.id.to_fragment_blocked_user, bundle, null, null)
                            return@launch
                        }
                        NavHostFragment.findNavController(fragment).navigate(directions)
                    } else {
                        NavHostFragment.findNavController(fragment).navigate(directions)
                    }
                }
            } else {
                val intent =
                    Intent(fragment.context, PrireRoActivity::class.java)
                // REORDER_TO_FRONT brings an existing PrireRoActivity in the task forward instead
                // of stacking a new one.
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                // NavDirections is not itself put in the intent; its action id and argument bundle
                // travel as two separate extras.
                intent.putExtra("NAV_DIRECTIONS_ID", directions.actionId)
                intent.putExtra("NAV_DIRECTIONS_BUNDLE", directions.arguments)
                fragment.context?.startActivity(intent)
            }
        } catch (e: Exception) {
            LogFacade.report(e)
        }
    }
}
