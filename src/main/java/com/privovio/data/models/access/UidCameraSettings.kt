/*
 * Wraps a nullable flag for whether a package camera exists, parcelled as one or two ints so that
 * null survives the round trip.
 */
package com.privovio.data.models.access

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UidCameraSettings constructor(
    @SerializedName("has_package_camera")
    val hasPackageCamera: Boolean? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null writes a single 0, true writes 1 then 1, and false writes 1 then 0, so the reader
        // checks the first int before reading a second.
        hasPackageCamera?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<UidCameraSettings> {
        override fun createFromParcel(parcel: Parcel): UidCameraSettings {
            return UidCameraSettings(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<UidCameraSettings?> {
            return arrayOfNulls(size)
        }
    }
}
