package com.prirero.android.spotmanmenu

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import androidx.compose.runtime.Composable
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.ui.graphics.Color
import o.LocalNavTheme

/**
 * Lays out the menu: the background colour comes from the theme's "content_view" entry
 * (Background4) of the provided node, the content slot uses [SpotManMenuBottomBarLambda].
 */
class SpotManMenuContentLambda(
    private val fragment: SpotManMenuComposeFragment
) {

    @Composable
    operator fun invoke() {
            // This remembered listener is the one the content slot receives as its
            // OnSpotManMenuListener.
            val listener = rememberScaffoldState()
            // The node must be a JsonNode supplied by SpotManMenuRootLambda; anything else or null
            // makes the cast throw. An ARGB of 0xFF336699 becomes 0xFF33669900000000 below.
            val contentViewArgb = Themer.backgroundColor(
                "content_view",
                LocalNavTheme.current as JsonNode,
                ContrastModeColor.Background4
            )
            // ARGB colour moved into the upper 32 bits of the colour value
            val backgroundColor = Color(contentViewArgb.toULong() shl 32)
            Scaffold(
                scaffoldState = listener,
                snackbarHost = { SpotManMenuContentInnerLambda(fragment)(it) },
                backgroundColor = backgroundColor,
                content = { SpotManMenuBottomBarLambda(fragment, listener)(it) }
            )
    }
}
