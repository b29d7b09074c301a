/*
 * Contract for reading and saving LockData, with optional per-save completion callbacks and a
 * listener receiving LockProperties updates.
 */
package app

import com.prirero.android.lock.data.LockProperties
import o.LockData

interface LockStore {
    fun config(): LockData

    fun setListener(listener: Listener?)

    fun save(config: LockData, callback: Callback?)

    interface Callback {
        fun onComplete()
    }

    interface Listener {
        fun onLockProperties(properties: LockProperties?)
    }
}
