package app

import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.spotmanmenu.rows.ItemRow

/**
 * Tells which menu rows and bottom-nav items work offline; fetchSettings suspends, so it may do slow work.
 */
interface NavigationItemFilter {
    fun isRowAvailableOffline(row: ItemRow): Boolean

    fun isItemAvailableOffline(item: BottomNavItem): Boolean

    suspend fun fetchSettings(eventId: String): Map<String, Any?>?
}
