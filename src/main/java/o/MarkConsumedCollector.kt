package o

import com.prirero.android.models.ds.SourceLoader

/**
 * Each call reaches markConsumed; the argument is ignored.
 */
class MarkConsumedCollector(
    private val loader: SourceLoader,
) : suspend (Any?) -> Unit {
    override suspend operator fun invoke(value: Any?) {
        loader.markConsumed()
    }
}
