/*
 * Connects the window extensions layout component to app callbacks and shares a single component
 * listener per activity among any number of callbacks. The first registration for an activity
 * creates a consumer and attaches it to the component. Later callbacks for that activity join the
 * existing consumer. Each incoming layout info is translated, cached and sent to every callback of
 * that consumer, and a newly added callback gets the cached value immediately. Unregistering
 * removes the callback and detaches the consumer once it has no callbacks left. An outer lock
 * guards both maps, and each consumer's own lock guards its callback set and cache.
 */
package o

import android.app.Activity
import androidx.window.extensions.layout.WindowLayoutComponent
import androidx.window.extensions.layout.WindowLayoutInfo
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock
import java.util.function.Consumer
import kotlin.concurrent.withLock

class WindowLayoutComponentBackend(private val component: WindowLayoutComponent) : LayoutInfoBackend {
    private val lock = ReentrantLock()
    private val consumers = mutableMapOf<Activity, LayoutConsumer>()
    /**
     * Reverse index so that unregistering can find the activity, and through it the consumer, from
     * the callback alone.
     */
    private val activityByCallback = mutableMapOf<LayoutCallback<LayoutModels.LayoutInfo>, Activity>()

    override fun registerLayoutListener(activity: Activity, executor: Executor, callback: LayoutCallback<LayoutModels.LayoutInfo>) {
        lock.withLock {
            val consumer = consumers[activity]
            if (consumer != null) {
                consumer.addCallback(callback = callback)
                activityByCallback[callback] = activity
            } else {
                val newConsumer = LayoutConsumer(activity = activity)
                consumers[activity] = newConsumer
                activityByCallback[callback] = activity
                newConsumer.addCallback(callback = callback)
                // The listener is attached only after the callback is in the set, so the first
                // layout info reaches it.
                component.addWindowLayoutInfoListener(activity, newConsumer)
            }
        }
    }

    override fun unregisterLayoutListener(callback: LayoutCallback<LayoutModels.LayoutInfo>) {
        lock.withLock {
            // A callback that was never registered, or was already removed, returns without side
            // effects.
            val activity = activityByCallback.remove(callback) ?: return
            val consumer = consumers[activity] ?: return
            consumer.callbacksLock.withLock {
                consumer.callbacks.remove(callback)
            }
            if (consumer.callbacks.isEmpty()) {
                component.removeWindowLayoutInfoListener(consumer)
                // Drop the detached consumer so a later registration attaches a new listener.
                consumers.remove(activity)
            }
        }
    }

    private class LayoutConsumer(
        private val activity: Activity
    ) : Consumer<WindowLayoutInfo> {
        private var windowLayoutInfo: LayoutModels.LayoutInfo? = null
        val callbacksLock = ReentrantLock()
        val callbacks = mutableSetOf<LayoutCallback<LayoutModels.LayoutInfo>>()

        override fun accept(value: WindowLayoutInfo) {
            callbacksLock.withLock {
                windowLayoutInfo = LayoutInfoAdapter.translate(activity, value)
                callbacks.forEach { callback -> callback.onChanged(windowLayoutInfo!!) }
            }
        }

        fun addCallback(callback: LayoutCallback<LayoutModels.LayoutInfo>) {
            callbacksLock.withLock {
                val cachedInfo = windowLayoutInfo
                // Null until the first accept call, so callbacks added earlier wait for the next
                // update.
                if (cachedInfo != null) {
                    callback.onChanged(cachedInfo)
                }
                callbacks.add(callback)
            }
        }
    }
}
