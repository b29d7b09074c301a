/*
 * Turns a flow of JSON strings into a flow of maps by wrapping each downstream collector in a
 * MapDecodingCollector that parses strings with typeReference.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Parses [flow]'s JSON string emissions into maps. */
class MapDecodingFlow(
    private val flow: Flow<*>,
    private val typeReference: TypeReference<Map<String, Any?>>
) : Flow<Map<String, Any?>> {
    override suspend fun collect(collector: FlowCollector<Map<String, Any?>>) {
        // Each collect call collects the upstream flow again, and any emission that is not a
        // String fails the cast.
        flow.collect(
            collector = MapDecodingCollector(
                collector = collector,
                typeReference = typeReference
            )
        )
    }
}
