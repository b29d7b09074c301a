package o

import android.content.Context
import io.reactivex.Observable
import java.util.concurrent.Callable

/**
 * Emits the loaded batch as an observable, or an empty observable when nothing was loaded.
 */
class BatchObservableCallable(private val loader: BatchRequestLoader, private val context: Context, private val attributes: RequestAttributes, private val batchIndex: Int) : Callable<Any> {
    /**
     * A null batch becomes an empty Observable, so callers receive an Observable and never null.
     */
    override fun call(): Any = loader.loadBatch(attributes, batchIndex)
        ?.let { batch -> Observable.fromIterable(batch) as Any }
        ?: Observable.empty<Any>()
}
