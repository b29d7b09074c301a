package com.prirero.android.contentupdates

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.domain.db.PrireRoDB
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import o.FeatureFlagProvider as DeviceProvider
import o.LogClient
import core.EventRepository as NoOpUserInfoProvider
import o.ScrollableViewTracker

/**
 * The app's [ContentUpdateManager]: it is running between [start] and [stop] (while the app is in
 * the foreground). The server API it follows ([ContentChangeService]) has no calls in this code,
 * so no update is emitted yet.
 */
class ContentUpdateManagerImpl(
    private val provider: NoOpUserInfoProvider,
    private val viewTracker: ScrollableViewTracker,
    private val broadcasts: LocalBroadcastManager,
    private val scope: CoroutineScope,
    private val service: ContentChangeService,
    private val db: PrireRoDB,
    private val deviceProvider: DeviceProvider,
    private val logClient: LogClient
) : ContentUpdateManager {

    private val translationUpdates = MutableSharedFlow<Unit>()

    override val translationsUpdateFlow: Flow<Unit> = translationUpdates

    private val contentUpdates = MutableSharedFlow<ContentUUIDs>()

    override val contentUpdatesFlow: Flow<ContentUUIDs> = contentUpdates

    @Volatile
    var isRunning = false
        private set

    override fun start(force: Boolean) {
        isRunning = true
    }

    override fun stop() {
        isRunning = false
    }
}
