/*
 * Navigates either to the event list or to the landing page, depending on where the flow was
 * opened from. Before navigating, it pops the whole navigation graph off the back stack.
 */
package com.prirero.android.fragments.sync

import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.activation.landingpage.LandingPageFragment
import com.prirero.android.eventlist.EventListFragment
import com.prirero.holcim19.R
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import o.LogFacade

internal class ShowErrorDialogAction(
    private val openedFromEventList: Boolean,
    private val fragment: SyncFragment
) : () -> Unit {
    override fun invoke() {
        // True selects the event list destination and false selects the landing page.
        val openDirection: NavDirections =
            if (openedFromEventList) EventListFragment.navDirection() else LandingPageFragment.directions()

        try {
            val navController = NavHostFragment.findNavController(fragment)
            // Clear the whole navigation graph from the back stack
            // The popped entries' state is discarded, not kept for later restore.
            val navOptions = NavOptions.Builder()
                .setPopUpTo(R.id.nav_graph, true, false)
                .build()
            navController.navigate(openDirection, navOptions)
        } catch (e: Exception) {
            // Any navigation failure, such as a fragment without a NavController or an unknown
            // destination, is logged and swallowed instead of crashing.
            LogFacade.log(e)
        }
    }
}
