package com.prirero.android.offline

import androidx.compose.runtime.Composable
import o.AppTheme
import o.BackPressHandler
import o.Banner
import o.ClientModel
import o.OfflineHomeState

@Composable
internal fun OfflineHomeFragment.OnCreateViewContent(
    useBlocks: Boolean,
    apiKey: ClientModel.Client,
    eventId: Long,
    eventTimeZoneOffset: Long,
    offlineHomeState: OfflineHomeState,
    userId: Long,
    personId: Long,
    eventBundle: Banner
) {
    // Back press finishes the whole host activity. If the fragment is detached, activity is null
    // and nothing happens.
    BackPressHandler { activity?.finish() }
    AppTheme {
        // The fragment itself is passed as the receiver, after the three ids.
        OfflineHomeContent(
            useBlocks,
            apiKey,
            eventId,
            eventTimeZoneOffset,
            offlineHomeState,
            userId,
            personId,
            this@OnCreateViewContent,
            eventBundle
        )
    }
}
