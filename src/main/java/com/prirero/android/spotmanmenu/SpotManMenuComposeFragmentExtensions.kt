/*
 * Hands the fragment's navDoc to launchObservers on its view model.
 */
package com.prirero.android.spotmanmenu

import common.launchObservers
import kotlinx.coroutines.CoroutineScope

internal suspend fun SpotManMenuComposeFragment.stopViewOnCreate(scope: CoroutineScope) {
    viewModel.launchObservers(navDoc)
}
