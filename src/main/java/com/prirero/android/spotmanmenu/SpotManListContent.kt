package com.prirero.android.spotmanmenu

import com.prirero.android.spotmanmenu.rows.Row
import o.`AndroidOverscrollKt$StretchOverscrollNonClippingLayer$1$1`

private class SpotManListContent(private val items: List<Row>,
                                 private val flag1: Boolean,
                                 private val flag2: Boolean,
                                 private val startIndex: Int,
                                 private val fragment: SpotManMenuComposeFragment) : ((`AndroidOverscrollKt$StretchOverscrollNonClippingLayer$1$1`) -> Unit) {

    override fun invoke(spotManList: `AndroidOverscrollKt$StretchOverscrollNonClippingLayer$1$1`) {
        // Keys are list positions, so remembered row state follows the index, not the row. Corners
        // are fixed only for a selected row that is alone or at startIndex.
        spotManList.itemsIndexed(items, key = { index, _ -> index }) { index, row ->
            row.Content(fragment.onItemClicked(index), fixRoundedCornerRadius = (items.size == 1 || index == startIndex) && row.isSelected)

            if (row.dividerDisplayRules.shouldDisplayDividerOrderedRow(index, items, flag1, flag2)) {
                // A divider click reports the same index as its row.
                ListDivider { fragment.onItemClicked(index) }
            }
        }
    }
}
