package com.prirero.android.fragments.conversation

import com.prirero.android.models.ds.SourceLoader

/**
 * Marks the data of the given [SourceLoader] as consumed.
 */
class LoadDefault9Lambda(
    private val loader: SourceLoader
) : suspend (Any?) -> Unit {
    /**
     * The incoming value is ignored; each call marks the loader consumed.
     */
    override suspend fun invoke(value: Any?) {
        loader.markConsumed()
    }
}
