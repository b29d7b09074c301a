/*
 * Forwards a consume call to the supplied loader's markConsumed.
 */
package com.prirero.android.fragments

import com.prirero.android.models.ds.SourceLoader

class BlockSourceConsumer(private val loader: SourceLoader) {
    fun consume() {
        loader.markConsumed()
    }
}
