/*
 * Provides a LiveData that forwards each set value at most once, plus a long-click listener for
 * event list rows. setValue and clear raise the pending flag. The wrapper installed by observe
 * atomically lowers that flag before forwarding, so only the first wrapper to run passes the value
 * on. clearPending lowers the flag without any delivery.
 */
package o

import android.view.View
import com.prirero.android.eventlist.data.EventRowInfo
import java.util.concurrent.atomic.AtomicBoolean
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import o.LogFacade

// Each value set is handed to at most one observer wrapper, once.
class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            LogFacade.warn("Multiple observers registered but only one will be notified of changes.")
        }

        super.observe(owner, Observer<T> { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    override fun setValue(t: T?) {
        pending.set(true)
        super.setValue(t)
    }

    fun clear() {
        // Raising the flag before posting null means the observer is handed null once.
        pending.set(true)
        super.setValue(null)
    }

    /** Marks the current value as delivered, so no observer gets it. */
    fun clearPending() {
        pending.set(false)
    }
}

class EventRowLongClickListener(
        private val handler: EventListAdapter,
        private val index: Int,
        private val eventRowInfo: EventRowInfo
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        // The adapter's boolean is returned unchanged and tells Android whether the long click was
        // consumed.
        return handler.onRowLongClick(eventRowInfo, v)
    }

}
