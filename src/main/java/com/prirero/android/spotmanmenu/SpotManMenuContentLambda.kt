package com.prirero.android.spotmanmenu

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composer
import o.NodeLocal

/**
 * Lays out the menu: the background colour comes from the theme's "content_view" entry
 * (Background4) of the provided node, the content slot uses [SpotManMenuBottomBarLambda].
 */
class SpotManMenuContentLambda(
    private val fragment: SpotManMenuComposeFragment
) : Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        i: Int
    ) {
        // As in the other lambdas, matching flags while skipping leave the previous layout in
        // place.
        if ((i and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // This remembered listener is the one the content slot receives as its
            // OnSpotManMenuListener.
            val listener = rememberScaffoldState(composer)
            // The node must be a JsonNode supplied by SpotManMenuRootLambda; anything else or null
            // makes the cast throw. An ARGB of 0xFF336699 becomes 0xFF33669900000000 below.
            val contentViewArgb = Themer.backgroundColor(
                "content_view",
                composer.consume(NodeLocal.get()) as JsonNode,
                ContrastModeColor.Background4
            )
            // ARGB colour moved into the upper 32 bits of the colour value
            val backgroundColor = Color(contentViewArgb.toULong() shl 32)
            Scaffold(
                null,
                listener,
                null,
                null,
                composableLambda(composer, -1974618400, true, SpotManMenuContentInnerLambda(fragment)),
                null,
                0,
                false,
                null,
                false,
                null,
                0.0f,
                0L,
                0L,
                0L,
                backgroundColor,
                0L,
                composableLambda(composer, 1443165627, true, SpotManMenuBottomBarLambda(fragment, listener)),
                composer,
                24576,
                12582912,
                98285
            )
        }
    }
}
