package com.prirero.android.models.block.common.select.data

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/**
 * One item of a select block: its id is the block's input value, its title is shown.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SelectableContent(var id: String = "", var title: String = "") : Parcelable, Serializable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SelectableContent> {
        override fun createFromParcel(source: Parcel) =
            SelectableContent(source.readString().orEmpty(), source.readString().orEmpty())

        override fun newArray(size: Int) = arrayOfNulls<SelectableContent>(size)
    }
}
