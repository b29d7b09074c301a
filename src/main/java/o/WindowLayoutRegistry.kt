/*
 * A single shared registry fans window layout updates from one optional backend out to listeners
 * registered per activity. The backend registers an activity when that activity's first listener
 * arrives and unregisters it when its last one leaves. Each registration keeps the last info it
 * received, so a later listener for the same activity gets that info straight away. Adding and
 * removing run under the companion lock, while backend callbacks walk the copy-on-write list
 * without it. With no backend, a new listener gets an empty layout at once and is not stored.
 */
package o

import android.app.Activity
import android.content.Context
import androidx.window.layout.SidecarCompat
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class WindowLayoutRegistry(private val backend: WindowBackend?) : LayoutInfoSource {

    /**
     * Copy-on-write lets the callback iterate while listeners are added or removed on other
     * threads.
     */
    private val listeners = CopyOnWriteArrayList<ListenerRegistration>()

    class ListenerRegistration(
        val activity: Activity,
        val executor: Executor,
        val consumer: ValueConsumer<WindowLayout.WindowLayoutInfo>
    ) {
        var lastInfo: WindowLayout.WindowLayoutInfo? = null
    }

    companion object {
        @Volatile
        private var instance: WindowLayoutRegistry? = null
        private val lock = ReentrantLock()

        @JvmStatic
        fun getOrCreate(context: Context): WindowLayoutRegistry = instance ?: lock.withLock {
            instance ?: WindowLayoutRegistry(createSidecarWrapper(context)).also { instance = it }
        }

        /**
         * A backend is returned only when the read version is at least
         * SidecarVersion.minimumVersion() and the check on the new SidecarCompat passes; a null
         * version, a failed check or any Throwable gives null.
         */
        private fun createSidecarWrapper(context: Context): WindowBackend? {
            return try {
                var imp = false
                val extensionVersion = SidecarCompat.IconCompatParcelizer.read()
                if (extensionVersion != null) imp = extensionVersion.compareVersion(SidecarVersion.minimumVersion()) >= 0

                if (imp) {
                    val sidecarExt = SidecarCompat(context)
                    if (sidecarExt.RemoteActionCompatParcelizer()) {
                        return sidecarExt
                    }
                }
                null
            } catch (t: Throwable) {
                null
            }
        }
    }

    init {
        // The callback is registered once per registry, and none is registered when the backend is
        // null.
        backend?.registerLayoutChangeCallback(LayoutChangeCallbackImpl())
    }

    override fun addListener(activity: Activity, executor: Executor, consumer: ValueConsumer<WindowLayout.WindowLayoutInfo>): Unit = lock.withLock {
        val backendImp = backend
        if (backendImp == null) {
            consumer.accept(WindowLayout.WindowLayoutInfo(emptyList()))
            return
        }
        // This is checked before adding, so the new entry does not count itself.
        val hasListeners = listeners.any { it.activity == activity }
        val listenerRegistration = ListenerRegistration(activity, executor, consumer)
        listeners.add(listenerRegistration)
        if (hasListeners) {
            // The cached info is copied from the first earlier registration for this activity, if
            // it has received any, and delivered on the new listener's executor.
            listeners.firstOrNull { activity == it.activity }?.lastInfo?.also { lastInfo ->
                listenerRegistration.lastInfo = lastInfo
                listenerRegistration.executor.execute {
                    listenerRegistration.consumer.accept(lastInfo)
                }
            }

        } else {
            backendImp.register(activity)
        }
    }

    override fun removeListener(consumer: ValueConsumer<WindowLayout.WindowLayoutInfo>): Unit = lock.withLock {
        if (backend == null) {
            return
        }
        // Consumers are matched by identity, so a consumer registered for several activities is
        // removed from all of them.
        val activitiesToBeRemoved = listeners.filter { it.consumer === consumer }
        listeners.removeAll(activitiesToBeRemoved)
        // This runs after removal, so the check in unregister sees only the listeners that remain.
        activitiesToBeRemoved.forEach { unregister(it.activity) }
    }

    private fun unregister(activity: Activity) {
        // The backend stays registered for this activity while any other listener for it remains.
        if (listeners.any { it.activity == activity }) {
            return
        }
        backend?.unregister(activity)
    }

    inner class LayoutChangeCallbackImpl : WindowBackend.LayoutChangeCallback {
        override fun onWindowLayoutChanged(activity: Activity, info: WindowLayout.WindowLayoutInfo) {
            listeners.forEach { listenerRegistration ->
                if (listenerRegistration.activity == activity) {
                    // The info is cached on every registration for the activity, so a listener
                    // added later can be primed with it.
                    listenerRegistration.lastInfo = info
                    listenerRegistration.executor.execute {
                        listenerRegistration.consumer.accept(info)
                    }
                }
            }
        }
    }
}
