/*
 * Suspending wrapper that asks the given loader to mark itself consumed.
 */
package core

import com.prirero.android.models.ds.SourceLoader

suspend fun markConsumed(loader: SourceLoader) {
    loader.markConsumed()
}
