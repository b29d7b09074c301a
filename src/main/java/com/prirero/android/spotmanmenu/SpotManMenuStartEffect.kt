package com.prirero.android.spotmanmenu

import kotlinx.coroutines.CoroutineScope

/** The menu's launch effect: starts the view model's observers for the fragment's nav doc. */
internal class SpotManMenuStartEffect(private val fragment: SpotManMenuComposeFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.stopViewOnCreate(scope)
    }
}
