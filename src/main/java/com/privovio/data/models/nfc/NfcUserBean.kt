/*
 * Holds a card owner record mapped by Gson and written to a Parcel by hand as seven nullable
 * strings. writeToParcel and createFromParcel must keep the same field order, because CREATOR
 * reads the strings by position and passes them straight to the constructor in declaration order.
 */
package com.privovio.data.models.nfc

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The person a card belongs to (a worker or a visitor).
 */
data class NfcUserBean(
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("user_id") val userId: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("user_type") val userType: String? = null,
    @SerializedName("worker_id") val workerId: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(name)
        out.writeString(userId)
        out.writeString(avatar)
        out.writeString(userType)
        out.writeString(workerId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NfcUserBean> = object : Parcelable.Creator<NfcUserBean> {
            // Kotlin evaluates arguments left to right, so the seven reads fill firstName through
            // workerId in the order they were written.
            override fun createFromParcel(source: Parcel) = NfcUserBean(
                source.readString(), source.readString(), source.readString(), source.readString(),
                source.readString(), source.readString(), source.readString()
            )

            override fun newArray(size: Int): Array<NfcUserBean?> = arrayOfNulls(size)
        }
    }
}
