/*
 * Describes a PDF to load by id, url, name and a cacheable flag, and passes it between Android
 * components through a Parcel that is read back in the same order it was written.
 */
package com.prirero.android.pdf.loading

import android.os.Parcel
import android.os.Parcelable

data class PDFDocument @JvmOverloads constructor(
    @JvmField val id: String,
    @JvmField val url: String,
    @JvmField val name: String,
    @JvmField val cacheable: Boolean = true
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(url)
        parcel.writeString(name)
        // Stored as 1 or 0; reading treats any nonzero value as true.
        parcel.writeInt(if (cacheable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PDFDocument> {
        override fun createFromParcel(parcel: Parcel): PDFDocument {
            // Throws NullPointerException if the parcel holds null here.
            val id = parcel.readString()!!
            val url = parcel.readString()!!
            val name = parcel.readString()!!
            val cacheable = parcel.readInt() != 0
            return PDFDocument(id, url, name, cacheable)
        }

        override fun newArray(size: Int): Array<PDFDocument?> {
            return arrayOfNulls(size)
        }
    }
}
