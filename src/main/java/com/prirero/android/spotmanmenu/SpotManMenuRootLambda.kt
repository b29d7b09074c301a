package com.prirero.android.spotmanmenu

import com.fasterxml.jackson.databind.JsonNode
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.NavigationThemeColorProvider
import o.LocalMenuStyle
import o.LocalNavTheme

/**
 * Provides the current defaults and the given [node] to the menu composition,
 * which is built by [SpotManMenuOuterLambda].
 */
class SpotManMenuRootLambda(
    private val node: JsonNode,
    private val fragment: SpotManMenuComposeFragment
) {

    @Composable
    operator fun invoke() {
            // SpotManMenuContentLambda reads the node through LocalNavTheme, so it relies on this pair
            // being provided.
            val localLocalNodeArr = arrayOf(
                LocalMenuStyle provides NavigationThemeColorProvider(),
                LocalNavTheme provides this.node
            )
            // Both locals reach everything composed by SpotManMenuOuterLambda.
            CompositionLocalProvider(
                *localLocalNodeArr
            ) { SpotManMenuOuterLambda(fragment)() }
    }
}
