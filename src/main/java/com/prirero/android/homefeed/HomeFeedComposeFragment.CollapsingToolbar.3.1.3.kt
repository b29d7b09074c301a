package com.prirero.android.homefeed

import kotlin.jvm.internal.Lambda

internal class HomeFeedComposeFragmentCollapsingToolbar3130(
    private val blocksStateHolder: HomeFeedComposeFragment.BlocksListStateHolder
) : Lambda<Unit>(1), (String) -> Unit {

    override fun invoke(query: String) {
        blocksStateHolder.query.value = query
    }
}
