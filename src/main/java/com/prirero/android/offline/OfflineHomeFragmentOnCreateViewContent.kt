/*
 * Composes the offline home screen inside the app theme by building a scaffold from the passed
 * event, user and state values plus this fragment, then invoking it.
 */
package com.prirero.android.offline

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import common.ViewUtils.Localizer
import o.AppTheme
import o.OfflineHomeState

@Composable
internal fun OfflineHomeFragment.OnCreateViewContent(
    useBlocks: Boolean,
    apiKey: Localizer,
    eventId: Long,
    eventTimeZoneOffset: Long,
    offlineHomeState: OfflineHomeState,
    userId: Long,
    personId: Long,
    eventBundle: ComposeView
) {
    // A back press closes the whole host activity, and does nothing if the fragment has no
    // activity.
    BackHandler { activity?.finish() }
    AppTheme {
        OfflineHomeFragmentScaffold(
            useBlocks,
            apiKey,
            eventId,
            eventTimeZoneOffset,
            offlineHomeState,
            userId,
            personId,
            this@OnCreateViewContent,
            eventBundle
        )()
    }
}
