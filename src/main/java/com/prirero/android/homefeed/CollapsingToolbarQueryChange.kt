/*
 * Forwards each new toolbar query string into the shared holder's query state as is, without
 * trimming or checks.
 */
package com.prirero.android.homefeed

import kotlin.jvm.internal.Lambda

internal class CollapsingToolbarQueryChange(
    private val blocksStateHolder: HomeFeedComposeFragment.BlocksListStateHolder
) : Lambda<Unit>(1), (String) -> Unit {

    override fun invoke(query: String) {
        blocksStateHolder.query.value = query
    }
}
