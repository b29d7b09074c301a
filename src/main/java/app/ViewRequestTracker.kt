/*
 * Tracks the current request of a View. obtainDisposable hands out a ViewDisposable and records
 * it, so isStale can tell whether a given disposable is still the current one. Reattaching the
 * view marks a restart, which lets the next main-thread obtainDisposable reuse the existing
 * disposable. dispose clears the record and schedules the delegate's write on the main dispatcher.
 */
package app

import android.view.View
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

public class ViewRequestTracker constructor(private val view: View) : View.OnAttachStateChangeListener {

    @JvmField
    public var requestDelegate: coil.request.ViewTargetRequestDelegate? = null

    private var timing: ViewDisposable? = null

    private var job: Job? = null

    private var isRestarting: Boolean = false

    @Synchronized
    public fun isStale(timing: ViewDisposable): Boolean {
        return timing !== this.timing
    }

    @Synchronized
    public fun obtainDisposable(deferred: Deferred<RequestResult>): ViewDisposable {
        val timing = this.timing
        // Reuse the current disposable when the view was reattached and this runs on the main thread.
        if (timing != null && ThreadChecks.isMainThread() && isRestarting) {
            isRestarting = false
            timing.deferred = deferred
            return timing
        }
        // A new disposable cancels any pending dispose job, so that job cannot later run the write
        // and clear requestDelegate.
        job?.cancel()
        job = null
        val new = ViewDisposable(view, deferred)
        this.timing = new
        return new
    }

    @Synchronized
    public fun dispose() {
        job?.cancel()
        // Dispatchers.Main.immediate runs the block inline when dispose is already called on the
        // main thread.
        job = GlobalScope.launch(Dispatchers.Main.immediate) {
            requestDelegate?.write()
            requestDelegate = null
        }
        timing = null
    }

    public override fun onViewAttachedToWindow(view: View) {
        val delegate = requestDelegate ?: return
        isRestarting = true
        delegate.read.AudioAttributesCompatParcelizer(delegate.RemoteActionCompatParcelizer)
    }

    public override fun onViewDetachedFromWindow(view: View) {
        requestDelegate?.write()
    }
}
