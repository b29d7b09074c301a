package com.prirero.android.offline

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import common.OfflineStatus

/**
 * Re-emits only the Online statuses of the wrapped flow, once per collection.
 */
class OfflineDialogWrite(private val flow: Flow<OfflineStatus>) : Flow<OfflineStatus> {
    override suspend fun collect(collector: FlowCollector<OfflineStatus>) {
        flow.collect(OfflineDialogWriteCollector(collector))
    }
}
