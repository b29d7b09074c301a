/*
 * Suspend wrapper that marks the wrapped source loader as consumed.
 */
package com.prirero.android.fragments

import com.prirero.android.models.ds.SourceLoader

class SourceLoaderMarkConsumed(private val loader: SourceLoader) {
    suspend fun consume() {
        loader.markConsumed()
    }
}
