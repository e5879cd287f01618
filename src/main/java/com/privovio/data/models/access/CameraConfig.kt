/*
 * Holds one camera setting as four nullable strings that Gson reads from snake_case JSON keys, and
 * passes it between Android components as a Parcelable. The parcel constructor reads the strings
 * in the same order writeToParcel writes them, so the two must change together.
 */
package com.privovio.data.models.access

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CameraConfig(
    @SerializedName("device_id")
    val deviceId: String?,
    @SerializedName("key")
    val key: String?,
    @SerializedName("tag")
    val tag: String?,
    @SerializedName("value")
    val value: String?
) : Parcelable {
    /**
     * Null fields round-trip as null, since writeString and readString both carry null strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(deviceId)
            writeString(key)
            writeString(tag)
            writeString(value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CameraConfig> {
        override fun createFromParcel(parcel: Parcel): CameraConfig {
            return CameraConfig(parcel)
        }

        override fun newArray(size: Int): Array<CameraConfig?> {
            return arrayOfNulls(size)
        }
    }
}
