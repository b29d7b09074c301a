package blocks

import com.prirero.android.models.ds.SourceLoader

/** Marks the loader's source as consumed. */
internal suspend fun markConsumedFirst(loader: SourceLoader) {
    // Any exception thrown by markConsumed propagates unchanged to the caller.
    loader.markConsumed()
}
