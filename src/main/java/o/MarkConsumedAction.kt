/*
 * Suspending callable whose only action is to ask the loader to mark itself consumed.
 */
package o

import com.prirero.android.models.ds.SourceLoader

class MarkConsumedAction(private val loader: SourceLoader) {
    suspend operator fun invoke() {
        loader.markConsumed()
    }
}
