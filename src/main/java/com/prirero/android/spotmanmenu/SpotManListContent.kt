/*
 * Fills a lazy list with one item per row, keyed by position. Each row draws with the fragment's
 * click handler for its index, and a divider, when shown, invokes that same handler.
 */
package com.prirero.android.spotmanmenu

import com.prirero.android.spotmanmenu.rows.Row
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed

private class SpotManListContent(private val items: List<Row>,
                                 private val flag1: Boolean,
                                 private val flag2: Boolean,
                                 private val startIndex: Int,
                                 private val fragment: SpotManMenuComposeFragment) : ((LazyListScope) -> Unit) {

    override fun invoke(spotManList: LazyListScope) {
        // Keys are indexes, so an item's key follows its position rather than the row it holds.
        spotManList.itemsIndexed(items, key = { index, _ -> index }) { index, row ->
            row.Content(fragment.onItemClicked(index), fixRoundedCornerRadius = (items.size == 1 || index == startIndex) && row.isSelected)

            if (row.dividerDisplayRules.shouldDisplayDividerOrderedRow(index, items, flag1, flag2)) {
                ListDivider { fragment.onItemClicked(index)() }
            }
        }
    }
}
