/*
 * Holds a dialog outcome that can be parcelled, tagged with a random UUID so a copy marked handled
 * through asHandled keeps the same identity as the result it came from. writeToParcel writes the
 * UUID as a Serializable and then handled as an int, and DialogResultCreator reads them back in
 * that same order.
 */
package com.prirero.android.ui.videocall

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

data class DialogResult(
    private val uuid: UUID = UUID.randomUUID(),
    val handled: Boolean = false
) : Parcelable {
    companion object {
        @JvmStatic
        fun asHandled(result: DialogResult) = DialogResult(uuid = result.uuid, handled = true)

        @JvmField
        val CREATOR: Parcelable.Creator<DialogResult> = DialogResultCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(uuid)
        parcel.writeInt(if (handled) 1 else 0)
    }

    class DialogResultCreator : Parcelable.Creator<DialogResult> {
        /**
         * The reads must follow the order writeToParcel used (UUID first, then the int). Any
         * nonzero int becomes true.
         */
        override fun createFromParcel(parcel: Parcel): DialogResult {
            return DialogResult(
                uuid = parcel.readSerializable() as UUID,
                handled = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DialogResult?> {
            return arrayOfNulls(size)
        }
    }
}
