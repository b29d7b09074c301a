/*
 * Forwards to the given loader's markConsumed from a suspending context.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.models.ds.SourceLoader

suspend fun markLoaderConsumed(loader: SourceLoader) {
    loader.markConsumed()
}
