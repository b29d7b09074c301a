package com.prirero.android.homefeed

import com.fasterxml.jackson.databind.node.NullNode
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.actions.NavigationBarAction
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composer
import common.HomeFeedState
import common.IconCache
import common.ScrollingLogic

class HomeFeedBarContent(
    private val node: JsonNode?,
    private val action: NavigationBarAction?,
    private val fragment: HomeFeedComposeFragment,
    private val name: HomeFeedState,
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The top bar is NavigationBarContent, which shows nothing when the action is null.
            val topBar = IconCache.composableLambda(composer, 1118172463, NavigationBarContent(action, fragment))
            // The background comes from the "view" entry of the node, with
            // ContrastModeColor.Background4 also passed to Themer.
            val backgroundColor: Int = Themer.backgroundColor("view", node ?: NullNode.instance, ContrastModeColor.Background4)
            // The list content goes in the last lambda slot and the top bar in the sixth; most
            // other slots are null, zero or false.
            ScrollingLogic.layout(
                null,
                null,
                null,
                null,
                null,
                topBar,
                0,
                false,
                null,
                false,
                null,
                0.0f,
                0L,
                0L,
                0L,
                Color(backgroundColor.toULong() shl 32),
                0L,
                IconCache.composableLambda(composer, 835143077, BlocksListItem(name, holder, fragment)),
                composer,
                196608,
                12582912,
                98271,
            )
        }
    }
}
