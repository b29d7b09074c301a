/*
 * Marks the given loader as consumed; callable only from a coroutine or another suspend function.
 */
package com.prirero.android.fragments

import com.prirero.android.models.ds.SourceLoader

suspend fun consumeSource(loader: SourceLoader) {
    loader.markConsumed()
}
