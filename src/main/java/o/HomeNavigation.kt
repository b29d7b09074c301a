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
    val resource: ResourceRef,
    val tag: String
) : Runnable {

    override fun run() {
        Collections.emptyList<Any>()
    }

    companion object {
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
            navFactory: NavigationFactory,
            navController: NavController,
            doc: NavDoc
        ) {
            navController.findEntry(R.id.fragment_home, true)
                ?.let(navController::popTo)

            navigateTo(
                navFactory,
                navController,
                doc.navDirectionsType,
                R.id.fragment_home
            )

            navController.clearUntil(R.id.fragment_home)

            val options = NavOptions.Builder()
                .setEnterAnim(2130772000)
                .setExitAnim(2130772001)
                .setPopEnterAnim(2130772000)
                .setPopExitAnim(2130772001)
                .build()

            val args = argumentsFor(
                doc,
                isRoot = true
            )

            navController.navigate(
                R.id.to_fragment_home,
                NavActions.NavAction(
                    R.id.fragment_home,
                    options,
                    args
                )
            )
        }

        @JvmStatic
        fun navigateTo(
            navFactory: NavigationFactory,
            navController: NavController,
            navDirectionsType: NavDirectionsType,
            popUpToId: Int
        ) {
            NavRoutes.NavRouteEntry(navFactory).apply {
                destId = popUpToId
                args = null
                route = navDirectionsType.route
            }
                .let { navController.navigate(it) }
        }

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
                true
            )
            targetActionId = navDirectionsType.fragmentDestination
        }

        override val actionId: Int
            get() = targetActionId

        override val arguments: Bundle
            get() = bundle
    }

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

    class ToOfflineHomeAction : NavDirections {

        private val bundle = Bundle(0)

        override val actionId: Int
            get() = R.id.to_fragment_offline_home

        override val arguments: Bundle
            get() = bundle
    }
}
