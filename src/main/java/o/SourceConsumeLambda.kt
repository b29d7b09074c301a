package o

import com.prirero.android.models.ds.SourceLoader

/**
 * Marks the source of [loader] as consumed.
 */
class SourceConsumeLambda(private val loader: SourceLoader) {

    /**
     * The emitted value is ignored; each emission marks the loader's source consumed.
     */
    suspend operator fun invoke(value: Any?) {
        loader.markConsumed()
    }
}
