/*
 * Exposes the loader's markConsumed call as a suspending action.
 */
package com.prirero.android.fragments

import com.prirero.android.models.ds.SourceLoader

class SourceConsumeAction(private val loader: SourceLoader) {
    suspend fun consume() {
        loader.markConsumed()
    }
}
