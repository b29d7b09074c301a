package com.prirero.android.offline

import kotlinx.coroutines.flow.FlowCollector
import app.ConnectionState

// Passes on only the Connected state to the wrapped collector.
class OfflineDialogWriteCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any state other than Connected is dropped, so nothing is emitted for it.
        if (value == ConnectionState.Connected)
            collector.emit(value)
    }
}
