/*
 * Extends the navigation host so that, when its controller is created, a ChromeCustomTabsNavigator
 * built from the fragment's context is added to the controller's navigator provider; without a
 * context, none is added.
 */
package com.prirero.android

import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.plusAssign
import com.prirero.android.utils.fragments.ChromeCustomTabsNavigator
import o.ScreenNamed

class PrireRoNavHostFragment : NavHostFragment(), ScreenNamed {
    override fun onCreateNavHostController(navController: NavHostController) {
        super.onCreateNavHostController(navController)
        context?.let {
            navController.navigatorProvider += ChromeCustomTabsNavigator(it)
        }
    }

    override fun getViewName(): String = "nav-host"
}
