/*
 * Forwards each cached response's JSON downstream; null responses, or responses whose json is
 * null, emit nothing.
 */
package com.prirero.android.fragments

import common.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

internal class WriteValueCollector(
	private val collector: FlowCollector<String>
) : FlowCollector<CachedResponse?> {
	override suspend fun emit(value: CachedResponse?) {
		value?.json?.let { collector.emit(it) }
	}
}
