/*
 * Moves between app screens with the AndroidX Navigation component and builds argument bundles for
 * NavDoc-driven destinations. The companion's argumentsFor is the one place that packs a NavDoc
 * and its display flags into a Bundle; navigateToHome, DocAction and ToHomeAction all go through
 * it. navigateToHome rebuilds the home entry through a fixed order of pops and navigations.
 * homeOptions and offlineHomeOptions supply NavOptions that pop back to the home or offline home
 * destination, and the nested NavDirections classes pair a fixed action id with its arguments.
 */
package o

import android.os.Bundle
import com.prirero.android.NavDirectionsType
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.holcim19.R
import java.util.Collections
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.core.os.bundleOf

class HomeNavigation(
    val resource: Int,
    val tag: String
) : Runnable {

    override fun run() {
        Collections.emptyList<Any>()
    }

    companion object {
        /**
         * The defaults describe an ordinary full-width page with the bottom bar shown, outside
         * drawer mode and not the root; isRoot is stored under the "is_home" key.
         */
        @JvmStatic
        fun argumentsFor(
            doc: NavDoc,
            drawerMode: Boolean = false,
            bottomNavbarEnabled: Boolean = true,
            fullWidth: Boolean = true,
            isRoot: Boolean = false
        ): Bundle {
            return buildArgs(
                doc,
                drawerMode,
                bottomNavbarEnabled,
                fullWidth,
                isRoot
            )
        }

        private fun buildArgs(
            doc: NavDoc,
            drawerMode: Boolean,
            bottomNavbarEnabled: Boolean,
            fullWidth: Boolean,
            isRoot: Boolean
        ): Bundle {
            // These keys must match the ones the receiving fragments read, and bundleOf accepts
            // the NavDoc only if it is a type a Bundle can hold, such as Parcelable or
            // Serializable.
            return bundleOf(
                "nav_doc" to doc,
                "drawer_mode" to drawerMode,
                "bottom_navbar_enabled" to bottomNavbarEnabled,
                "full_width" to fullWidth,
                "is_home" to isRoot
            )
        }

        @JvmStatic
        fun navigateToHome(
            navController: NavController,
            doc: NavDoc
        ) {
            // The first pop is inclusive, so it removes fragment_home and everything above it; if
            // fragment_home is not on the back stack, nothing is popped.
            navController.popBackStack(R.id.fragment_home, true)

            // Next the doc's own destination opens, with fragment_home as a non-inclusive pop-up
            // target.
            navigateTo(
                navController,
                doc.navDirectionsType,
                R.id.fragment_home
            )

            // This pop is non-inclusive: when fragment_home is on the stack, it clears the entries
            // above it and keeps fragment_home, before the final navigation.
            navController.popBackStack(R.id.fragment_home, false)

            // Enter and pop-enter share one animation resource, and exit and pop-exit share
            // another; homeOptions and offlineHomeOptions use the same pairs.
            val options = NavOptions.Builder()
                .setEnterAnim(2130772000)
                .setExitAnim(2130772001)
                .setPopEnterAnim(2130772000)
                .setPopExitAnim(2130772001)
                .build()

            // isRoot true marks the new home screen, and the other flags take argumentsFor's
            // defaults.
            val args = argumentsFor(
                doc,
                isRoot = true
            )

            navController.navigate(
                R.id.to_fragment_home,
                args,
                options
            )
        }

        @JvmStatic
        fun navigateTo(
            navController: NavController,
            navDirectionsType: NavDirectionsType,
            popUpToId: Int
        ) {
            // No arguments are passed, so this destination opens without a NavDoc bundle.
            navController.navigate(
                navDirectionsType.fragmentDestination,
                null,
                NavOptions.Builder().setPopUpTo(popUpToId, false).build()
            )
        }

        /**
         * Because this is a getter, each read builds a fresh NavOptions; the pop-up is
         * non-inclusive and does not save state.
         */
        @JvmStatic
        val homeOptions: NavOptions
            get() = NavOptions.Builder()
                .setPopUpTo(R.id.fragment_home, false, false)
                .setEnterAnim(2130772000)
                .setExitAnim(2130772001)
                .setPopEnterAnim(2130772000)
                .setPopExitAnim(2130772001)
                .build()

        @JvmStatic
        val offlineHomeOptions: NavOptions
            get() = NavOptions.Builder()
                .setPopUpTo(R.id.fragment_offline_home, false, false)
                .setEnterAnim(2130772000)
                .setExitAnim(2130772001)
                .setPopEnterAnim(2130772000)
                .setPopExitAnim(2130772001)
                .build()
    }

    /**
     * Directions to the doc's own destination: the action id is the type's fragmentDestination,
     * and the bundle keeps argumentsFor's defaults of full width and isRoot false.
     */
    class DocAction(
        doc: NavDoc,
        drawerMode: Boolean,
        bottomNavbarEnabled: Boolean
    ) : NavDirections {

        private val bundle: Bundle
        private val targetActionId: Int

        init {
            val navDirectionsType = doc.navDirectionsType
            bundle = argumentsFor(
                doc,
                drawerMode,
                bottomNavbarEnabled
            )
            targetActionId = navDirectionsType.fragmentDestination
        }

        override val actionId: Int
            get() = targetActionId

        override val arguments: Bundle
            get() = bundle
    }

    /**
     * Directions to the home action carrying the same root arguments that navigateToHome passes,
     * but without its pops or animations.
     */
    class ToHomeAction(
        doc: NavDoc
    ) : NavDirections {

        private val bundle: Bundle =
            argumentsFor(
                doc,
                isRoot = true
            )

        override val actionId: Int
            get() = R.id.to_fragment_home

        override val arguments: Bundle
            get() = bundle
    }

    /**
     * Goes to the offline home with an empty bundle, so no NavDoc is passed; Bundle(0) only sets
     * an initial capacity of zero.
     */
    class ToOfflineHomeAction : NavDirections {

        private val bundle = Bundle(0)

        override val actionId: Int
            get() = R.id.to_fragment_offline_home

        override val arguments: Bundle
            get() = bundle
    }
}
