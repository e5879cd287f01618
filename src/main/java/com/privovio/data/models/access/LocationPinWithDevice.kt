/*
 * Groups a location ID with a mutable list of device IDs and a lastPinTime value. It is parcelled
 * as a string, then a string list, then a long.
 */
package com.privovio.data.models.access

import android.os.Parcel
import android.os.Parcelable

data class LocationPinWithDevice(
    val locationId: String,
    val deviceIds: MutableList<String>,
    val lastPinTime: Long,
) : Parcelable {
    /**
     * The !! calls throw NullPointerException if the parcel holds a null string or list where
     * these non-null properties expect values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readLong(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(locationId)
            writeStringList(deviceIds)
            writeLong(lastPinTime)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LocationPinWithDevice> {
        override fun createFromParcel(parcel: Parcel): LocationPinWithDevice =
            LocationPinWithDevice(parcel)

        override fun newArray(size: Int): Array<LocationPinWithDevice?> = arrayOfNulls(size)
    }
}
