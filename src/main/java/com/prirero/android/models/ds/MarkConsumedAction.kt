/*
 * Invocable action that ignores its argument and marks the loader consumed.
 */
package com.prirero.android.models.ds

internal class MarkConsumedAction(private val loader: SourceLoader) {
    suspend operator fun invoke(@Suppress("UNUSED_PARAMETER") _unused: Any?) {
        loader.markConsumed()
    }
}
