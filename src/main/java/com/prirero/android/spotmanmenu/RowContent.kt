package com.prirero.android.spotmanmenu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.prirero.android.spotmanmenu.rows.HeaderRow
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.ProfileRow
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.spotmanmenu.rows.SyncRow
import com.prirero.android.spotmanmenu.rows.TabBarItemRow
import o.HeaderRowContent
import o.ProfileRowContent
import o.SpotManItemRowFor
import o.SyncRowContent
import o.TabBarRowContent

/**
 * A menu row drawn by its type's composable (o/MenuRows.kt), without its own divider (the list
 * draws [ListDivider] by the row's divider rules); [fixRoundedCornerRadius] rounds its corners.
 */
@Composable
fun Row.Content(onClick: () -> Unit, fixRoundedCornerRadius: Boolean) {
    Box(Modifier.clip(if (fixRoundedCornerRadius) RoundedCornerShape(8.dp) else RectangleShape)) {
        when (val row = this@Content) {
            is HeaderRow -> HeaderRowContent(row)
            is ItemRow -> SpotManItemRowFor(row, true, row.isSelected, onClick)
            is TabBarItemRow -> TabBarRowContent(row, true, row.isSelected, onClick)
            is ProfileRow -> ProfileRowContent(row, false, onClick, onClick)
            is SyncRow -> SyncRowContent(row, true, onClick)
        }
    }
}

/** The line between two menu rows; a tap on it does what [onClick] does. */
@Composable
fun ListDivider(onClick: () -> Unit) {
    Divider(Modifier.clickable(onClick = onClick).padding(start = 16.dp, end = 16.dp).alpha(0.1f), thickness = 1.dp)
}
