package com.prirero.android.fragments.utils

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.navdoc.NavDoc
import app.ImageLoader
import o.LogFacade
import o.ServiceLocator

/**
 * Base of the screens that show the nav document of their "nav_doc" argument in the layout
 * frgID. The document's navigation-bar actions go into the toolbar menu.
 */
abstract class NavFrg<ND : NavDoc>(frgID: Int) : CoreFragment(frgID) {

    @Suppress("UNCHECKED_CAST")
    val navDoc: ND by lazy { requireArguments().getSerializable("nav_doc") as ND }

    protected val contrastModeHelper: ContrastModeHelper
        get() = ServiceLocator.contrastModeHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(providesOptionsMenu())
    }

    /**
     * Whether this screen has an options menu; by default when its document has navigation-bar
     * actions.
     */
    open fun providesOptionsMenu(): Boolean = navDoc.getNavigationBarActions().isNotEmpty()

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val toolbarMenu = toolbar?.menu ?: return
        val tint = ColorStateList.valueOf(contrastModeHelper.getColor(ContrastModeColor.Primary, Color.BLACK))
        navDoc.getNavigationBarActions().forEachIndexed { order, action ->
            val target = NavFrgMenuItemTarget(toolbarMenu, order, action, tint, this)
            ImageLoader.loadIntoContext(action.iconUrl, requireContext(), listener = target)
        }
    }

    /**
     * Runs the action's app script with its params.
     */
    fun handleNavigationAction(action: NavigationBarAction) {
        try {
            ServiceLocator.appScriptsExecutor().executeAppScript(AppScriptInfo(action.getPath(), action.params))
        } catch (e: Exception) {
            LogFacade.error(TAG, "Unable to handle navigation action ${action.getPath()}", e)
        }
    }
}
