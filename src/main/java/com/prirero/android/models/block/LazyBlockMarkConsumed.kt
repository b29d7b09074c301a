/*
 * Wraps the loader's markConsumed call as a suspending step with no result.
 */
package com.prirero.android.models.block

import com.prirero.android.models.ds.SourceLoader

class LazyBlockMarkConsumed(private val loader: SourceLoader) {
    suspend fun run() {
        loader.markConsumed()
    }
}
