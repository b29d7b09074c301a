/*
 * Marks a source loader as consumed by delegating to its markConsumed method.
 */
package com.prirero.android.fragments

import com.prirero.android.models.ds.SourceLoader

private suspend inline fun ListNavFragmentLoadMarkConsumed(loader: SourceLoader) {
    loader.markConsumed()
}
