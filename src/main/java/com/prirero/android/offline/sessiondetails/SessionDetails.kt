/*
 * Carries one session's details through an Android Parcel, writing fields in a fixed order that
 * the Parcel constructor reads back in the same order, so the two must change together. The
 * optional Boolean travels as a presence flag then its value, and tags as a count then one
 * serialized entry each.
 */
package com.prirero.android.offline.sessiondetails

import android.os.Parcel
import android.os.Parcelable
import com.prirero.android.models.agenda.RegularAgendaRowInfo

data class SessionDetails(
    val id: String?,
    val title: String?,
    val date: String?,
    val hours: String?,
    val location: String?,
    val isUserRegistered: Boolean?,
    val description: String?,
    val speakers: List<String>?,
    val tags: List<RegularAgendaRowInfo.Tag>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readString(),
        parcel.createStringArrayList(),
        mutableListOf<RegularAgendaRowInfo.Tag>().apply {
            // Reads exactly the count written by writeToParcel, casting each serialized entry back
            // to a tag.
            repeat(parcel.readInt()) {
                add(parcel.readSerializable() as RegularAgendaRowInfo.Tag)
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(date)
        parcel.writeString(hours)
        parcel.writeString(location)
        // The presence flag makes false go out as 1 then 0 and null as a single 0, and the reader
        // skips the second int when it sees 0.
        parcel.writeInt(isUserRegistered?.let { 1 } ?: 0)
        isUserRegistered?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeString(description)
        parcel.writeStringList(speakers)
        parcel.writeInt(tags.size)
        tags.forEach {
            parcel.writeSerializable(it)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SessionDetails> {
            override fun createFromParcel(parcel: Parcel): SessionDetails = SessionDetails(parcel)

            override fun newArray(size: Int): Array<SessionDetails?> = arrayOfNulls(size)
        }
    }
}
