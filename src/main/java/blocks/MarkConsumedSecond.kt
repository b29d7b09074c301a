/*
 * Marks the given loader's source as consumed by delegating to its markConsumed call.
 */
package blocks

import com.prirero.android.models.ds.SourceLoader

internal suspend fun markConsumedSecond(loader: SourceLoader) {
    loader.markConsumed()
}
