package common

import androidx.navigation.NavAction
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.FragmentNavigator
import com.prirero.android.NavDirectionsType
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.holcim19.R

/**
 * Adds the screens that the server's navigation documents name to the navigation graph at run
 * time: each destination is the fragment of a [NavDirectionsType] under a fixed id.
 */
object NavGraphHelper {

    /** Adds (or replaces) the destination [destinationId] that shows the fragment of [type]. */
    @JvmStatic
    fun addDestination(navigatorProvider: NavigatorProvider, graph: NavGraph, type: NavDirectionsType, destinationId: Int) {
        graph.findNode(destinationId)?.let { graph.remove(it) }
        val destination = navigatorProvider.getNavigator(FragmentNavigator::class.java).createDestination()
        destination.id = destinationId
        destination.setClassName(type.fragmentName)
        graph.addDestination(destination)
    }

    /** Makes the home destination show the screen of [navDoc], reached by the to-home action. */
    @JvmStatic
    fun addNavDocDestinations(navigatorProvider: NavigatorProvider, graph: NavGraph, navDoc: NavDoc) {
        addDestination(navigatorProvider, graph, navDoc.navDirectionsType, R.id.fragment_home)
        graph.putAction(R.id.to_fragment_home, NavAction(R.id.fragment_home, defaultNavOptions()))
    }

    @JvmStatic
    fun defaultNavOptions(): NavOptions = animOptions(R.anim.nav_anim_enter, R.anim.nav_anim_exit)

    @JvmStatic
    fun alternateNavOptions(): NavOptions = animOptions(R.anim.fade_in, R.anim.fade_out)

    private fun animOptions(enter: Int, exit: Int): NavOptions = NavOptions.Builder()
        .setEnterAnim(enter)
        .setExitAnim(exit)
        .setPopEnterAnim(enter)
        .setPopExitAnim(exit)
        .build()
}
