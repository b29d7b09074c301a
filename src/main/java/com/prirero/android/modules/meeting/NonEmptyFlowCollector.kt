/*
 * Forwards an emitted value to the wrapped collector only when it is a non-null, non-empty
 * CharSequence.
 */
package com.prirero.android.modules.meeting

import kotlinx.coroutines.flow.FlowCollector

class NonEmptyFlowCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast assumes that T is a CharSequence, so emitting any other type throws
        // ClassCastException here.
        if (!(value as CharSequence?).isNullOrEmpty()) {
            collector.emit(value)
        }
    }
}
