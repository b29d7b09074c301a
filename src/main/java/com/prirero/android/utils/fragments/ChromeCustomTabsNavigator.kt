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

import android.content.Intent
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import o.Injection
import o.LogFacade as Logger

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

        // A custom colour override takes the active theme's value. A non-default contrast
        // appearance takes its Background3 colour. Otherwise the default theme's value is used.
        // Each path falls back to white.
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
        @ColorInt
        val textColor: Int = theme.parseColor(navBarInfo.path("title").path("font_color").asText(), Color.WHITE)

        // A Custom Tabs intent (the androidx.browser library is not on the class path): an
        // ACTION_VIEW intent carrying the session extra and the Custom Tabs colour extras.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.putExtras(Bundle().apply { putBinder("android.support.customtabs.extra.SESSION", null) })

        // Toolbar and navigation bar colours are forced to be fully opaque
        // OR with 0xff000000 sets alpha to 0xFF and keeps RGB, e.g. 0x00336699 becomes
        // 0xFF336699.
        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor or 0xff000000.toInt())
        intent.putExtra("android.support.customtabs.extra.SECONDARY_TOOLBAR_COLOR", textColor)
        intent.putExtra("androidx.browser.customtabs.extra.NAVIGATION_BAR_COLOR", toolbarColor or 0xff000000.toInt())
        intent.putExtra("androidx.browser.customtabs.extra.NAVIGATION_BAR_DIVIDER_COLOR", textColor)
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 2)
        // Turns off the share menu item via the Custom Tabs extra.
        intent.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", false)
        val startAnimation = ActivityOptionsCompat.makeCustomAnimation(context, R.anim.enter, R.anim.fade_out).toBundle()
        val bundle = ActivityOptionsCompat.makeCustomAnimation(context, R.anim.fade_in, R.anim.exit).toBundle()
        // The exit animation is passed as a bundle extra, the reverse pairing of the enter
        // animation.
        intent.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE", bundle)

        // With no args or no URI under URI_KEY, nothing is launched.
        if (args != null) {
            val uri: Uri? = args.getParcelable(URI_KEY)
            if (uri != null) {
                try {
                    // The URI goes into the intent data before launch.
                    intent.data = uri
                    ContextCompat.startActivity(context, intent, startAnimation)
                } catch (e: ActivityNotFoundException) {
                    // A missing handler is logged and swallowed, so navigation does not crash.
                    Logger.log(e)
                }
            }
        }
        // Returns null in every case, including a successful launch.
        return null
    }

    // Always reports success; this navigator keeps no back stack of its own.
    override fun popBackStack(): Boolean {
        return true
    }

    class Destination(
        navigator: Navigator<out NavDestination>
    ) : NavDestination(navigator)

    companion object {
        /**
         * The Bundle key whose Parcelable value is read as the URI to open.
         */
        const val URI_KEY = "ChromeCustomTabsNavigator.URI_KEY"
    }
}
