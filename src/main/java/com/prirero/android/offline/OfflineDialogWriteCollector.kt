package com.prirero.android.offline

import kotlinx.coroutines.flow.FlowCollector
import common.OfflineStatus

// Passes on only the Online status to the wrapped collector.
class OfflineDialogWriteCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any status other than Online is dropped, so nothing is emitted for it.
        if (value == OfflineStatus.Online)
            collector.emit(value)
    }
}
