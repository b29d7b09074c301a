/*
 * Declares four contracts. The first covers a timed operation that can be started, stopped,
 * queried for elapsed time and updated with progress values. The others are a callback contract
 * and a view contract for a lock screen that submits three PIN strings. The last is a companion
 * holding a device identity (a uuid and a name) that is saved as one semicolon-joined string and
 * read back from it.
 */
package o

import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType

import java.util.UUID

interface RumResourceKind {
    fun start()

    fun getElapsedTime(): Long

    fun stop()

    fun update(elapsed: Long, total: Long, fraction: Float)

    interface  LockCallbacks {
        fun submit(
            platformPIN: String,
            pin_new: String,
            pin_confirm: String
        )

        fun start()
    }

    interface LockView {
        fun showConfirmNewPasswordHint(hint: String)
        fun clearErrors()
        fun showError(error_field: LockFieldType, error_msg: String)
        fun hide()
        fun showTitle(title: String)
        fun showSubtitle(subtitle: String)
        fun showNewPasswordHint(hintText: String)
        fun showOldPasswordHint(hintText: String)
        fun showKeyboard(from: LockType)
        fun showToastMessage(message: String)
    }

    class  Companion {
        private val separator = ";"
        @JvmField
        var uuid: String
        @JvmField
        var name: String

        /**
         * A fresh identity pairs a random UUID with the device name.
         */
        constructor() {
            uuid = UUID.randomUUID().toString()
            name = DeviceUtils.deviceName()
        }

        /**
         * Expects the text that toString produces. A null string throws RuntimeException, and text
         * with no semicolon leaves one part, so split[1] throws IndexOutOfBoundsException.
         */
        constructor(persistedString: String?) {
            if (persistedString == null) {
                throw RuntimeException("String is NULL!")
            } else {
                // trailing empty parts are dropped, as String.split does
                val split = persistedString.split(separator).dropLastWhile { it.isEmpty() }
                uuid = split[0]
                name = split[1]
            }
        }

        /**
         * A uuid "abc" and a name "Tab" give "abc;Tab", and the String constructor splits that
         * back into the same two fields.
         */
        override fun toString(): String {
            return uuid + separator + name
        }
    }
}
