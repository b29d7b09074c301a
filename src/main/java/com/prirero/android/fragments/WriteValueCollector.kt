package com.prirero.android.fragments

import common.CachedResponse as StoredDocument
import kotlinx.coroutines.flow.FlowCollector

internal class WriteValueCollector(
	private val collector: FlowCollector<String>
) : FlowCollector<StoredDocument?> {
	/**
	 * Null documents and documents without JSON are dropped, never forwarded downstream.
	 */
	override suspend fun emit(value: StoredDocument?) {
		value?.json?.let { collector.emit(it) }
	}
}
