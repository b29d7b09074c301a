package app

import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.spotmanmenu.rows.ItemRow

/**
 * Filters menu rows and bottom-nav items; loadValues suspends, so it may do slow work.
 */
interface NavigationItemFilter {
    fun acceptsItemRow(itemRow: ItemRow): Boolean

    fun acceptsBottomNavItem(bottomNavItem: BottomNavItem): Boolean

    suspend fun loadValues(key: String): Map<String, Any>
}
