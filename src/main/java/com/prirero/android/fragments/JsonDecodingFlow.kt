/*
 * Turns a flow of JSON strings into lists of maps by passing each string to JsonDecodingCollector
 * with the given type reference, lazily on collect.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonDecodingFlow(
	private val flow: Flow<String>,
	private val typeReference: TypeReference<List<Map<String, Any?>>>
): Flow<List<Map<String, Any?>>> {
	override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
		return flow.collect(JsonDecodingCollector(collector, typeReference))
	}
}
