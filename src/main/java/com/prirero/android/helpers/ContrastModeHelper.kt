/*
 * Holds contrast-mode colours read from a JSON config and returns them by ContrastModeColor slot.
 * Until applyConfig runs, every slot is null and getColor returns the caller's default. The
 * appearance value alone decides whether contrast mode counts as enabled; colours are stored
 * whether or not it is set. Colour strings are parsed by the ThemeHelper chosen at construction.
 */
package com.prirero.android.helpers

import android.graphics.Color
import androidx.annotation.ColorInt
import com.fasterxml.jackson.databind.JsonNode

/**
 * Class provides local copy of contrast rules
 */
class ContrastModeHelper private constructor(private val themeHelper: ThemeHelper) {

    /**
     * Each slot stays null when its key is missing or empty, and getColor turns that null into the
     * default value.
     */
    private var primary: Int? = null
    private var foreground1: Int? = null
    private var foreground2: Int? = null
    private var background1: Int? = null
    private var background2: Int? = null
    private var background3: Int? = null
    private var background4: Int? = null
    private var background5: Int? = null

    var appearance = Appearance.Default

    /**
     * The theme is resolved once, here, so a helper built before a theme change keeps parsing with
     * the earlier theme's ThemeHelper.
     */
    constructor() : this(ThemeHelper.instance.forCurrentTheme())

    fun applyConfig(rawConfig: JsonNode) {
        // For an absent key, path gives a missing node whose asText is empty. That case, and any
        // value other than exactly "dark" or "light" (for example "Dark"), falls to Default.
        appearance = when (rawConfig.path("appearance").asText()) {
            "dark" -> Appearance.Dark
            "light" -> Appearance.Light
            else -> Appearance.Default
        }

        // Every call reassigns all eight slots, so a key left out of a later config clears the
        // colour an earlier config set.
        primary = rawConfig.path("primary_color").asText()
            .takeUnless { it.isNullOrEmpty() }
            ?.let { themeHelper.parseColor(it) }

        foreground1 = rawConfig.path("foregroundColor1").asText()
            .takeUnless { it.isNullOrEmpty() }
            ?.let { themeHelper.parseColor(it) }

        foreground2 = rawConfig.path("foregroundColor2").asText()
            .takeUnless { it.isNullOrEmpty() }
            ?.let { themeHelper.parseColor(it) }

        background1 = rawConfig.path("backgroundColor1").asText()
            .takeUnless { it.isNullOrEmpty() }
            ?.let { themeHelper.parseColor(it) }

        background2 = rawConfig.path("backgroundColor2").asText()
            .takeUnless { it.isNullOrEmpty() }
            ?.let { themeHelper.parseColor(it) }

        background3 = rawConfig.path("backgroundColor3").asText()
            .takeUnless { it.isNullOrEmpty() }
            ?.let { themeHelper.parseColor(it) }

        background4 = rawConfig.path("backgroundColor4").asText()
            .takeUnless { it.isNullOrEmpty() }
            ?.let { themeHelper.parseColor(it) }

        background5 = rawConfig.path("backgroundColor5").asText()
            .takeUnless { it.isNullOrEmpty() }
            ?.let { themeHelper.parseColor(it) }

    }

    fun hasAppearance(): Boolean {
        return appearance != Appearance.Default
    }

    /** Whether contrast mode is on: the config set an appearance. */
    val isEnabled: Boolean
        get() = hasAppearance()

    @ColorInt
    fun getColor(type: ContrastModeColor, @ColorInt defValue: Int = Color.WHITE): Int {
        return when (type) {
            ContrastModeColor.Primary -> primary
            ContrastModeColor.Foreground1 -> foreground1
            ContrastModeColor.Foreground2 -> foreground2
            ContrastModeColor.Background1 -> background1
            ContrastModeColor.Background2 -> background2
            ContrastModeColor.Background3 -> background3
            ContrastModeColor.Background4 -> background4
            ContrastModeColor.Background5 -> background5
        } ?: defValue
    }

    /** Whether contrast mode is on, as isEnabled says. */
    fun isContrastMode(): Boolean = isEnabled

    /** The colour of [type], as getColor gives it. */
    @ColorInt
    @JvmOverloads
    fun colorFor(type: ContrastModeColor, @ColorInt defValue: Int = Color.WHITE): Int = getColor(type, defValue)

    /** The colour of [type], as getColor gives it (the Q&A sorting row's name). */
    @ColorInt
    fun color(type: ContrastModeColor): Int = getColor(type)

    /**
     * Default means the config gave no recognised appearance, which hasAppearance and isEnabled
     * treat as contrast mode off.
     */
    enum class Appearance {
        Dark,
        Light,
        Default
    }
}
