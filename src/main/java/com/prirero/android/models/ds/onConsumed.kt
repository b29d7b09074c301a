package com.prirero.android.models.ds

/**
 * Extension to mark the `SourceLoader` as consumed
 */
suspend fun SourceLoader.onConsumed(value: Any?) {
    // The value is ignored; only the loader is marked consumed.
    markConsumed()
}
