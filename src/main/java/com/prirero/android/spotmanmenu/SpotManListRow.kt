/*
 * Serves as the item content of a lazy menu list. Each position's row is cast from items and
 * passed to the composable for its type, together with click handlers built from the row, the
 * current Context and the fragment. Tab bar rows and unknown types draw nothing.
 */
package com.prirero.android.spotmanmenu

import android.content.Context
import com.prirero.android.spotmanmenu.rows.HeaderRow
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.ProfileRow
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.spotmanmenu.rows.SyncRow
import com.prirero.android.spotmanmenu.rows.TabBarItemRow
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import o.HeaderRowContent
import o.ProfileRowContent
import o.SpotManItemRowFor
import o.SyncRowContent

/**
 * Renders the menu row at an index, choosing the view by the row's type.
 */
class SpotManListRow(
  private val items: List<Any?>,
  private val rows: List<Any?>,
  private val isOnline: Boolean,
  private val isProfileEnabled: Boolean,
  private val changedFlags: Int,
  private val fragment: SpotManMenuComposeFragment
) {
  @Composable
  operator fun invoke(scope: LazyItemScope, position: Int) {
    val index = position
    run {
      // Throws ClassCastException if an entry in items is not a Row.
      val row = items[index] as Row
      // Last row of the list, or the row right before a sync row.
      val idValue = !(index != rows.lastIndex && rows[index + 1] !is SyncRow)
      val context: Context = LocalContext.current

      when (row) {
        is HeaderRow -> {
          HeaderRowContent(row)
        }
        is ItemRow -> {
          // Example: offline with availableOffline false gives true, while being online always
          // gives false.
          val idValueI = !isOnline && !row.availableOffline
          val idValueItem = SpotManListItemClick(row, context)
          SpotManItemRowFor(row, idValue, idValueI, idValueItem)
        }
        is ProfileRow -> {
          val rowLocal = row
          val interiorLocal = isProfileEnabled
          val context2 = SpotManListProfileClick(row, context)
          val openEventsListFunction = SpotManListOpenEvents(fragment)
          ProfileRowContent(rowLocal, interiorLocal, context2, openEventsListFunction)
        }
        is SyncRow -> {
          // Shares idValue with item rows: a sync row that is last in rows gets true, and index +
          // 1 is never read for it.
          SyncRowContent(row, idValue, SpotManListSyncClick(fragment))
        }
        is TabBarItemRow -> {
        }
        else -> {
        }
      }
    }
  }
}
