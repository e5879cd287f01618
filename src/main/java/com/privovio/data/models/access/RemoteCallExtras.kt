/*
 * Holds an optional activity id mapped by Gson from JSON, and makes it Parcelable. The parcel
 * holds that single string, and writeString and readString carry null through as well.
 */
package com.privovio.data.models.access

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RemoteCallExtras(
    @SerializedName(value = "activity_id") val activityId: String? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteCallExtras> = Creator()
    }

    class Creator : Parcelable.Creator<RemoteCallExtras> {
        override fun createFromParcel(source: android.os.Parcel) =
            RemoteCallExtras(
                activityId = source.readString(),
            )
        override fun newArray(size: Int): Array<RemoteCallExtras?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeString(activityId)
    }
}
