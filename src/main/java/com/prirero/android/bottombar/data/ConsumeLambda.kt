/*
 * Ignores the received value and only marks the loader as consumed.
 */
package com.prirero.android.bottombar.data

import com.prirero.android.models.ds.SourceLoader

internal
class ConsumeLambda(
    private val loader: SourceLoader
) {
    suspend operator fun invoke(value: Any?) {
        loader.markConsumed()
    }
}
