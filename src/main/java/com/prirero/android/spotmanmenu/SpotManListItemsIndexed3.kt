package com.prirero.android.spotmanmenu

import android.content.Context
import androidx.fragment.app.strictmode.FragmentStrictMode
import com.prirero.android.spotmanmenu.rows.HeaderRow
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.ProfileRow
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.spotmanmenu.rows.SyncRow
import com.prirero.android.spotmanmenu.rows.TabBarItemRow
import kotlin.jvm.internal.Intrinsics
import androidx.compose.runtime.ComposerKt as `IntrinsicMeasureBlocks$HorizontalMinWidth$1$2`
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt as `SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPostFling$1`
import o.SpotManRowViews

/**
 * Renders the menu row at an index, choosing the view by the row's type.
 */
class SpotManListItemsIndexed3(
  private val items: List<Any?>,
  private val rows: List<Any?>,
  private val isOnline: Boolean,
  private val isProfileEnabled: Boolean,
  private val changedFlags: Int,
  private val fragment: SpotManMenuComposeFragment
) : Function4<Any?, Any?, Any?, Any?, Any?> {
  override operator fun invoke(scope: Any?, position: Any?, composerArg: Any?, changedArg: Any?): Any? {
    val itemScope = scope as FragmentStrictMode.IconCompatParcelizer
    val index = (position as Number).toInt()
    val composer = composerArg as Composer
    val changed = (changedArg as Number).toInt()

    var index2 = if ((changed and 0xe) == 0) (if (composer.changed(itemScope)) 4 else 2) or changed else changed
    if ((changed and 0x70) == 0) {
      index2 = index2 or (if (composer.changed(index)) 32 else 16)
    }

    if ((index2 and 0x2db) != 146 || !composer.skipping) {
      val tracer = `IntrinsicMeasureBlocks$HorizontalMinWidth$1$2`.read
      if (tracer != null && tracer.IconCompatParcelizer()) {
        Intrinsics.checkNotNullParameter("androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:179)", "")
      }

      val row = items[index] as Row
      // Last row of the list, or the row right before a sync row.
      val idValue = !(index != rows.lastIndex && rows[index + 1] !is SyncRow)
      val context = composer.consume(
        `SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPostFling$1`.write() as androidx.compose.runtime.CompositionLocal
      ) as Context

      when (row) {
        is HeaderRow -> {
          composer.startReplaceableGroup(188793340)
          SpotManRowViews.HeaderRowView(row, composer, 8)
          composer.endReplaceableGroup()
        }
        is ItemRow -> {
          composer.startReplaceableGroup(188793409)
          val idValueI = !isOnline && !row.availableOffline
          val idValueItem = SpotManListInner121(row, context)
          SpotManRowViews.ItemRowView(row, idValue, idValueI, idValueItem, composer, 8)
          composer.endReplaceableGroup()
        }
        is ProfileRow -> {
          composer.startReplaceableGroup(188793800)
          val rowLocal = row
          val interiorLocal = isProfileEnabled
          val context2 = SpotManListInner122(row, context)
          val openEventsListFunction = SpotManListInner123(fragment)
          val visibleLocal = composer
          val index5 = ((changedFlags shr 6) and 0x70) or 8
          SpotManRowViews.ProfileRowView(rowLocal, interiorLocal, context2, openEventsListFunction, visibleLocal, index5)
          composer.endReplaceableGroup()
        }
        is SyncRow -> {
          composer.startReplaceableGroup(188794381)
          SpotManRowViews.SyncRowView(row, idValue, SpotManListInner124(fragment), composer, 8)
          composer.endReplaceableGroup()
        }
        is TabBarItemRow -> {
          composer.startReplaceableGroup(188794488)
          composer.endReplaceableGroup()
        }
        else -> {
          composer.startReplaceableGroup(188794597)
          composer.endReplaceableGroup()
        }
      }
    } else {
      composer.skipToGroupEnd()
    }

    return Unit
  }
}
