/*
 * Marks the given loader as consumed, with no other effect.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.models.ds.SourceLoader

internal fun consumeLoader(
    loader : SourceLoader
) {
    loader.markConsumed()
}
