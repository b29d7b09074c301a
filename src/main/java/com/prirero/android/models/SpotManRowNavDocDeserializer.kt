package com.prirero.android.models

import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.deser.std.DelegatingDeserializer

/**
 * The deserializer of [SpotManRowNavDoc] rows: it wraps the default bean deserializer, which reads
 * the row, and is kept around it when Jackson contextualizes or resolves it.
 */
class SpotManRowNavDocDeserializer(defaultDeserializer: JsonDeserializer<*>) :
    DelegatingDeserializer(defaultDeserializer) {

    override fun newDelegatingInstance(newDelegatee: JsonDeserializer<*>): JsonDeserializer<*> =
        SpotManRowNavDocDeserializer(newDelegatee)

    companion object {
        private const val serialVersionUID = 1L
    }
}
