package com.prirero.android.models

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import com.prirero.android.helpers.Themer
import com.prirero.android.models.block.BlockType
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.RowRenderType

/**
 * The event's theme document: "default" holds the base styles, "navs" the overrides per nav type
 * ("eventslist_nav", ...), "rows" and "blocks" the styles per row and block type, and
 * "activation_screens" the activation pages. [isDefault] marks the app's built-in theme.
 */
class EventTheme(val themeData: JsonNode, val isDefault: Boolean) {

    @get:JvmName("defaultNode")
    val default: JsonNode
        get() = themeData.path("default")

    /** [default], as the callers name it too. */
    fun getDefault(): JsonNode = default

    val mNavs: JsonNode
        get() = themeData.path("navs")

    val activationScreens: JsonNode?
        get() = themeData.get("activation_screens")

    /** The default styles with the nav type's overrides merged over them. */
    fun getNav(navType: String?): JsonNode =
        Themer.mergeJson(default, if (navType == null) null else mNavs.path(navType)) ?: default

    fun getNav(navDoc: NavDoc?): JsonNode = getNav(navDoc?.navDirectionsType?.navString)

    /** The row type's style, then the nav's own row style for it, then the row's override. */
    fun getRow(type: RowRenderType, navTheme: JsonNode?, override: JsonNode?): JsonNode =
        getStyle("rows", type.rowType, navTheme, override)

    fun getRow(type: RowRenderType, navDoc: NavDoc?, override: JsonNode?): JsonNode =
        getRow(type, getNav(navDoc), override)

    /** The block type's style, then the nav's own block style for it, then the block's override. */
    fun getBlock(type: BlockType, navTheme: JsonNode?, override: JsonNode?): JsonNode =
        getStyle("blocks", type.typeString, navTheme, override)

    private fun getStyle(group: String, type: String?, navTheme: JsonNode?, override: JsonNode?): JsonNode =
        Themer.mergeAll(listOfNotNull(themeData.path(group).path(type), navTheme?.path(group)?.path(type), override))

    companion object {
        /** The built-in theme, with no styles of its own. */
        @JvmStatic
        /** The built-in theme: no colours of its own (each reader falls back to its default), an empty entry per screen group. */
        fun empty(): EventTheme = EventTheme(JsonNodeFactory.instance.objectNode().apply { putObject("activation_screens") }, true)
    }
}
