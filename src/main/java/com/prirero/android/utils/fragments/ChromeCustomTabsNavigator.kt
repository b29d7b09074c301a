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

import o.LogFacade as Logger
import common.ThemeManager
import o.`AndroidView_androidKt$AndroidView$$inlined$ComposeNode$1`
import o.`AndroidView_androidKt$AndroidView$3`
import o.`AndroidView_androidKt$AndroidView$3$valueProvider$1`
import o.`MeasuringIntrinsics$IntrinsicMinMax`
import o.`RotaryInputModifierKt$onRotaryScrollEvent$$inlined$debugInspectorInfo$1`
import o.onTitleChanged
import o.onWindowStartingSupportActionMode

@`AndroidView_androidKt$AndroidView$3$valueProvider$1`.read(RemoteActionCompatParcelizer = "chrome")
class ChromeCustomTabsNavigator(private val context: Context) :
    `AndroidView_androidKt$AndroidView$3$valueProvider$1`<ChromeCustomTabsNavigator.Destination>() {

    override fun createDestination(): Destination = Destination(this)

    override fun navigate(
        destination: Destination,
        args: Bundle?,
        navOptions: `AndroidView_androidKt$AndroidView$3`?,
        navigatorExtras: `AndroidView_androidKt$AndroidView$3$valueProvider$1`.RemoteActionCompatParcelizer?,
    ): `AndroidView_androidKt$AndroidView$$inlined$ComposeNode$1`? {

        val theme = ThemeHelper.instance()
        val navBarInfo: JsonNode = theme.activeTheme.default.path("navigation_bar")

        // A custom colour override takes the active theme's value. A non-default contrast
        // appearance takes its Background3 colour. Otherwise the default theme's value is used.
        // Each path falls back to white.
        @ColorInt
        val toolbarColor: Int = if (ThemeManager.overrides().customColor != null) {
            theme.parseColor(navBarInfo.path("background_color").asText(), Color.WHITE)
        } else if (ThemeManager.appearance().mode != ContrastModeHelper.Appearance.Default) {
            ThemeManager.appearance().resolveColor(ContrastModeColor.Background3, Color.WHITE)
        } else {
            theme.parseColor(
                theme.defaultTheme.default.path("navigation_bar").path("background_color").asText(),
                Color.WHITE
            )
        }
        @ColorInt
        val textColor: Int = theme.parseColor(navBarInfo.path("title").path("font_color").asText(), Color.WHITE)

        val builder = onTitleChanged.write()

        // Toolbar and navigation bar colours are forced to be fully opaque
        val colorsBuilder = onWindowStartingSupportActionMode.read()
            .apply {
                // OR with 0xff000000 sets alpha to 0xFF and keeps RGB, e.g. 0x00336699 becomes
                // 0xFF336699.
                write = toolbarColor or 0xff000000.toInt()
                RemoteActionCompatParcelizer = textColor
                AudioAttributesCompatParcelizer = toolbarColor or 0xff000000.toInt()
                IconCompatParcelizer = textColor
            }
        val tabsColors = onWindowStartingSupportActionMode(
            colorsBuilder.write,
            colorsBuilder.RemoteActionCompatParcelizer,
            colorsBuilder.AudioAttributesCompatParcelizer,
            colorsBuilder.IconCompatParcelizer,
        )

        builder.apply {
            RemoteActionCompatParcelizer = tabsColors.RemoteActionCompatParcelizer()
            IconCompatParcelizer = 2
            // Turns off the share menu item via the Custom Tabs extra.
            AudioAttributesCompatParcelizer.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", false)
            read = `RotaryInputModifierKt$onRotaryScrollEvent$$inlined$debugInspectorInfo$1`
                .read(context, R.anim.enter, R.anim.fade_out).read()
            val bundle = `RotaryInputModifierKt$onRotaryScrollEvent$$inlined$debugInspectorInfo$1`
                .read(context, R.anim.fade_in, R.anim.exit).read()
            // The exit animation is passed as a bundle extra, the reverse pairing of the enter
            // animation.
            AudioAttributesCompatParcelizer.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE", bundle)
        }

        val tabsIntent = builder.write()

        // With no args or no URI under URI_KEY, nothing is launched.
        if (args != null) {
            val uri: Uri? = args.getParcelable(URI_KEY)
            if (uri != null) {
                try {
                    // The URI goes into the intent data before launch.
                    tabsIntent.IconCompatParcelizer.data = uri
                    `MeasuringIntrinsics$IntrinsicMinMax`.IconCompatParcelizer(
                        context,
                        tabsIntent.IconCompatParcelizer,
                        tabsIntent.RemoteActionCompatParcelizer
                    )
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
        navigator: `AndroidView_androidKt$AndroidView$3$valueProvider$1`<out `AndroidView_androidKt$AndroidView$$inlined$ComposeNode$1`>
    ) : `AndroidView_androidKt$AndroidView$$inlined$ComposeNode$1`(navigator)

    companion object {
        /**
         * The Bundle key whose Parcelable value is read as the URI to open.
         */
        const val URI_KEY = "ChromeCustomTabsNavigator.URI_KEY"
    }
}
