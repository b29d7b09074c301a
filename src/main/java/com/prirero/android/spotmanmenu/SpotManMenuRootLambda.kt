package com.prirero.android.spotmanmenu

import com.fasterxml.jackson.databind.JsonNode
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import o.DefaultsHolder
import o.DefaultsLocal
import o.LocalsProvider
import o.NodeLocal
import o.SizeModifierPair

/**
 * Provides the current defaults and the given [node] to the menu composition,
 * which is built by [SpotManMenuOuterLambda].
 */
class SpotManMenuRootLambda(
    private val node: JsonNode,
    private val fragment: SpotManMenuComposeFragment
) : Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        i: Int
    ) {
        if ((i and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // SpotManMenuContentLambda reads the node through NodeLocal, so it relies on this pair
            // being provided.
            val localLocalNodeArr = arrayOf(
                SizeModifierPair(DefaultsLocal.get(), DefaultsHolder.current(), true),
                SizeModifierPair(NodeLocal.get(), this.node, true)
            )
            // Both locals reach everything composed by SpotManMenuOuterLambda.
            LocalsProvider.provideLocals(
                localLocalNodeArr,
                composableLambda(composer, -1959549851, true, SpotManMenuOuterLambda(fragment)),
                composer,
                56
            )
        }
    }
}
