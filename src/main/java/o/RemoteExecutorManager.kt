package o

import core.EventRepository as NoOpUserInfoProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/** The [ExecutorManager] that calls [api] for the user of [provider] and broadcasts results. */
class RemoteExecutorManager(
    private val provider: NoOpUserInfoProvider,
    private val api: RemoteExecutorApi,
    private val broadcasts: LocalBroadcastManager
) : ExecutorManager
