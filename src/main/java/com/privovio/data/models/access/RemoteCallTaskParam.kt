/*
 * Carries optional extras and a request id, mapped from JSON by Gson and passed between Android
 * components as a Parcelable. The writer and CREATOR must handle the same fields in the same
 * order.
 */
package com.privovio.data.models.access

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RemoteCallTaskParam(
    @SerializedName("extras")
    val extras: RemoteCallExtras? = null,
    @SerializedName("request_id")
    val requestId: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading int flag of 0 for null and 1 otherwise tells the reader whether extras data
        // follows.
        if (extras == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            extras.writeToParcel(parcel, flags)
        }
        parcel.writeString(requestId)
    }

    companion object CREATOR : Parcelable.Creator<RemoteCallTaskParam> {
        override fun createFromParcel(parcel: Parcel): RemoteCallTaskParam {
            // The flag is read first, and extras are parsed only when it is nonzero.
            return RemoteCallTaskParam(
                if (parcel.readInt() == 0) null else RemoteCallExtras.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RemoteCallTaskParam?> {
            return arrayOfNulls(size)
        }
    }
}
