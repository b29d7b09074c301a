/*
 * Records values bound through the SupportSQLiteProgram interface into a list by their 1-based
 * position, without running any statement. The companion functions are separate from the binding
 * side and share no state with it. They read the current event from an EventRepository and turn
 * the list under its menu or bottom bar "items" key into typed rows. The class of each row is
 * chosen by the entry's "type" field.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.spotmanmenu.rows.HeaderRow
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.ProfileRow
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.spotmanmenu.rows.SyncRow
import com.prirero.android.spotmanmenu.rows.TabBarItemRow
import com.prirero.android.utils.ObjectMapperFactory
import core.EventRepository

/**
 * Collects bound values by their 1-based position and parses the menu and bottom bar rows of the current event.
 */
class JsonRowCollector : androidx.sqlite.db.SupportSQLiteProgram {

    @JvmField
    var values: MutableList<Any?> = mutableListOf()

    /**
     * Maps position 1 to list index 0 and pads the list with nulls up to the target slot. For
     * example, with an empty list and position 3, i is 2, so the loop adds three nulls and slot 2
     * is then overwritten. Position 0 or below gives a negative index, and the assignment then
     * throws.
     */
    private fun setAt(index: Int, value: Any?) {
        val i = index - 1
        if (i >= values.size) {
            var size = values.size
            while (size <= i) {
                values.add(null)
                ++size
            }
        }
        values[i] = value
    }

    override fun close() {}

    override fun bindBlob(position: Int, value: ByteArray) {
        setAt(position, value)
    }

    override fun bindDouble(position: Int, value: Double) {
        setAt(position, value)
    }

    override fun bindLong(position: Int, value: Long) {
        setAt(position, value)
    }

    override fun bindNull(position: Int) {
        setAt(position, null)
    }

    override fun bindString(position: Int, value: String) {
        setAt(position, value)
    }

    /**
     * Empties the whole list, so the next bind pads again from the start.
     */
    override fun clearBindings() {
        values.clear()
    }

    companion object {
        @JvmStatic
        fun parseMenuRows(provider: EventRepository): List<Row>? {
            // Returns null, not an empty list, when there is no current event or no "items" key.
            // An "items" value that is not a list yields an empty list.
            val currentEvent: PrireRoEvent = provider.currentEvent ?: return null
            val menuRows = currentEvent.menuItems["items"] ?: return null

            // Entries whose type matches none of the known kinds are dropped by mapNotNull. An
            // entry that is not a map makes the cast throw.
            return (menuRows as? List<Any?>)?.mapNotNull { parseRow(it as MutableMap<String, Any?>) } ?: listOf()
        }

        @JvmStatic
        fun parseBottomBarRows(provider: EventRepository): List<Row>? {
            val currentEvent: PrireRoEvent = provider.currentEvent ?: return null
            val bottomBarItems = currentEvent.bottomBarItems["items"] ?: return null

            return (bottomBarItems as? List<Any?>)?.mapNotNull { parseRow(it as MutableMap<String, Any?>) } ?: listOf()
        }

        /**
         * The "type" string selects the row class, and Jackson's convertValue maps the entry's
         * keys onto that class's fields. A new mapper is created for every row, and a missing type
         * returns null.
         */
        private fun parseRow(row: MutableMap<String, Any?>): Row? {
            return when (row["type"]) {
                "header" -> {
                    ObjectMapperFactory.create().convertValue(
                            row, object : TypeReference<HeaderRow>() {}
                    )
                }
                "tab_bar_item" -> {
                    ObjectMapperFactory.create().convertValue(
                            row, object : TypeReference<TabBarItemRow>() {}
                    )
                }
                "profile" -> {
                    ObjectMapperFactory.create().convertValue(
                            row, object : TypeReference<ProfileRow>() {}
                    )
                }
                "item" -> {
                    ObjectMapperFactory.create().convertValue(
                            row, object : TypeReference<ItemRow>() {}
                    )
                }
                "sync" -> {
                    ObjectMapperFactory.create().convertValue(
                            row, object : TypeReference<SyncRow>() {}
                    )
                }
                else -> null
            }
        }
    }
}
