/*
 * Styles Android views from JSON theme nodes, and tracks the background color last taken from a
 * toolbar or screen theme. Most apply methods follow the same path: pick the sub-node named by
 * `name` when the theme has it, pass it through `resolve` so that selector blocks active on this
 * device are merged in, then read keys such as background_color, font_color or corner_radius and
 * set colors, drawables, layout values or visibility on the view. When the contrast mode
 * appearance is not Default and a ContrastModeColor is given, most methods take the color from
 * contrastModeHelper instead of the theme. `resolve` keeps its results in `resolvedCache` for the
 * life of the process, and only `clearCache` empties it. Both the cache and `lastBackgroundColor`
 * are shared by every caller of this object.
 */
package com.prirero.android.helpers

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.util.Pair
import android.util.StateSet
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.datadog.android.R
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.google.android.material.button.MaterialButton
import com.prirero.android.models.enums.TextGravity
import com.prirero.android.models.enums.VerticalGravity
import com.prirero.android.utils.image.ScaleMode
import com.viewpagerindicator.CirclePageIndicator
import androidx.cardview.widget.CardView
import o.CheckDrawable
import o.CheckDrawableAlt
import o.MainApplication
import o.Injection
import o.DisclosureIcon
import o.ExpanderIcon
import o.ImageLayerView
import androidx.core.widget.ImageViewCompat
import o.LogFacade
import o.PaddingHelper
import androidx.core.content.ContextCompat
import o.ProgressView
import o.DeviceUtils.dpToPx as dpToPixelSize
import o.DeviceUtils.dpToPx
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

object Themer {

    private val themeHelper = ThemeHelper.get()
    private val contrastModeHelper = Injection.contrastModeHelper

    /**
     * Last toolbar or screen background color, written by `applyToolbar` and `updateBackground`;
     * it starts at 0 and is never set to null, so the `!!` reads below hold.
     */
    private var lastBackgroundColor: Int? = 0

    /**
     * Returns the stored background color; in contrast mode it asks for the Primary contrast color
     * and passes the stored color to `getColor` as its second argument.
     */
    @JvmStatic
    fun backgroundColor(): Int {
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            return contrastModeHelper.getColor(ContrastModeColor.Primary, lastBackgroundColor!!)
        }

        return lastBackgroundColor!!
    }

    /**
     * Key suffixes for state-specific theme blocks; the methods below read only Selected, as
     * `resolvedContainer.path("_selected")`.
     */
    enum class SpecificThemeSelector(val suffix: String) {
        Disabled("_disabled"),
        Highlighted("_highlighted"),
        Selected("_selected"),
        Secondary("_secondary"),
        Placeholder("_placeholder"),

        ;
    }

    /**
     * Device conditions that a theme key such as "_android_tablet" can name; `resolve` merges a
     * block only when all the selectors in its key are active. Android is always active and iOS
     * never is.
     */
    enum class ThemeSelector(private val suffix: String, private val condition: () -> Boolean) {
        Android("_android", { true }),
        iOS("_ios", { false }),
        Landscape("_landscape", { context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE }),
        Phone("_phone", { !context.isTablet() }),
        Portrait("_portrait", { context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT }),
        Tablet("_tablet", { context.isTablet() });

        /**
         * Any exception thrown by the condition, for example while reading the context's
         * configuration or tablet state, counts as not active, so the block it guards is skipped.
         */
        fun isActive(): Boolean {
            return try {
                condition()
            } catch (e: Exception) {
                false
            }
        }

        companion object {
            /**
             * Splits a key on "_" and maps each part to a selector. For "_android_tablet" the
             * parts "", "android" and "tablet" become "_", "_android" and "_tablet", giving
             * [Android, Tablet]; "_" matches nothing and is dropped. "_selected" gives an empty
             * list, so that block is not treated as a device selector and `resolve` leaves it in
             * place.
             */
            fun parse(key: String?): List<ThemeSelector> {
                val result = ArrayList<ThemeSelector>()

                // A null key, or one that does not start with "_", has no selectors, so ordinary
                // theme fields are never stripped by `resolve`.
                if (key?.startsWith("_") != true) {
                    return result
                }

                // Parts are lowercased with the default locale before matching, so "_Tablet" also
                // matches; parts that match no suffix are dropped silently rather than rejecting
                // the key.
                key.split("_")
                    .map { "_" + it.lowercase(Locale.getDefault()) }
                    .mapNotNull { fromSuffix(it) }
                    .forEach { result.add(it) }

                return result
            }

            private fun fromSuffix(suffix: String): ThemeSelector? {
                for (item in values()) {
                    if (item.suffix == suffix) {
                        return item
                    }
                }

                return null
            }
        }
    }

    /**
     * Application instance read by the ThemeSelector conditions to get orientation and tablet
     * state.
     */
    val context = MainApplication.instance

    private val TAG = "Themer"

    /**
     * Merges `from` over `to` without changing `to`. Objects merge key by key and recurse into
     * nested objects, and two arrays are concatenated. A scalar in `from` never replaces an array
     * or object in `to`. Example: to {"a":{"x":1},"b":[1]} and from {"a":{"y":2},"b":[2],"c":3}
     * give {"a":{"x":1,"y":2},"b":[1,2],"c":3}; from {"a":5} leaves "a" as {"x":1}.
     */
    fun mergeJson(to: JsonNode?, from: JsonNode?): JsonNode? {
        if (from == null || from.isMissingNode || from.isNull) {
            return to
        }

        // When `to` is absent, `from` itself is returned, not a copy, so the result can share
        // nodes with the input.
        if (to == null || to.isMissingNode) {
            return from
        }

        // When the two nodes are of different kinds, for example an object and a string, `to` is
        // returned unchanged and `from` is ignored.
        return when {
            to.isArray && from.isArray -> (to as ArrayNode).deepCopy().addAll(from as ArrayNode)
            to.isObject && from.isObject -> {
                val result = (to as ObjectNode).deepCopy()
                val fieldNames = from.fieldNames()

                while (fieldNames.hasNext()) {
                    val fieldName = fieldNames.next()
                    // `path` gives a MissingNode for a field that `result` lacks, and a
                    // MissingNode is neither object nor array, so new fields fall through to the
                    // final branch and are added.
                    val result_value_json = result.path(fieldName)
                    val value_to_merge_json = from.path(fieldName)

                    // A failure while merging nested objects is only logged, and the field keeps
                    // its value from `to`.
                    if (result_value_json.isObject && value_to_merge_json.isObject) {
                        try {
                            val merged_json = mergeJson(result_value_json.deepCopy(), value_to_merge_json)
                            result.put(fieldName, merged_json)
                        } catch (e: Exception) {
                            LogFacade.logError(TAG, "Unable to merge json map")
                        }

                    } else if (result_value_json.isArray && value_to_merge_json.isArray) {
                        val modifiedArray = (result_value_json as ArrayNode).deepCopy().addAll(value_to_merge_json as ArrayNode)
                        result.put(fieldName, modifiedArray)
                    } else if (!(result_value_json.isArray && !value_to_merge_json.isArray || result_value_json.isObject && !value_to_merge_json.isObject)) {
                        result.put(fieldName, value_to_merge_json)
                    }
                }

                result
            }

            else -> to
        }
    }

    /**
     * Folds the entries left to right, so later entries win on scalar keys and arrays accumulate
     * in list order. An empty list returns MissingNode; the first entry is returned as given, and
     * a copy is made only once a second entry is merged in.
     */
    fun mergeAll(entries: List<JsonNode>): JsonNode {
        var result: JsonNode = MissingNode.getInstance()

        for (entry in entries) {
            result = mergeJson(result, entry)!!
        }

        return result
    }

    /**
     * Maps each node passed through a resolve round to its result and to whether another round is
     * needed. Entries stay until `clearCache`, so a result computed in one orientation is reused
     * after the orientation changes until the cache is cleared.
     */
    private val resolvedCache = ConcurrentHashMap<JsonNode, Pair<JsonNode, Boolean>>()

    /**
     * Merges the sub-objects whose selector keys (e.g. "_android_tablet") all match the current device
     * into their parent, repeating until nothing more is merged. Results are cached per input node.
     */
    private fun resolve(entry: JsonNode): JsonNode {
        var current = entry
        var keepResolving = true
        while (keepResolving) {
            // Each round looks up the node it was given, so a node already seen, including one
            // reached halfway through an earlier chain, skips straight to its stored result.
            val resolved = if (resolvedCache.containsKey(current)) resolvedCache[current]!! else {
                // Arrays, scalars and MissingNode have no selector keys; they are stored with
                // false, which ends the loop on the first round.
                if (!current.isObject) {
                    Pair.create(current, false).also {
                        resolvedCache[current] = it
                    }
                } else {
                    var keepResolvingRound = false
                    // Works on a deep copy, so removing fields while iterating does not change the
                    // node the caller passed in, which also serves as this round's cache key.
                    val copy = (current as ObjectNode).deepCopy()
                    var resolved: JsonNode = copy
                    val fields = copy.fields()
                    val matched = ArrayList<JsonNode>()

                    while (fields.hasNext()) {
                        val field = fields.next()
                        // Example:
                        // {"font_size":"14","_tablet":{"font_size":"18","_landscape":{"font_size":"20"}}}
                        // on a tablet in landscape. Round one merges "_tablet" and gives font_size
                        // 18 plus the "_landscape" block; round two gives 20; round three finds no
                        // selector keys and stops.
                        val extractedSelectors = ThemeSelector.parse(field.key)
                        if (extractedSelectors.isNotEmpty()) {
                            // Every selector key is removed, whether active or not, so inactive
                            // blocks never reach the styling code as ordinary fields.
                            fields.remove()
                            val sub = field.value
                            // Only object-valued blocks whose selectors are all active are merged;
                            // a selector key holding a scalar or array is dropped.
                            if (sub != null && sub.isObject && extractedSelectors.all { it.isActive() }) {
                                matched.add(sub)
                                keepResolvingRound = true
                            }
                        }
                    }

                    // Matched blocks merge in field order, so a later matching block overrides an
                    // earlier one on scalar keys.
                    for (sub in matched) {
                        resolved = mergeJson(resolved, sub)!!
                    }

                    // Another round is requested only when something was merged, because the
                    // merged blocks can carry selector keys of their own.
                    Pair.create(resolved, keepResolvingRound).also {
                        resolvedCache[current] = it
                    }
                }
            }

            // Follows the chain: the next round resolves this round's output, which may be a
            // different node than the one just looked up.
            current = resolved.first
            keepResolving = resolved.second
        }

        return current
    }

    /**
     * Reads background_color from the resolved named block, or from the whole theme when `name` is
     * absent, passing dark gray as the default to colorOrDefault. In contrast mode the theme is
     * not read, and white is passed to the contrast helper as its second argument.
     */
    fun backgroundColor(name: String, themeJson: JsonNode, contrastModeColor: ContrastModeColor): Int {
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            return contrastModeHelper.getColor(contrastModeColor, Color.WHITE)
        }

        val container = if (themeJson.has(name)) {
            themeJson.path(name)
        } else {
            themeJson
        }

        val resolvedContainer = resolve(container)
        val backgroundColor = resolvedContainer.path("background_color").asText()

        return themeHelper.colorOrDefault(backgroundColor, Color.DKGRAY)
    }

    /** Themes a screen's [toolbar] with the navigation bar of the default theme. */
    @JvmStatic
    fun applyToolbar(toolbar: Toolbar) = applyToolbar("navigation_bar", toolbar, themeHelper.getThemes().default)

    /**
     * Sets the toolbar background from the resolved block's background_color, and also stores that
     * color as `lastBackgroundColor`, so `backgroundColor()` later reports the last toolbar
     * themed. When the color does not parse, neither the toolbar nor the stored color changes.
     */
    fun applyToolbar(name: String, toolbar: Toolbar, themeJson: JsonNode) {
        val container = if (themeJson.has(name)) {
            themeJson.path(name)
        } else {
            themeJson
        }

        val resolvedContainer = resolve(container)

        if (resolvedContainer.has("background_color")) {
            themeHelper.parseColor(resolvedContainer.path("background_color").asText())?.let {
                lastBackgroundColor = it
                toolbar.setBackgroundColor(it)
            }
        }
    }

    /**
     * Updates the background color returned by backgroundColor()
     */
    @JvmStatic
    fun updateBackground(themeJson: JsonNode) {
        // Resolves the whole theme node without a name lookup; when the key is absent the stored
        // color is left as it was, and when it is present but does not parse, dark gray is passed
        // as the default.
        val backgroundResolved = resolve(themeJson)
        if (backgroundResolved.has("background_color")) {
            lastBackgroundColor = themeHelper.colorOrDefault(backgroundResolved.path("background_color").asText(), Color.DKGRAY)
        }
    }

    @JvmStatic
    fun applyScroll(name: String, view: ScrollView, themeJson: JsonNode, contrastModeColor: ContrastModeColor?) {
        applyBackgroundView(name, view, themeJson, contrastModeColor)
    }

    @JvmStatic
    fun applyBackgroundView(view: View, entry: JsonNode, contrastModeColor: ContrastModeColor?) {
        // Passes an empty name, so unless the theme has a "" key the whole entry is used as the
        // container.
        applyBackgroundView("", view, entry, contrastModeColor)
    }

    /**
     * Resolves the named block, then returns its background_color with white passed as the
     * default; in contrast mode with a color given, the contrast helper's color is returned
     * instead.
     */
    fun iconColor(name: String, themeJson: JsonNode, contrastModeColor: ContrastModeColor?): Int {
        val container = if (themeJson.has(name)) {
            themeJson.path(name)
        } else {
            themeJson
        }

        val resolvedContainer = resolve(container)

        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default && contrastModeColor != null) {
            return contrastModeHelper.getColor(contrastModeColor, Color.WHITE)
        }

        val backgroundColor = resolvedContainer.path("background_color").asText()

        return themeHelper.colorOrDefault(backgroundColor, Color.WHITE)
    }

    /**
     * Styles a view's background in this order: background_image, then color. The color comes from
     * contrast mode, else from background_color, drawn as a bordered rounded drawable when
     * border_color is present, else from the colorOrDefault result for a null string and 0.
     * Visibility from "hidden" is applied last. A CardView is styled through its first child,
     * while "hidden" and the final fallback color act on the card itself.
     */
    @JvmStatic
    fun applyBackgroundView(name: String, background: View, themeJson: JsonNode, contrastModeColor: ContrastModeColor? = null) {
        val container = if (themeJson.has(name)) {
            themeJson.path(name)
        } else {
            themeJson
        }

        val resolvedContainer = resolve(container)

        val selectedContainer = resolvedContainer.path(SpecificThemeSelector.Selected.suffix)

        // `getChildAt(0)` returns null rather than throwing when the card has no children, so a
        // childless card fails later, on first use of `view`.
        val view = if (background is CardView) {
            try {
                (background as ViewGroup).getChildAt(0)
            } catch (e: Exception) {
                throw RuntimeException("CardView must have at least on child view")
            }
        } else {
            background
        }

        // The image goes on before the color, and the contrast color is still set on top of it,
        // because only the color branch checks contrast mode.
        if (resolvedContainer.has("background_image")) {
            themeHelper.applyImage(resolvedContainer.path("background_image").asText(),
                selectedContainer.path("background_image").asText(), view,
                themeHelper.defaultImageMode, null)
        }

        // Contrast mode takes precedence over any theme color, but only when the caller passes a
        // ContrastModeColor.
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default && contrastModeColor != null) {
            view.setBackgroundColor(contrastModeHelper.getColor(contrastModeColor, Color.WHITE))
        } else if (resolvedContainer.has("background_color") && !TextUtils.isEmpty(resolvedContainer.path("background_color").asText())) {
            if (!resolvedContainer.has("border_color")) {
                val backgroundColor = themeHelper.parseColor(resolvedContainer.path("background_color").asText())
                val selectedBackgroundColor = themeHelper.parseColor(selectedContainer.path("background_color").asText())
                // Returns when background_color does not parse, which also skips `applyHidden` at
                // the end of this method.
                backgroundColor ?: return

                themeHelper.applyColors(resolvedContainer.path("background_color").asText(), selectedContainer.path("background_color").asText(), view)
            } else {
                // The drawable from `GradientDrawable()` is new, so mutating it keeps later
                // changes off any shared constant state.
                val gradientDrawable = GradientDrawable().mutate() as GradientDrawable
                val borderCornerString = resolvedContainer.path("border_width").asText()

                if (!TextUtils.isEmpty(borderCornerString)) {
                    // border_width is read as the corner radius, in raw pixels without dp scaling;
                    // text that is not an integer makes `Integer.valueOf` throw
                    // NumberFormatException, and values of 0 or below give square corners.
                    val borderCornerRadius = Integer.valueOf(borderCornerString)

                    if (borderCornerRadius > 0) {
                        gradientDrawable.cornerRadius = borderCornerRadius.toFloat()
                    } else {
                        gradientDrawable.cornerRadius = 0f
                    }
                }

                if (resolvedContainer.has("background_color")) {
                    themeHelper.applyGradientColors(gradientDrawable, resolvedContainer.path("background_color").asText(), selectedContainer.path("background_color").asText())
                }
                val borderColor = themeHelper.parseColor(resolvedContainer.path("border_color").asText())
                if (borderColor != null) {
                    // The stroke is a fixed 1dp wide in border_color, added only when that color
                    // parses.
                    val strokeWidth = dpToPx(1.0f).toInt()
                    gradientDrawable.setStroke(strokeWidth, borderColor)
                }
                ThemeHelper.applyBackground(gradientDrawable, view)
            }
        } else {
            // Reached when there is no usable background_color and no contrast override; this
            // resets the outer view, not a CardView's child.
            val colorDefault = themeHelper.colorOrDefault(null, 0)
            background.setBackgroundColor(colorDefault)
        }

        // Runs on the outer view, so hiding a CardView hides the whole card.
        applyHidden(background, resolvedContainer)
    }

    /**
     * Gives the view a new drawable with a fixed 10dp corner radius filled with background_color;
     * without that key the existing background is left alone.
     */
    fun applyRoundedBackground(name: String, view: View, themeJson: JsonNode) {
        val container = if (themeJson.has(name)) {
            themeJson.path(name)
        } else {
            themeJson
        }

        val resolvedContainer = resolve(container)

        if (resolvedContainer.has("background_color")) {
            val background = GradientDrawable().mutate() as GradientDrawable
            background.cornerRadius = dpToPx(10.0f)
            themeHelper.applyDrawableColor(background, resolvedContainer.path("background_color").asText())
            view.background = background
        }
    }

    /**
     * "hidden" text equal to "true" in any letter case sets GONE; any other value sets VISIBLE,
     * and a missing key leaves visibility as it is. Returns true only when the view was hidden.
     */
    private fun applyHidden(view: View, container: JsonNode): Boolean {
        if (container.has("hidden")) {
            if (container.path("hidden").asText().toBoolean()) {
                view.visibility = View.GONE
                return true
            } else {
                view.visibility = View.VISIBLE
            }
        }

        return false
    }

    /**
     * Resolves the node passed in directly, with no name lookup. bottom_border_color, with its
     * "_selected" variant, takes precedence over list.separator_color.
     */
    @JvmStatic
    fun applyBorder(border: View, themeJson: JsonNode) {
        val resolvedContainer = resolve(themeJson)

        val selectedContainer = resolvedContainer.path(SpecificThemeSelector.Selected.suffix)

        if (resolvedContainer.has("bottom_border_color")) {
            themeHelper.applyColors(resolvedContainer.path("bottom_border_color").asText(), selectedContainer.path("bottom_border_color").asText(), border)
        } else if (resolvedContainer.has("list") && resolvedContainer.path("list").has("separator_color")) {
            // The separator color serves as both the normal and the selected color, so the border
            // looks the same when selected.
            themeHelper.applyColors(resolvedContainer.path("list").path("separator_color").asText(), resolvedContainer.path("list").path("separator_color").asText(), border)
        }

        applyHidden(border, resolvedContainer)
    }

    /**
     * Title text is styled first, then the background is chosen: a bordered drawable when
     * border_color is set, otherwise a ripple over background_color. A background_image, when
     * present, is applied last on top of either.
     */
    @JvmStatic
    fun applyButton(name: String, button: Button, themeJson: JsonNode) {
        val container = if (themeJson.has(name)) {
            themeJson.path(name)
        } else {
            themeJson
        }

        val resolvedContainer = resolve(container)

        val selectedContainer = resolvedContainer.path(SpecificThemeSelector.Selected.suffix)

        // "title" is read from the container before selector blocks are merged, so a title found
        // only inside a device selector block is not used; selector keys inside the title object
        // itself are still resolved by applyTextView.
        if (container.has("title")) {
            applyTextView(name, button, container.path("title"), null)
        }

        if (resolvedContainer.has("border_color")) {
            val cornerString = resolvedContainer.path("border_width").asText()
            // In the bordered branch border_width is the corner radius in dp; blank text gives 0
            // and other non-integer text throws.
            val cornerRadius = if (!TextUtils.isEmpty(cornerString)) { Integer.valueOf(cornerString) } else { 0 }

            var background: Drawable? = null

            if (resolvedContainer.has("background_color")) {
                val backgrondColorString = resolvedContainer.path("background_color").asText()
                val selectedBackgrondColorString = selectedContainer.path("background_color").asText()
                val borderColorString = resolvedContainer.path("border_color").asText()
                val cornerRadiusScaledInPixels = dpToPixelSize(cornerRadius.toFloat()).toInt()

                val backgroundColor = if (!TextUtils.isEmpty(backgrondColorString)) {
                    themeHelper.parseColor(backgrondColorString)
                } else {
                    null
                }

                val selectedBackgroundColor = if (!TextUtils.isEmpty(selectedBackgrondColorString)) {
                    themeHelper.parseColor(selectedBackgrondColorString)
                } else {
                    null
                }

                val borderColor = if (!TextUtils.isEmpty(borderColorString)) {
                    themeHelper.parseColor(borderColorString)
                } else {
                    null
                }
                val strokeWidth = dpToPx(1.0f).toInt()

                // A press/selected state list is built only when both the normal and the
                // "_selected" colors parse; with only the normal color the button gets a plain
                // rounded fill without a stroke, and with neither the background passed on is
                // null.
                if (backgroundColor != null && selectedBackgroundColor != null) {
                    val defaultBackground = GradientDrawable().mutate() as GradientDrawable
                    defaultBackground.setColor(backgroundColor)

                    if (borderColor != null) {
                        defaultBackground.setStroke(strokeWidth, borderColor)
                    }
                    defaultBackground.cornerRadius = cornerRadiusScaledInPixels.toFloat()

                    val defaultBackgroundState = defaultBackground.constantState
                    // The highlighted drawable is cloned from the default's constant state and
                    // then mutated, so setting its color does not also recolor the default
                    // drawable.
                    val highlightedBackground = defaultBackgroundState!!.newDrawable().mutate() as GradientDrawable
                    highlightedBackground.setColor(selectedBackgroundColor)

                    if (borderColor != null) {
                        highlightedBackground.setStroke(strokeWidth, borderColor)
                    }
                    highlightedBackground.cornerRadius = cornerRadiusScaledInPixels.toFloat()

                    // StateListDrawable uses the first entry that matches the current state, so
                    // the pressed and selected entries must come before the wildcard default,
                    // which matches every state.
                    val selector = StateListDrawable()
                    selector.addState(intArrayOf(android.R.attr.state_pressed), highlightedBackground)
                    selector.addState(intArrayOf(android.R.attr.state_selected), highlightedBackground)
                    selector.addState(StateSet.WILD_CARD, defaultBackground)

                    background = selector
                } else if (backgroundColor != null) {
                    val defaultBackground = GradientDrawable().mutate() as GradientDrawable
                    defaultBackground.setColor(backgroundColor)
                    defaultBackground.cornerRadius = cornerRadiusScaledInPixels.toFloat()
                    background = defaultBackground
                }
            } else { // no background color
                // With no background_color the drawable is a transparent outline, and border_width
                // here sets the stroke width in dp instead of a corner radius; for example "2"
                // gives a stroke of dpToPx(2) pixels.
                val borderColorString = resolvedContainer.path("border_color").asText()
                val defaultBackground = GradientDrawable().mutate() as GradientDrawable

                background = defaultBackground

                val borderColor = themeHelper.parseColor(borderColorString)

                if (borderColor != null) {
                    val strokeWidth = dpToPx(cornerRadius.toFloat()).toInt()
                    defaultBackground.setStroke(strokeWidth, borderColor)
                }
            }

            // Passes the drawable built above, which stays null when background_color was present
            // but did not parse.
            ThemeHelper.applyBackground(background, button)

        } else if (resolvedContainer.has("background_color")) {
            // This branch reads corner_radius rather than border_width; `!!` below throws when
            // background_color does not parse.
            val cornerRadiusString = resolvedContainer.path("corner_radius").asText()
            val cornerRadius = if (!TextUtils.isEmpty(cornerRadiusString)) {
                Integer.valueOf(cornerRadiusString)
            } else {
                0
            }

            val backgroundColor = themeHelper.parseColor(resolvedContainer.path("background_color").asText())!!
            // `path` never returns null, so the first branch always runs; a missing "_selected"
            // block gives empty text, and the base color is passed to colorOrDefault as the
            // default.
            val highlightedColor = if (selectedContainer != null) {
                themeHelper.colorOrDefault(selectedContainer.path("background_color").asText(), backgroundColor)
            } else {
                backgroundColor
            }

            // A single empty state set matches every state, so the ripple always uses the
            // highlighted color.
            val rippleColorList = ColorStateList(
                arrayOf<IntArray>(
                    intArrayOf()
                ),
                intArrayOf(
                    highlightedColor
                )
            )

            val background = GradientDrawable().mutate() as GradientDrawable

            background.setColor(backgroundColor)
            background.cornerRadius = dpToPixelSize(cornerRadius.toFloat()).toInt().toFloat()

            // With a null mask the ripple is clipped to the rounded content drawable, so it
            // follows the corner radius.
            button.background = RippleDrawable(rippleColorList, background, null)
        }

        // Runs after either background branch, so a theme image is applied on top of what they
        // set.
        if (resolvedContainer.has("background_image")) {
            themeHelper.applyImage(resolvedContainer.path("background_image").asText(),
                selectedContainer.path("background_image").asText(), button,
                themeHelper.defaultImageMode, null)
        }
    }

    /**
     * Themes through tint lists instead of replacing the background drawable. The pressed state
     * uses the "_selected" background color and every other state uses the normal one; tint_color,
     * when it parses, tints the icon.
     */
    @JvmStatic
    fun applyMaterialButton(name: String, button: MaterialButton, themeJson: JsonNode) {
        val container = if (themeJson.has(name)) {
            themeJson.path(name)
        } else {
            themeJson
        }

        val resolvedContainer = resolve(container)

        val selectedContainer = resolvedContainer.path(SpecificThemeSelector.Selected.suffix)

        if (container.has("title")) {
            applyTextView(name, button, container.path("title"), null)
        }

        if (resolvedContainer.has("background_color")) {
            // The fallback color comes from a color resource looked up in the button's context.
            val primaryBackgroundColor = themeHelper.colorOrDefault(
                resolvedContainer.path("background_color").asText(),
                ContextCompat.getColor(button.context, 2131100060)
            )

            // `selectedContainer` comes from `path` and is never null, so the highlighted color
            // always comes from the "_selected" block, with the primary color passed as its
            // default.
            val highlightedColor = if (selectedContainer == null) {
                primaryBackgroundColor
            } else {
                themeHelper.colorOrDefault(selectedContainer.path("background_color").asText(), primaryBackgroundColor!!)
            }

            // Pressed is listed before the empty state set, which matches every state, so presses
            // get the highlighted color.
            val states = arrayOf(
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf()
            )

            val colors = intArrayOf(
                highlightedColor,
                primaryBackgroundColor
            )

            val backgroundTintList = ColorStateList(states, colors)

            button.backgroundTintList = backgroundTintList
        }

        if (resolvedContainer.has("tint_color")) {
            val tintColor = themeHelper.parseColor(resolvedContainer.path("tint_color").asText())

            tintColor?.apply {
                button.iconTint = ColorStateList.valueOf(tintColor!!)
            }
        }
    }

    /**
     * Applies background colors with their "_selected" variant, and when separator_color is
     * present replaces the divider with a 1dp drawable of that color.
     */
    fun applyListView(name: String, listView: ListView, themeJson: JsonNode) {
        val container = if (themeJson.has(name)) {
            themeJson.path(name)
        } else {
            themeJson
        }

        val resolvedContainer = resolve(container)

        val selectedContainer = resolvedContainer.path(SpecificThemeSelector.Selected.suffix)

        if (resolvedContainer.has("background_color")) {
            themeHelper.applyColors(resolvedContainer.path("background_color").asText(), selectedContainer.path("background_color").asText(), listView)
        }

        if (resolvedContainer.has("separator_color")) {
            // The divider height is set along with the drawable's 1dp intrinsic size, so the line
            // stays 1dp whatever the list's previous divider height was.
            listView.dividerHeight = dpToPx(1.0f).toInt()
            val background = GradientDrawable().mutate() as GradientDrawable
            background.setSize(dpToPx(1.0f).toInt(), dpToPx(1.0f).toInt())
            themeHelper.applyDrawableColor(background, resolvedContainer.path("separator_color").asText())
            listView.divider = background
        }
    }

    /**
     * In contrast mode with a color given, only the plain contrast background is set and the theme
     * is not read; otherwise background_color and its "_selected" variant are applied.
     */
    fun applyRecyclerView(name: String, listView: RecyclerView, themeJson: JsonNode, contrastModeColor: ContrastModeColor?) {
        val container = if (themeJson.has(name)) {
            themeJson.path(name)
        } else {
            themeJson
        }

        val resolvedContainer = resolve(container)

        val selectedContainer = resolvedContainer.path(SpecificThemeSelector.Selected.suffix)

        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default && contrastModeColor != null) {
            listView.setBackgroundColor(contrastModeHelper.getColor(contrastModeColor, Color.WHITE))
            return
        }

        if (resolvedContainer.has("background_color")) {
            themeHelper.applyColors(resolvedContainer.path("background_color").asText(), selectedContainer.path("background_color").asText(), listView as View)
        }
    }

    /**
     * Applies scale mode, padding, icon tint, corner shape and visibility from the resolved block;
     * each step runs only when its key is present.
     */
    @JvmStatic
    fun applyImageView(name: String, imageView: ImageView, themeJson: JsonNode) {
        val container = if (themeJson.has(name)) {
            themeJson.path(name)
        } else {
            themeJson
        }

        val resolvedContainer = resolve(container)

        if (resolvedContainer.has("scale_mode")) {
            val scaleMode = ScaleMode.fromName(resolvedContainer.path("scale_mode").asText())
            imageView.scaleType = scaleMode.scaleType
        }

        if (resolvedContainer.has("padding")) {
            // padding is a fraction of the view's height, applied on all four sides once
            // PaddingHelper reports that height; for example 0.1 with a height of 200 gives 20px
            // on each side. Text that does not parse skips padding.
            val padding = CouchTyper.asFloat(resolvedContainer.path("padding").asText())
            if (padding != null) {
                PaddingHelper.setPadding(imageView, object : PaddingHelper.PaddingListener {
                    override fun onPadding(fullHeight: Int) {
                        imageView.setPadding((fullHeight * padding).toInt(), (fullHeight * padding).toInt(), (fullHeight * padding).toInt(), (fullHeight * padding).toInt())
                    }
                })
            }
        }

        if (resolvedContainer.has("icons_color")) {
            val iconsColor = resolvedContainer.path("icons_color")
            // The tint is applied only when icons_color.enabled is true and a color is given;
            // `asText` falls back to "#000000" only when the color node has no text value.
            if (iconsColor.path("enabled").asBoolean(false) && iconsColor.has("color")) {
                val colorValue = iconsColor.path("color").asText("#000000")
                themeHelper.parseColor(colorValue)?.let {
                    ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(it))
                }
            }
        }

        // Corner radius (in dp) and oval shape apply only to ImageLayerView instances; other image
        // views ignore those keys.
        if (imageView is ImageLayerView) {
            if (resolvedContainer.has("corner_radius")) {
                val cornerRadius = resolvedContainer.get("corner_radius").asInt()
                imageView.cornerRadius = dpToPx(cornerRadius.toFloat())
            }

            // is_rounded only ever turns the oval shape on; false or a missing key leaves the
            // previous value.
            if (resolvedContainer.has("is_rounded") && resolvedContainer.get("is_rounded").asBoolean()) {
                imageView.isOval = true
            }
        }

        applyHidden(imageView, resolvedContainer)
    }

    /**
     * Returns the icon tint under the same enabled-and-color rule as `applyImageView`, passing
     * white as the default when the color text does not parse; returns null when no tint is
     * configured.
     */
    fun iconTint(name: String, themeJson: JsonNode): Int? {
        val container = if (themeJson.has(name)) {
            themeJson.path(name)
        } else {
            themeJson
        }

        val resolvedContainer = resolve(container)

        if (resolvedContainer.has("icons_color")) {
            val iconsColor = resolvedContainer.path("icons_color")
            if (iconsColor.path("enabled").asBoolean(false) && iconsColor.has("color")) {
                val colorValue = iconsColor.path("color").asText("#000000")
                return themeHelper.colorOrDefault(colorValue, Color.WHITE)
            }
        }

        return null
    }

    /**
     * Tints every item icon with the default theme's navigation bar title font_color, or the
     * contrast color when one is given; items without icons are skipped.
     */
    fun applyMenu(menu: Menu, contrastModeColor: ContrastModeColor?) {
        val navColor = if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default && contrastModeColor != null) {
            contrastModeHelper.getColor(contrastModeColor, Color.WHITE)
        } else {
            themeHelper.colorOrDefault(themeHelper.themes().default.path("navigation_bar").path("title").path("font_color").asText(), Color.WHITE)
        }

        for (i in 0 until menu.size()) {
            menu.getItem(i)?.icon?.run {
                // `mutate` runs before the filter so that the filter does not reach other users of
                // the same icon drawable.
                mutate()
                setColorFilter(navColor, PorterDuff.Mode.SRC_ATOP)
            }
        }
    }

    /**
     * Same coloring as `applyMenu` for a single item; a null item or icon does nothing.
     */
    @JvmStatic
    fun applyMenuItem(menu: MenuItem?, contrastModeColor: ContrastModeColor?) {
        menu?.icon?.run {
            val navColor = if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default && contrastModeColor != null) {
                contrastModeHelper.getColor(contrastModeColor, Color.WHITE)
            } else {
                themeHelper.colorOrDefault(themeHelper.themes().default.path("navigation_bar").path("title").path("font_color").asText(), Color.WHITE)
            }
            mutate()
            setColorFilter(navColor, PorterDuff.Mode.SRC_ATOP)
        }
    }

    /**
     * Colors the search and close icons and the query text and hint with the navigation title
     * color. The casts throw if the search view lacks any of these three child views.
     */
    fun applySearchView(searchView: SearchView?, contrastModeColor: ContrastModeColor?) {
        if (searchView == null) {
            return
        }

        val navColor = if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default && contrastModeColor != null) {
            contrastModeHelper.getColor(contrastModeColor, Color.WHITE)
        } else {
            themeHelper.colorOrDefault(themeHelper.themes().default.path("navigation_bar").path("title").path("font_color").asText(), Color.WHITE)
        }

        (searchView.findViewById<View>(R.id.search_button) as ImageView).setColorFilter(navColor, PorterDuff.Mode.SRC_ATOP)
        (searchView.findViewById<View>(R.id.search_close_btn) as ImageView).setColorFilter(navColor, PorterDuff.Mode.SRC_ATOP)
        // Text and hint get the same color, so the hint is distinguished from typed text only by
        // the EditText's own styling.
        val searchText = searchView.findViewById<View>(R.id.search_src_text) as EditText
        searchText.setTextColor(navColor)
        searchText.setHintTextColor(navColor)
    }

    /**
     * Builds a white rounded 4dp background tinted with tint_color and outlined in the same color
     * at 1dp; without tint_color the background is set transparent.
     */
    fun applyTintedView(name: String, view: View, container: JsonNode) {
        val entry = if (container.has(name)) {
            container.path(name)
        } else {
            container
        }

        val resolvedEntry = resolve(entry)

        if (resolvedEntry.has("tint_color")) {
            val drawable = GradientDrawable().mutate() as GradientDrawable
            drawable.cornerRadius = dpToPx(4.0f)
            drawable.setColor(Color.WHITE)

            themeHelper.applyTint(drawable, resolvedEntry.path("tint_color").asText())

            val borderColor = themeHelper.parseColor(resolvedEntry.path("tint_color").asText())

            if (borderColor != null) {
                val strokeWidth = dpToPx(1.0f).toInt()
                drawable.setStroke(strokeWidth, borderColor)
            }

            ThemeHelper.applyBackground(drawable, view)
        } else {
            view.setBackgroundColor(Color.TRANSPARENT)
        }

        // The title is read from the unresolved entry, so a title inside a device selector block
        // is ignored here.
        if (entry.has("title") && view is TextView) {
            applyTextView(name, view, entry.get("title"), null)
        }
    }

    /**
     * Styles the text from the theme, then draws the background from the caller's color strings
     * rather than theme keys; the resolved container only decides, through corner_radius, whether
     * a rounded drawable is used.
     */
    @JvmStatic
    fun applyTextButton(name: String, textView: TextView, container: JsonNode, backgroundColorString: String?, borderColorString: String?, fontColorString: String?) {
        // Runs first, so the background set below replaces any background that applyTextView
        // chose.
        applyTextView(name, textView, container, null)
        val resolvedContainer = resolve(if (container.has(name)) container.path(name) else container)

        // With corner_radius the caller's background and border strings fill a rounded drawable
        // with a 1dp stroke; blank corner text gives 0, and other non-integer text throws.
        if (resolvedContainer.has("corner_radius")) {
            var background = GradientDrawable().mutate() as GradientDrawable

            val cornerRadiusString = resolvedContainer.path("corner_radius").asText()
            background.cornerRadius =
                dpToPixelSize((if (!TextUtils.isEmpty(cornerRadiusString)) Integer.valueOf(cornerRadiusString) else 0).toFloat()).toInt().toFloat()

            if (!TextUtils.isEmpty(backgroundColorString)) {
                themeHelper.applyDrawableColor(background, backgroundColorString)
            }

            if (!TextUtils.isEmpty(borderColorString)) {
                val borderColor = themeHelper.parseColor(borderColorString)

                if (borderColor != null) {
                    val strokeWidth = dpToPx(1.0f).toInt()
                    background.setStroke(strokeWidth, borderColor)
                }
            }

            // Only the rounded branch sets the text color, and it uses white when the caller gives
            // no font color; the plain branch keeps the color set by applyTextView.
            if (!TextUtils.isEmpty(fontColorString)) {
                themeHelper.applyTextColors(fontColorString!!, null, textView)
            } else {
                textView.setTextColor(Color.WHITE)
            }

            ThemeHelper.applyBackground(background, textView)
        } else {
            // A blank or null background string, or one that does not parse, leaves the text view
            // transparent.
            if (!TextUtils.isEmpty(backgroundColorString)) {
                val backgroundColor = themeHelper.colorOrDefault(backgroundColorString!!, Color.TRANSPARENT)
                textView.setBackgroundColor(backgroundColor)
            } else {
                textView.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    /**
     * Shows the disclosure icon in disclosure_color when the color parses, otherwise hides it; a
     * null view does nothing.
     */
    fun applyDisclosure(name: String, disclosureView: ImageView?, themeJson: JsonNode) {
        var entry = themeJson

        if (themeJson.has(name)) {
            entry = themeJson.path(name)
        }

        val resolvedContainer = resolve(entry)

        val disclosureString = resolvedContainer.path("disclosure_color").asText()
        val disclosureColor = themeHelper.parseColor(disclosureString)

        if (disclosureView != null && disclosureColor != null) {
            disclosureView.visibility = View.VISIBLE
            disclosureView.setImageDrawable(DisclosureIcon(disclosureColor))
        } else {
            disclosureView?.visibility = View.GONE
        }
    }

    /**
     * Same name lookup and selector resolution as the apply methods, exposed for callers that read
     * keys themselves.
     */
    fun resolveKey(name: String, entry: JsonNode): JsonNode {
        return resolve(if (entry.has(name)) entry.path(name) else entry)
    }

    /**
     * Reads font_size from the given node as is, without selector resolution; absent key or
     * unparsable text gives null.
     */
    fun fontSize(container: JsonNode): Float? {
        if (container.has("font_size")) {
            return CouchTyper.asFloat(container.path("font_size").asText())
        }

        return null
    }

    /**
     * Reads font_color from the node without resolving selectors and passes black as the default;
     * contrast mode with a given color overrides it.
     */
    fun fontColor(container: JsonNode, contrastModeColor: ContrastModeColor?): Int {
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default && contrastModeColor != null) {
            return contrastModeHelper.getColor(contrastModeColor, Color.BLACK)
        }

        return themeHelper.colorOrDefault(container.path("font_color").asText(), Color.BLACK)
    }

    /**
     * Returns inset_color of the resolved block, with white passed as the default for text that
     * does not parse.
     */
    fun insetColor(name: String, entry: JsonNode): Int {
        val resolvedEntry = resolve(if (entry.has(name)) entry.path(name) else entry)

        if (resolvedEntry.has("inset_color")) {
            return themeHelper.colorOrDefault(resolvedEntry.path("inset_color").asText(), Color.WHITE)
        }

        // 0 is fully transparent, and it tells the caller that no inset color is configured.
        return 0
    }

    /**
     * Styles text size, typeface, color, shadow, alignment, background and visibility from the
     * resolved block; each step after the typeface runs only when its key is present.
     */
    @JvmStatic
    fun applyTextView(name: String?, textView: TextView, entry: JsonNode, contrastModeColor: ContrastModeColor? = null) {
        val container = if (entry.has(name)) {
            entry.path(name)
        } else {
            entry
        }

        val resolvedContainer = resolve(container)

        val selectedContainer = resolvedContainer.path(SpecificThemeSelector.Selected.suffix)

        // Passes the parsed size, which may be null for unparsable text, on to
        // ThemeHelper.applyFontSize.
        if (resolvedContainer.has("font_size")) {
            ThemeHelper.applyFontSize(CouchTyper.asFloat(resolvedContainer.path("font_size").asText()), textView)
        }

        // The typeface is reset on every call, so a bold or custom face set earlier is lost even
        // when the theme has no font key.
        textView.typeface = Typeface.DEFAULT

        // In contrast mode with a color given, the theme's font_color and its "_selected" variant
        // are ignored.
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default && contrastModeColor != null) {
            textView.setTextColor(contrastModeHelper.getColor(contrastModeColor, Color.BLACK))
        } else if (resolvedContainer.has("font_color")) {
            themeHelper.applyTextColors(resolvedContainer.path("font_color").asText(), selectedContainer.path("font_color").asText(), textView)
        }

        if (resolvedContainer.has("font_shadow_color")) {
            themeHelper.applyShadow(resolvedContainer.path("font_shadow_color").asText(), resolvedContainer.path("font_shadow_offset").asText(), textView)
        }

        if (resolvedContainer.has("alignment")) {
            val textGravity = TextGravity.fromDbStrig(resolvedContainer.path("alignment").asText())
            if (textGravity != TextGravity.UNDEFINED) {
                textView.gravity = textGravity.gravity
            }
        }

        if (resolvedContainer.has("alignment_vertical")) {
            val layoutParams = textView.layoutParams

            // Vertical alignment changes only RelativeLayout parameters; views in other layouts
            // keep their position.
            if (layoutParams is RelativeLayout.LayoutParams) {

                val result = layoutParams

                // Removes every rule that a VerticalGravity maps to before adding the new one, so
                // only one vertical alignment rule is left.
                for (gravity in VerticalGravity.values()) {
                    result.removeRule(gravity.alignmentRule)
                }

                result.addRule(VerticalGravity.fromDbStrig(resolvedContainer.path("alignment_vertical").asText()).alignmentRule)
                textView.layoutParams = result
            }
        }

        // Background precedence is corner_radius, then background_color, then inset_color. With
        // corner_radius the fill is background_color alone, with no "_selected" variant.
        if (resolvedContainer.has("corner_radius")) {
            val gradientDrawable = GradientDrawable().mutate() as GradientDrawable
            val cornerRadiusString = resolvedContainer.path("corner_radius").asText()
            gradientDrawable.cornerRadius = dpToPixelSize((if (!TextUtils.isEmpty(cornerRadiusString)) Integer.valueOf(cornerRadiusString) else 0).toFloat()).toInt().toFloat()

            if (resolvedContainer.has("background_color")) {
                themeHelper.applyDrawableColor(gradientDrawable, resolvedContainer.path("background_color").asText())
            }

            ThemeHelper.applyBackground(gradientDrawable, textView)
        } else if (resolvedContainer.has("background_color")) {
            // Without corner_radius the background uses the normal and "_selected" colors through
            // applyColors.
            themeHelper.applyColors(resolvedContainer.path("background_color").asText(), selectedContainer.path("background_color").asText(), textView as View)
        } else if (resolvedContainer.has("inset_color")) {
            // The inset background always has a 10dp corner radius.
            val gradientDrawable = GradientDrawable().mutate() as GradientDrawable
            gradientDrawable.cornerRadius = dpToPixelSize(10.0f).toInt().toFloat()

            if (resolvedContainer.has("inset_color")) {
                themeHelper.applyDrawableColor(gradientDrawable, resolvedContainer.path("inset_color").asText())
            }

            ThemeHelper.applyBackground(gradientDrawable, textView)
        }

        applyHidden(textView, resolvedContainer)
    }

    /**
     * Recolors the view's existing background drawable with background_color and applies the same
     * text styling as `applyTextView`, but without contrast mode, corner handling or "hidden".
     */
    fun applyTextViewBackground(name: String, textView: TextView, entry: JsonNode) {
        val container = if (entry.has(name)) {
            entry.path(name)
        } else {
            entry
        }

        val resolvedContainer = resolve(container)

        val selectedContainer = resolvedContainer.path(SpecificThemeSelector.Selected.suffix)

        if (textView.background != null) {
            // The current background must be a GradientDrawable or the cast throws; it is mutated
            // first so the color change does not reach views sharing the same drawable.
            val background = textView.background.mutate() as GradientDrawable
            themeHelper.applyDrawableColor(background, resolvedContainer.path("background_color").asText())
            ThemeHelper.applyBackground(background, textView)
        }

        if (resolvedContainer.has("font_size")) {
            ThemeHelper.applyFontSize(CouchTyper.asFloat(resolvedContainer.path("font_size").asText()), textView)
        }

        textView.typeface = Typeface.DEFAULT

        if (resolvedContainer.has("font_color")) {
            themeHelper.applyTextColors(resolvedContainer.path("font_color").asText(), selectedContainer.path("font_color").asText(), textView)
        }

        if (resolvedContainer.has("font_shadow_color")) {
            themeHelper.applyShadow(resolvedContainer.path("font_shadow_color").asText(), resolvedContainer.path("font_shadow_offset").asText(), textView)
        }

        if (resolvedContainer.has("alignment")) {
            val textGravity = TextGravity.fromDbStrig(resolvedContainer.path("alignment").asText())
            if (textGravity != TextGravity.UNDEFINED) {
                textView.gravity = textGravity.gravity
            }
        }

        if (resolvedContainer.has("alignment_vertical")) {
            val layoutParams = textView.layoutParams

            if (layoutParams is RelativeLayout.LayoutParams) {

                val result = layoutParams

                for (gravity in VerticalGravity.values()) {
                    result.removeRule(gravity.alignmentRule)
                }

                result.addRule(VerticalGravity.fromDbStrig(resolvedContainer.path("alignment_vertical").asText()).alignmentRule)
                textView.layoutParams = result
            }
        }
    }

    /**
     * Only in contrast mode: tints the toolbar's navigation icon with the Primary contrast color.
     * In the default appearance the icon is left untouched.
     */
    @JvmStatic
    fun applyNavigationIcon(toolbar: Toolbar) {
        if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Default) {
            return
        }

        val highlightDrawable = toolbar.navigationIcon
        highlightDrawable?.setColorFilter(contrastModeHelper.getColor(ContrastModeColor.Primary, Color.WHITE), PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * margin_top is a fraction of `availableHeight`; for example 0.25 with 800 gives a top margin
     * of 200px. The view's layout params must be MarginLayoutParams or the cast throws.
     */
    fun applyTopMargin(name: String, view: View, entry: JsonNode, availableHeight: Int) {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        val resolvedContainer = resolve(if (entry.has(name)) entry.path(name) else entry)

        if (resolvedContainer.has("margin_top")) {

            // The key must hold a number; text that does not parse makes `!!` throw.
            val topMargin = CouchTyper.asFloat(resolvedContainer.path("margin_top").asText())!!

            // Only fractions from 0 through 0.99 are applied, so the view's top edge stays on
            // screen; other values are logged and the margin stays as it was.
            if (!(topMargin < 0f) && !(topMargin > 0.99f)) {
                params.topMargin = (availableHeight * topMargin).toInt()
                view.layoutParams = params
                return
            }

            LogFacade.log(TAG, "Unexpected vertical position: $topMargin : It takes target view $view away from visible screen area")
        }
    }

    /**
     * Colors the indeterminate drawable with tint_color, or with background_color when there is no
     * tint; a color that does not parse leaves the drawable unchanged.
     */
    @JvmStatic
    fun applyProgressBar(name: String, progressBar: ProgressBar, entry: JsonNode) {
        val container = if (entry.has(name)) entry.path(name) else entry
        val resolvedContainer = resolve(container)

        if (resolvedContainer.has("tint_color")) {
            val tintString = resolvedContainer.path("tint_color").asText()
            val tintColor = themeHelper.parseColor(tintString) ?: return
            // LightingColorFilter multiplies each color channel by the first argument and adds the
            // second, so this multiplier drops the drawable's own color and the tint's color is
            // what shows.
            progressBar.indeterminateDrawable.setColorFilter(LightingColorFilter(0xFF000000.toInt(), tintColor))
        } else if (resolvedContainer.has("background_color")) {
            val backgroundColorString = resolvedContainer.path("background_color").asText()
            val backgroundColor = themeHelper.parseColor(backgroundColorString) ?: return
            progressBar.indeterminateDrawable.setColorFilter(LightingColorFilter(0xFF000000.toInt(), backgroundColor))
        }
    }

    /**
     * Sets the background to a translucent version of font_color; in contrast mode with a color
     * given, the contrast color is used instead.
     */
    fun applyViewBackground(name: String, view: View, entry: JsonNode, contrastModeColor: ContrastModeColor?) {
        val container = if (entry.has(name)) entry.path(name) else entry
        val resolvedContainer = resolve(container)

        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default && contrastModeColor != null) {
            view.setBackgroundColor(contrastModeHelper.getColor(contrastModeColor, Color.WHITE))
            return
        }

        if (resolvedContainer.has("font_color")) {
            // Inserts "1A" after "#" as an alpha prefix, so "#336699" becomes "#1A336699"; a value
            // that already has an alpha channel gains too many digits and will not parse, and then
            // nothing is set.
            val colorString = resolvedContainer.path("font_color").asText().replace("#", "#1A")
            val color = themeHelper.parseColor(colorString) ?: return

            view.setBackgroundColor(color)
        }
    }

    /**
     * Unlike the other apply methods, the whole entry is resolved first and then `name` is read
     * from the result, so selector blocks nested inside the named node itself are not merged.
     */
    @JvmStatic
    fun applyExpanderIcon(name: String, iconView: ImageView, entry: JsonNode) {
        try {
            val resolvedContainer = resolve(entry)
            val containerName = resolvedContainer.path(name)

            // `get` returns null when font_color is missing, and the failure is caught and logged
            // below; a color that does not parse is passed on as null.
            val colorHex = containerName["font_color"].asText()
            val color = themeHelper.parseColor(colorHex)

            iconView.setImageDrawable(ExpanderIcon(color))
        } catch (e: Exception) {
            LogFacade.log(TAG, "Unable to set the expander color: $e")
        }
    }

    /**
     * Colors the track and progress of a ProgressView; a null view does nothing.
     */
    fun applyProgress(name: String, view: ProgressView?, entry: JsonNode) {
        if (view == null) {
            return
        }

        // Contrast mode sets the fixed Background2 and Primary contrast colors without reading the
        // theme.
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            view.setBackgroundColor(contrastModeHelper.getColor(ContrastModeColor.Background2, Color.BLACK))
            view.setProgressColor(contrastModeHelper.getColor(ContrastModeColor.Primary, Color.WHITE))
            return
        }

        val container = if (entry.has(name)) entry.path(name) else entry
        val resolvedContainer = resolve(container)

        var progressString = resolvedContainer.path("progression_color").asText()
        val progressionTintString = resolvedContainer.path("progression_tint_color").asText()
        // progression_color wins and progression_tint_color is used only when the first is missing
        // or empty; either color is skipped if it does not parse.
        progressString = if (progressString.isEmpty()) progressionTintString else progressString

        val trackTintString = resolvedContainer.path("background_color").asText()
        val trackTintStringColor = resolvedContainer.path("track_tint_color").asText()
        // The track uses background_color, falling back to track_tint_color.
        val resultTrackTint = if (trackTintString.isEmpty()) trackTintStringColor else trackTintString

        val trackTint = themeHelper.parseColor(resultTrackTint)
        if(trackTint != null)
            view.setBackgroundColor(trackTint)

        val progressColor = themeHelper.parseColor(progressString)

        if(progressColor != null){
            view.setProgressColor(progressColor)
        }
    }

    /**
     * image_width is a fraction of `availableWidth`, and the height is forced to MATCH_PARENT at
     * the same time.
     */
    @JvmStatic
    fun applyImageWidth(name: String, imageView: View, entry: JsonNode, availableWidth: Int) {
        val container = if (entry.has(name)) entry.path(name) else entry
        val resolvedContainer = resolve(container)

        if (resolvedContainer.has("image_width")) {
            val imageWidth = CouchTyper.asFloatOrDefault(resolvedContainer.path("image_width").asText())
            val layoutParams = imageView.layoutParams

            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            // For example 0.3 with 1080 gives a width of 324px; the product is truncated toward
            // zero.
            layoutParams.width = (imageWidth * availableWidth).toInt()
            imageView.layoutParams = layoutParams
        }
    }

    /**
     * Sets the fill color from tint_color and the stroke from circle_color, each only when it
     * parses, then applies "hidden".
     */
    @JvmStatic
    fun applyIndicator(name: String, indicator: CirclePageIndicator, entry: JsonNode) {
        val container = if (entry.has(name)) entry.path(name) else entry
        val resolvedContainer = resolve(container)

        if (resolvedContainer.has("tint_color")) {
            val color = themeHelper.parseColor(resolvedContainer.path("tint_color").asText())

            if (color != null) {
                indicator.fillColor = color
            }
        }

        if (resolvedContainer.has("circle_color")) {
            val color = themeHelper.parseColor(resolvedContainer.path("circle_color").asText())

            if (color != null) {
                indicator.setStrokeColor(color)
            }
        }

        applyHidden(indicator, resolvedContainer)
    }

    /**
     * Empties the resolve cache, so later calls evaluate the selector conditions again, for
     * example after orientation or theme changes.
     */
    @JvmStatic
    fun clearCache() {
        resolvedCache.clear()
    }

    /**
     * Resolves the node passed in without a name lookup and draws a check mark with
     * checkmark_color over background_color; either color is passed on as null if it does not
     * parse.
     */
    @JvmStatic
    fun applyCheckmark(view: ImageView, container: JsonNode) {
        val resolvedContainer = resolve(container)
        val colorString = resolvedContainer.path("checkmark_color").asText()
        val color = themeHelper.parseColor(colorString)
        val background = themeHelper.parseColor(resolvedContainer.path("background_color").asText())
        view.setImageDrawable(CheckDrawable(color, background))
    }

    /**
     * Same colors and lookup as `applyCheckmark`, drawn with the alternate check drawable.
     */
    fun applyCheckmarkAlt(view: ImageView, container: JsonNode) {
        val resolvedContainer = resolve(container)
        val colorString = resolvedContainer.path("checkmark_color").asText()
        val color = themeHelper.parseColor(colorString)
        val background = themeHelper.parseColor(resolvedContainer.path("background_color").asText())
        view.setImageDrawable(CheckDrawableAlt(color, background))
    }
}
