package com.prirero.android.helpers

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import app.ImageLoader
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.EventTheme

/**
 * Holds the current event's theme and turns its colour strings ("#RRGGBB", "#AARRGGBB" or a colour
 * name) into colours and view styles. One instance serves the whole app.
 */
class ThemeHelper private constructor() {

    val defaultTheme: EventTheme = EventTheme.empty()

    /** The theme in use; the default one until an event's theme is applied. */
    var currentTheme: EventTheme = defaultTheme

    var eventTheme: EventTheme
        get() = currentTheme
        set(value) {
            currentTheme = value
        }

    // The callers read the current theme under these names too.
    fun currentTheme(): EventTheme = currentTheme
    fun currentEventTheme(): EventTheme = currentTheme
    fun getTheme(): EventTheme = currentTheme
    fun getThemes(): EventTheme = currentTheme
    fun themes(): EventTheme = currentTheme
    fun theme(): EventTheme = currentTheme
    fun getThemeConfig(): EventTheme = currentTheme
    fun getThemeDocument(): EventTheme = currentTheme
    fun getThemeDoc(): EventTheme = currentTheme
    fun themeDocument(): EventTheme = currentTheme
    fun getNavProvider(): EventTheme = currentTheme
    fun navProvider(): EventTheme = currentTheme
    fun settings(): EventTheme = currentTheme
    fun node(): EventTheme = currentTheme
    val settings: EventTheme get() = currentTheme
    val navigation: EventTheme get() = currentTheme
    val navThemes: EventTheme get() = currentTheme
    fun provider(): ThemeHelper = this

    /** The theme the blocks read their entries from ([EventTheme.getBlock]). */
    val blocksManager: EventTheme get() = currentTheme
    fun forCurrentTheme(): ThemeHelper = this

    /** The colour, or null for an empty or unreadable string. */
    fun parseColor(color: String?): Int? {
        if (color.isNullOrBlank()) return null
        return try {
            Color.parseColor(color.trim())
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    fun parseColor(color: String?, defaultColor: Int): Int = parseColor(color) ?: defaultColor
    /** The colour, black for an empty or unreadable string. */
    fun resolveColor(color: String?): Int = parseColor(color) ?: Color.BLACK
    fun parse(color: String?, defaultColor: Int): Int = parseColor(color, defaultColor)
    fun parseColorOrDefault(color: String?, defaultColor: Int): Int = parseColor(color, defaultColor)
    fun getColor(color: String?): Int? = parseColor(color)
    fun getColor(color: String?, defaultColor: Int): Int = parseColor(color, defaultColor)
    fun getColorOrDefault(color: String?, defaultColor: Int): Int = parseColor(color, defaultColor)
    fun colorOrDefault(color: String?, defaultColor: Int): Int = parseColor(color, defaultColor)
    fun colorOf(color: String?, defaultColor: Int): Int = parseColor(color, defaultColor)
    fun color(color: String?, defaultColor: Int): Int = parseColor(color, defaultColor)

    private val navigationBar: JsonNode
        get() = currentTheme.default.path("navigation_bar")

    /** The navigation bar's background colour, black when the theme gives none. */
    fun getPrimaryColor(): Int = parseColor(navigationBar.path("background_color").asText(), Color.BLACK)
    val primaryColor: Int @JvmName("primaryColorValue") get() = getPrimaryColor()
    val colorPrimary: Int get() = getPrimaryColor()
    fun accentColor(): Int = getPrimaryColor()
    val linkColor: Int get() = getPrimaryColor()

    /** The navigation bar's title colour, white when the theme gives none. */
    fun getNavigationBarTextColor(): Int = parseColor(navigationBar.path("title").path("font_color").asText(), Color.WHITE)
    val colorOnPrimary: Int get() = getNavigationBarTextColor()
    /** The colour drawn on the navigation bar's colour (its title's), as the home feed's write-a-post button tints its icon. */
    fun color(): Int = getNavigationBarTextColor()
    /** The colour of a text action on the page, as the home feed's write-a-post label: the theme's primary colour. */
    fun textColor(): Int = getPrimaryColor()

    fun getTypeface(): Typeface = Typeface.DEFAULT

    /** How a theme's background image fills its view. */
    val defaultImageMode: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP

    private fun states(normal: Int, selected: Int?): ColorStateList {
        val pressed = selected ?: normal
        return ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf(android.R.attr.state_selected),
                intArrayOf(),
            ),
            intArrayOf(pressed, pressed, normal),
        )
    }

    /** A background of the normal colour that shows the selected one while pressed or selected. */
    fun applyColors(normal: String?, selected: String?, view: View) {
        val normalColor = parseColor(normal) ?: return
        val selectedColor = parseColor(selected) ?: normalColor
        val background = StateListDrawable()
        background.addState(intArrayOf(android.R.attr.state_pressed), ColorDrawable(selectedColor))
        background.addState(intArrayOf(android.R.attr.state_selected), ColorDrawable(selectedColor))
        background.addState(intArrayOf(), ColorDrawable(normalColor))
        view.background = background
    }

    fun applyGradientColors(drawable: GradientDrawable, normal: String?, selected: String?) {
        val normalColor = parseColor(normal) ?: return
        drawable.color = states(normalColor, parseColor(selected))
    }

    fun applyDrawableColor(drawable: Drawable, color: String?) {
        val value = parseColor(color) ?: return
        when (drawable) {
            is GradientDrawable -> drawable.setColor(value)
            is ColorDrawable -> drawable.color = value
            else -> DrawableCompat.setTint(drawable, value)
        }
    }

    fun applyTint(drawable: Drawable, color: String?) {
        val value = parseColor(color) ?: return
        DrawableCompat.setTint(drawable, value)
    }

    fun applyTextColors(normal: String?, selected: String?, textView: TextView) {
        val normalColor = parseColor(normal) ?: return
        textView.setTextColor(states(normalColor, parseColor(selected)))
    }

    /** offset is "dx,dy" (or "dx dy") in pixels. */
    fun applyShadow(color: String?, offset: String?, textView: TextView) {
        val value = parseColor(color) ?: return
        val parts = offset.orEmpty().split(',', ' ').mapNotNull { it.trim().toFloatOrNull() }
        textView.setShadowLayer(1f, parts.getOrElse(0) { 0f }, parts.getOrElse(1) { 0f }, value)
    }

    /** Loads the image at url into the view (an ImageView shows it, another view takes it as its background). */
    fun applyImage(url: String?, selectedUrl: String?, view: View, mode: ImageView.ScaleType, listener: ImageLoader.ImageLoadListener?) {
        if (url.isNullOrEmpty()) return
        if (view is ImageView) {
            view.scaleType = mode
            ImageLoader.load(url, view, listener)
        } else {
            ImageLoader.loadIntoContext(url, view.context, listener = object : ImageLoader.ImageLoadListener() {
                override fun onLoadingComplete(resource: Drawable?) {
                    view.background = resource
                    listener?.handleLoadingComplete(resource)
                }

                override fun onLoadingFailed(e: Exception?) {
                    listener?.handleLoadingFailed(e)
                }
            })
        }
    }

    /**
     * Styles the image view after the entry [name] (its scale mode, padding, tint…) of [theme]'s
     * default styles, or of [navTheme] when given, with [override] merged over them ([Themer.applyImageView]).
     */
    fun applyTheme(name: String, navTheme: JsonNode?, imageView: ImageView, theme: EventTheme, override: JsonNode?) {
        val styles = navTheme ?: theme.default
        Themer.applyImageView(name, imageView, Themer.mergeJson(styles, override) ?: styles)
    }

    /** How long a background fades in, in milliseconds: the platform's medium animation time. */
    val defaultDuration: Long = Resources.getSystem().getInteger(android.R.integer.config_mediumAnimTime).toLong()

    /**
     * Loads the image [name] into the view as [applyImage] does, fades the view in over [duration]
     * milliseconds once it is there, and then runs [end]. Without an image, or when it fails to
     * load, [end] runs at once.
     */
    fun animateBackground(name: String?, selectedName: String?, view: View, duration: Long, end: Runnable?) {
        if (name.isNullOrEmpty()) {
            end?.run()
            return
        }
        applyImage(name, selectedName, view, defaultImageMode, object : ImageLoader.ImageLoadListener() {
            override fun onLoadingComplete(resource: Drawable?) {
                view.alpha = 0f
                view.animate().alpha(1f).setDuration(duration).withEndAction { end?.run() }
            }

            override fun onLoadingFailed(e: Exception?) {
                end?.run()
            }
        })
    }

    companion object {

        private val INSTANCE = ThemeHelper()

        @JvmStatic
        fun getInstance(): ThemeHelper = INSTANCE

        @get:JvmName("instanceValue")
        val instance: ThemeHelper
            get() = INSTANCE

        @JvmStatic
        fun instance(): ThemeHelper = INSTANCE

        @JvmStatic
        fun current(): ThemeHelper = INSTANCE

        @JvmStatic
        fun get(): ThemeHelper = INSTANCE

        @JvmStatic
        fun colorParser(): ThemeHelper = INSTANCE

        @JvmStatic
        fun applyBackground(drawable: Drawable?, view: View) {
            view.background = drawable
        }

        /** size is in sp; null or not positive leaves the text size as it is. */
        @JvmStatic
        fun applyFontSize(size: Float?, textView: TextView) {
            if (size != null && size > 0f) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
            }
        }
    }
}
