/*
 * Opens a URI in a Chrome Custom Tab as a Navigation-component destination instead of inside the
 * app. navigate picks toolbar and text colours from the theme, then builds a CustomTabsIntent with
 * those colours, custom animations and sharing off. It launches the tab with the Uri stored under
 * URI_KEY in the arguments, and the tab stays outside the NavController's back stack.
 */
package com.prirero.android.utils.fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle

import androidx.annotation.ColorInt

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper

import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import o.Injection
import o.LogFacade

/**
 * The name "chrome" is the tag navigation graphs use for destinations handled by this navigator.
 */
@Navigator.Name("chrome")
class ChromeCustomTabsNavigator(private val context: Context) :
    Navigator<ChromeCustomTabsNavigator.Destination>() {

    override fun createDestination(): Destination = Destination(this)

    override fun navigate(
        destination: Destination,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?,
    ): NavDestination? {

        val theme = ThemeHelper.instance()
        val navBarInfo: JsonNode = theme.currentTheme.default.path("navigation_bar")

        // Toolbar colour priority: a non-default current theme's navigation_bar background_color;
        // otherwise the contrast-mode Background3 colour when the appearance isn't Default;
        // otherwise the default theme's own navigation_bar background. The theme check compares by
        // reference.
        @ColorInt
        val toolbarColor: Int = if (theme.currentTheme !== theme.defaultTheme) {
            theme.parseColor(navBarInfo.path("background_color").asText(), Color.WHITE)
        } else if (Injection.contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            Injection.contrastModeHelper.getColor(ContrastModeColor.Background3, Color.WHITE)
        } else {
            theme.parseColor(
                theme.defaultTheme.default.path("navigation_bar").path("background_color").asText(),
                Color.WHITE
            )
        }
        // Text colour always comes from the current theme's navigation_bar title, even when
        // contrast mode sets the toolbar; a missing key yields an empty string through
        // path/asText.
        @ColorInt
        val textColor: Int = theme.parseColor(navBarInfo.path("title").path("font_color").asText(), Color.WHITE)

        val builder = CustomTabsIntent.Builder()

        // Toolbar and navigation bar colours are forced to be fully opaque
        val colorsBuilder = CustomTabColorSchemeParams.Builder()
            .apply {
                // For example 0x00336699 OR 0xFF000000 gives 0xFF336699; the text colour is passed
                // unchanged.
                setToolbarColor(toolbarColor or 0xff000000.toInt())
                setSecondaryToolbarColor(textColor)
                setNavigationBarColor(toolbarColor or 0xff000000.toInt())
                setNavigationBarDividerColor(textColor)
            }

        builder.apply {
            setDefaultColorSchemeParams(colorsBuilder.build())
            setShareState(CustomTabsIntent.SHARE_STATE_OFF)
            setStartAnimations(context, R.anim.enter, R.anim.fade_out)
            setExitAnimations(context, R.anim.fade_in, R.anim.exit)
        }

        val tabsIntent = builder.build()
        tabsIntent.intent.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", false)

        // Without arguments or a Uri under URI_KEY, no tab opens, yet navigate still returns null.
        if (args != null) {
            val uri: Uri? = args.getParcelable(URI_KEY)
            if (uri != null) {
                try {
                    tabsIntent.intent.data = uri
                    ContextCompat.startActivity(context, tabsIntent.intent, tabsIntent.startAnimationBundle)
                } catch (e: ActivityNotFoundException) {
                    LogFacade.log(e)
                }
            }
        }
        // Returning null tells the NavController that nothing was added to its back stack.
        return null
    }

    override fun popBackStack(): Boolean {
        return true
    }

    class Destination(
        navigator: Navigator<out NavDestination>
    ) : NavDestination(navigator)

    companion object {
        const val URI_KEY = "ChromeCustomTabsNavigator.URI_KEY"
    }
}
