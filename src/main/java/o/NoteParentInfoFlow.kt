/*
 * Turns an untyped upstream into a NoteParentInfo flow, converting each value through
 * NoteParentInfoCollector whenever collected.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteParentInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NoteParentInfoFlow(
    private val upstream: Flow<Any?>,
    private val typeReference: TypeReference<*>
) : Flow<NoteParentInfo> {
    override suspend fun collect(collector: FlowCollector<NoteParentInfo>) {
        // The reference is untyped, so callers must pass one resolving to NoteParentInfo, such as
        // NoteParentInfoType.
        upstream.collect(NoteParentInfoCollector(collector, typeReference))

    }
}
