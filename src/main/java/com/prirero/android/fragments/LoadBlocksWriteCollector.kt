package com.prirero.android.fragments

import common.CachedResponse as TextHolder
import kotlinx.coroutines.flow.FlowCollector

class LoadBlocksWriteCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as TextHolder?)?.text?.let { collector.emit(it) }
    }
}
