/*
 * Delegates to the loader's markConsumed and adds no logic of its own.
 */
package com.prirero.android.fragments

import com.prirero.android.models.ds.SourceLoader

internal suspend inline fun SessionsNavLoadMarkConsumed(
    state: SourceLoader
) {
    state.markConsumed()
}
