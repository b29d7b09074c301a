package com.prirero.android.spotmanmenu.rows

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode

/**
 * One row of the spot-man menu or of the offline home list. Rows are parsed from the event's
 * "items" maps (o.JsonRowCollector picks the subtype by the "type" value) or built from a row
 * nav doc (shared.SpotManRowFactory); each subtype writes its "type" back when converted to a map.
 */
sealed class Row {
    abstract val title: String
    abstract val id: String?
    abstract val rowThemeOverride: JsonNode

    /** The function URIs run when the row is tapped; null for rows that run none. */
    abstract val target: List<String>?

    /** Whether this is the menu's selected row: it shows dimmed and ignores taps. */
    @get:JsonIgnore
    var isSelected: Boolean = false

    /** When a divider shows under this row in a list. */
    @get:JsonIgnore
    val dividerDisplayRules: DividerDisplayRules get() = DividerDisplayRules
}

/** The spot-man menu's divider rule: item, tab and sync rows are divided from the next row, unless that is the sync row. */
object DividerDisplayRules {
    fun shouldDisplayDividerOrderedRow(index: Int, items: List<Row>, isOnline: Boolean, showInitials: Boolean): Boolean {
        val row = items[index]
        val divided = row is ItemRow || row is TabBarItemRow || row is SyncRow
        return divided && index != items.lastIndex && items[index + 1] !is SyncRow
    }
}

/** A section header: only its title shows. */
@JsonIgnoreProperties(ignoreUnknown = true)
class HeaderRow(
    @param:JsonProperty("title") @get:JsonProperty("title") override val title: String = "",
    @param:JsonProperty("_id") @get:JsonProperty("_id") override val id: String? = null,
    @param:JsonProperty("row_theme") @get:JsonProperty("row_theme")
    override val rowThemeOverride: JsonNode = MissingNode.getInstance(),
) : Row() {
    @get:JsonIgnore
    override val target: List<String>? get() = null

    @get:JsonProperty("type")
    val type: String get() = "header"
}

/** A plain menu item: title, icon, badge, and the functions its tap runs. */
@JsonIgnoreProperties(ignoreUnknown = true)
class ItemRow(
    @param:JsonProperty("title") @get:JsonProperty("title") override val title: String = "",
    @param:JsonProperty("badge") @get:JsonProperty("badge") val badge: String? = null,
    @param:JsonProperty("img") @get:JsonProperty("img") val imgUrl: String? = null,
    @param:JsonProperty("_id") @get:JsonProperty("_id") override val id: String? = null,
    @param:JsonProperty("target") @get:JsonProperty("target") override val target: List<String>? = null,
    @param:JsonProperty("row_theme") @get:JsonProperty("row_theme")
    override val rowThemeOverride: JsonNode = MissingNode.getInstance(),
    @param:JsonProperty("available_offline") @get:JsonProperty("available_offline")
    val availableOffline: Boolean = false,
) : Row() {
    @get:JsonProperty("type")
    val type: String get() = "item"
}

/** A bottom bar tab shown as a row (offline home); tapping it selects the tab by its title. */
@JsonIgnoreProperties(ignoreUnknown = true)
class TabBarItemRow(
    @param:JsonProperty("title") @get:JsonProperty("title") override val title: String = "",
    @param:JsonProperty("badge") @get:JsonProperty("badge") val badge: String? = null,
    @param:JsonProperty("img") @get:JsonProperty("img") val imgUrl: String? = null,
    @param:JsonProperty("actions") @get:JsonProperty("actions")
    val actions: List<Map<String, Any?>> = emptyList(),
    @param:JsonProperty("_id") @get:JsonProperty("_id") override val id: String? = null,
    @param:JsonProperty("row_theme") @get:JsonProperty("row_theme")
    override val rowThemeOverride: JsonNode = MissingNode.getInstance(),
    @param:JsonProperty("available_offline") @get:JsonProperty("available_offline")
    val availableOffline: Boolean = false,
) : Row() {
    @get:JsonIgnore
    override val target: List<String>? get() = null

    @get:JsonProperty("type")
    val type: String get() = "tab_bar_item"
}

/** The signed-in user's row: avatar (or initials), subtitle and background image. */
@JsonIgnoreProperties(ignoreUnknown = true)
class ProfileRow(
    @param:JsonProperty("title") @get:JsonProperty("title") override val title: String = "",
    @param:JsonProperty("background") @get:JsonProperty("background") val backgroundUrl: String? = null,
    @param:JsonProperty("subtitle") @get:JsonProperty("subtitle") val subtitle: String = "",
    @param:JsonProperty("img") @get:JsonProperty("img") val imgUrl: String? = null,
    @param:JsonProperty("disable_user_photo") @get:JsonProperty("disable_user_photo")
    val avatarDisabled: Boolean = false,
    @param:JsonProperty("badge") @get:JsonProperty("badge") val badge: String? = null,
    @param:JsonProperty("_id") @get:JsonProperty("_id") override val id: String? = null,
    @param:JsonProperty("target") @get:JsonProperty("target") override val target: List<String>? = null,
    @param:JsonProperty("row_theme") @get:JsonProperty("row_theme")
    override val rowThemeOverride: JsonNode = MissingNode.getInstance(),
) : Row() {
    @get:JsonProperty("type")
    val type: String get() = "profile"
}

/** The sync row: its item and the time of the last update. */
@JsonIgnoreProperties(ignoreUnknown = true)
class SyncRow(
    @param:JsonProperty("title") @get:JsonProperty("title") override val title: String = "",
    @param:JsonProperty("img") @get:JsonProperty("img") val imgUrl: String? = null,
    @param:JsonProperty("last_update") @get:JsonProperty("last_update") val lastUpdateDate: String = "",
    @param:JsonProperty("_id") @get:JsonProperty("_id") override val id: String? = null,
    @param:JsonProperty("row_theme") @get:JsonProperty("row_theme")
    override val rowThemeOverride: JsonNode = MissingNode.getInstance(),
) : Row() {
    @get:JsonIgnore
    override val target: List<String>? get() = null

    @get:JsonProperty("type")
    val type: String get() = "sync"
}
