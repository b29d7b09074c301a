/*
 * Packs two float coordinates into one Long and reads each coordinate back from it. It also nests
 * listener callbacks for lifecycle, items, errors, memory trimming and lock-field changes, and a
 * reporter for tagged events.
 */
package o

import com.prirero.android.lock.data.LockFieldType

internal interface PositionCodec {
    fun pack(x: Float, y: Float): Long

    fun unpackX(position: Long): Float

    fun unpackY(position: Long): Float
    interface Listener {

        fun onStart()

        fun onStop()

        fun onItemReceived()

        fun onError(message: String?)

        fun onTrimMemory()

        fun onFieldChanged(fieldType: LockFieldType, name: String)
    }

    interface Reporter {
        fun report(tag: String, description: String?, eventName: String?)
    }
}
