/*
 * Adapts a flow of cached responses into a flow of their JSON strings by wrapping the downstream
 * collector in WriteValueCollector.
 */
package com.prirero.android.fragments

import common.CachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WriteValueFlow(private val flow: Flow<CachedResponse?>): Flow<String> {
	override suspend fun collect(collector: FlowCollector<String>) {
		return flow.collect(
			WriteValueCollector(collector)
		)
	}
}
