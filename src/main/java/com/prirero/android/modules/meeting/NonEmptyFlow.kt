/*
 * Wraps a Flow of CharSequence so that each collect call passes its emissions through
 * NonEmptyFlowCollector, which drops null and empty values.
 */
package com.prirero.android.modules.meeting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonEmptyFlow(private val flow: Flow<CharSequence>) : Flow<CharSequence> {
    override suspend fun collect(collector: FlowCollector<CharSequence>) {
        flow.collect(NonEmptyFlowCollector(collector))
    }
}
