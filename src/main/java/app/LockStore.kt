package app

import com.prirero.android.lock.data.LockProperties

interface LockStore {
    fun config(): LockConfig

    fun setListener(listener: Listener?)

    fun save(config: LockConfig, callback: Callback?)

    interface Callback {
        fun onComplete()
    }

    interface Listener {
        /**
         * Properties are nullable, so listeners must handle null.
         */
        fun onLockProperties(properties: LockProperties?)
    }
}
