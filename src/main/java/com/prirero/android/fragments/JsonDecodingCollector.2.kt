package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import core.EventRepository as LocalDataSource
import kotlinx.coroutines.flow.FlowCollector

class JsonDecodingCollector(
	private val collector: FlowCollector<List<Map<String, Any?>>>,
	private val typeReference: TypeReference<List<Map<String, Any?>>>
):FlowCollector<String> {
	/**
	 * A malformed JSON string makes readValue throw, which ends collection of the whole flow.
	 */
	override suspend fun emit(value: String) {
		collector.emit(LocalDataSource.mapper().readValue(value, typeReference))
	}
}
