package com.prirero.android.activation.data

import android.os.Parcel
import android.os.Parcelable
import com.prirero.android.models.ActivationInfo
import java.io.Serializable

/**
 * The answer to an email activation request: the [token] the emailed PIN is checked with, whether
 * an account is created, and the [form] fields still to be filled (empty when there are none).
 * It travels to the form screen in the arguments, hence Parcelable.
 */
class DsEmailActivationResponse(
    val token: String = "",
    val email: String = "",
    val createAccount: Boolean = false,
    val form: HashMap<String, ActivationInfo.Field> = HashMap()
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
        dest.writeString(email)
        dest.writeInt(if (createAccount) 1 else 0)
        dest.writeSerializable(form)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DsEmailActivationResponse> {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        override fun createFromParcel(source: Parcel): DsEmailActivationResponse = DsEmailActivationResponse(
            source.readString() ?: "",
            source.readString() ?: "",
            source.readInt() == 1,
            (source.readSerializable() as? HashMap<String, ActivationInfo.Field>) ?: HashMap()
        )

        override fun newArray(size: Int): Array<DsEmailActivationResponse?> = arrayOfNulls(size)
    }
}
