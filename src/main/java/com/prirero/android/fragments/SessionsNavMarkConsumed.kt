/*
 * Suspending wrapper that asks the given source loader to mark its data consumed.
 */
package com.prirero.android.fragments

import com.prirero.android.models.ds.SourceLoader

class SessionsNavMarkConsumed(private val loader: SourceLoader) {
    suspend operator fun invoke() {
        loader.markConsumed()
    }
}
