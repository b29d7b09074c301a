/*
 * Marks the given source loader as consumed by handing the call to it.
 */
package o

import com.prirero.android.models.ds.SourceLoader

suspend fun SourceMarkConsumedAction(loader: SourceLoader) {
    loader.markConsumed()
}
