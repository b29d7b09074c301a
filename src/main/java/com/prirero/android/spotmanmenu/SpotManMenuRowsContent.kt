package com.prirero.android.spotmanmenu

import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.spotmanmenu.rows.Row
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyListState
import o.UiState

/**
 * Content lambda for the menu screen, called with the composer and an Int of flags. It draws a
 * spinner while loading and the rows when present. Then it either draws the syncing overlay and
 * launches the sync block, or launches the non-syncing block.
 */
internal class SpotManMenuRowsContent(private val fragment: SpotManMenuComposeFragment, private val scope: CoroutineScope, private val borderInfo: LazyListState, private val rowsState: androidx.compose.runtime.State<UiState<List<Row>>>) {
    @Composable
    operator fun invoke() {
        run {
            // Show loading spinner if loading
            if (rowsState.value.loading)
                // Loading does not hide the list, so the spinner and the rows can both appear in
                // one pass.
                with(fragment) { CenteredProgressIndicator() }

            // Read once so the null check and the SpotManList call see the same list. The
            // rowsState.value reads for first and second are separate reads.
            val list = rowsState.value.data
            if (list != null)
            // Show the list of options on the menu
                with(fragment) { SpotManList(list, borderInfo, rowsState.value.isOnline, rowsState.value.shouldShowUserInitials) }

            // While syncing, show an overlay with a progress indicator and the syncing label
            if (rowsState.value.syncing) {
                val scope2 = scope
                // The block is rebuilt only when borderInfo changes, and is launched once per
                // key rather than on each pass.
                val it = remember(borderInfo) {
                    SpotManMenuComposeFragmentLambdaSync(borderInfo)
                }
                LaunchedEffect(borderInfo) {
                    @Suppress("UNCHECKED_CAST")
                    scope2.launch(block = it as suspend CoroutineScope.() -> Unit)
                }

                // Outer layout node
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // Inner card node holding the indicator and the label
                // The 8.0f corner value is built again for the card background below. Changing one
                // without the other gives the shadow and the card different shapes.
                val shadowModifier = Modifier.shadow(8.dp, RoundedCornerShape(8.dp), false)
                // Outside the default appearance the card takes the contrast helper's Background2
                // color, while the label below uses Foreground1 under the same test.
                val cardColor = if (fragment.contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                    // Packs the Int color into the upper 32 bits of a Long with the lower half
                    // zero, so 0xFF112233 becomes 0xFF11223300000000. Sign extension from toLong()
                    // on a negative Int is shifted out, so colors with alpha of 0x80 or more pack
                    // the same way.
                    Color((fragment.contrastModeHelper.getColor(ContrastModeColor.Background2).toLong() shl 32).toULong())
                } else {
                    Color.White
                }
                val columnModifier = shadowModifier.background(cardColor, RoundedCornerShape(8.dp)).padding(24.dp)
                Column(columnModifier, Arrangement.Top, Alignment.CenterHorizontally) {
                // Progress indicator in the theme color
                val themeColor: Int = Themer.backgroundColor()
                // Same packing as the card color: the theme Int goes into the upper 32 bits.
                CircularProgressIndicator(color = Color((themeColor.toLong() shl 32).toULong()))

                // Syncing label below the indicator
                val syncingText = fragment.trHelper.translate("sync.syncing")
                val textColor = if (fragment.contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                    Color((fragment.contrastModeHelper.getColor(ContrastModeColor.Foreground1).toLong() shl 32).toULong())
                } else {
                    Color.Black
                }
                Text(syncingText, Modifier.padding(top = 16.dp), color = textColor)
                }
                }
            } else {
                val scope3 = scope
                val it2 = remember(borderInfo) {
                    // When not syncing, only this block is launched, under the same caching and
                    // launch-once-per-key rules as the syncing branch, and no overlay is drawn.
                    SpotManMenuComposeFragmentLambdaNotSyncing(borderInfo)
                }
                LaunchedEffect(borderInfo) {
                    @Suppress("UNCHECKED_CAST")
                    scope3.launch(block = it2 as suspend CoroutineScope.() -> Unit)
                }
            }
        }
    }
}
