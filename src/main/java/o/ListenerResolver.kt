/*
 * Resolves a callback-to-future adapter by wrapping the stored request and completer in a
 * DialogListener and adding it to the registry's callbacks unless an equal one is already present.
 * The nested ItemIterator walks IndexedItems from index zero up to count.
 */
package o

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzef

class ListenerResolver : CallbackToFutureAdapter.Resolver<Any>, zzef {
    @JvmField
    var request: CaptureTask.Request? = null
    @JvmField
    var registry: CaptureCallbacks.Registry? = null

    constructor(request: CaptureTask.Request?, registry: CaptureCallbacks.Registry?) {
        this.request = request
        this.registry = registry
    }

    /**
     * Leaves request and registry null, so registry must be set before attachCompleter runs.
     */
    internal constructor()

    /**
     * Throws if registry is null; the returned string serves as the future's debug label.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any>): Any? {
        val request = this.request
        val registry = this.registry
        val callback = DialogListener(request, completer)
        // Registers the callback only once
        if (!registry!!.callbacks.contains(callback)) {
            registry.callbacks.add(callback)
        }
        return "submitStillCapture"
    }

    class ItemIterator(private val items: IndexedItems) : Iterator<Any?> {
        private var index = 0

        override fun hasNext(): Boolean {
            return this.index < this.items.count()
        }

        override fun next(): Any? {
            return this.items.itemAt(this.index++)
        }
    }
}
