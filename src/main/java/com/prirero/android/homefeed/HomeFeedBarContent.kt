package com.prirero.android.homefeed

import com.fasterxml.jackson.databind.node.NullNode
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.actions.NavigationBarAction
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.material.Scaffold
import o.HomeFeedUiState

class HomeFeedBarContent(
    private val node: JsonNode?,
    private val action: NavigationBarAction?,
    private val fragment: HomeFeedComposeFragment,
    private val name: HomeFeedUiState,
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder,
) {

    @Composable
    operator fun invoke() {
        run {
            // The button is NavigationBarContent, which shows nothing when the action is null.
            val topBar: @Composable () -> Unit = { NavigationBarContent(action, fragment)() }
            // The background comes from the "view" entry of the node, with
            // ContrastModeColor.Background4 also passed to Themer.
            val backgroundColor: Int = Themer.backgroundColor("view", node ?: NullNode.instance, ContrastModeColor.Background4)
            // The list content goes in the last lambda slot and the button in the floating action
            // button's slot.
            Scaffold(
                floatingActionButton = topBar,
                backgroundColor = Color(backgroundColor.toULong() shl 32),
                content = { padding -> fragment.CollapsingToolbar(holder) { BlocksListItem(name, holder, fragment)(padding) } },
            )
        }
    }
}
