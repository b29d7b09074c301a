package com.prirero.android.offline

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.ConnectionState

/**
 * Re-emits only the Connected states of the wrapped flow, once per collection.
 */
class OfflineDialogWrite(private val flow: Flow<ConnectionState>) : Flow<ConnectionState> {
    override suspend fun collect(collector: FlowCollector<ConnectionState>) {
        flow.collect(OfflineDialogWriteCollector(collector))
    }
}
