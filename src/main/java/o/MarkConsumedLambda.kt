/*
 * Each invocation calls markConsumed on the held loader.
 */
package o

import com.prirero.android.models.ds.SourceLoader

class MarkConsumedLambda(
    private val loader: SourceLoader
) {
    operator fun invoke() {
        loader.markConsumed()
    }
}
