/*
 * Holds a door's floor, building and door names and IDs, all nullable, which Gson reads from
 * snake_case JSON keys, and passes them between Android components as a Parcelable. Parcel fields
 * carry no names, so the constructor and writeToParcel match only by position.
 */
package com.privovio.data.models.access

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Location(
    @SerializedName("floor_name")
    val floorName: String?,
    @SerializedName("building_id")
    val buildingId: String?,
    @SerializedName("building_name")
    val buildingName: String?,
    @SerializedName("door_name")
    val doorName: String?,
    @SerializedName("door_id")
    val doorId: String?,
    @SerializedName("floor_id")
    val floorId: String?
) : Parcelable {
    /**
     * Reads the six strings in declaration order, matching writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Reordering these writes without changing the constructor would shift values into the wrong
     * fields, for example putting buildingName into buildingId.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(floorName)
            writeString(buildingId)
            writeString(buildingName)
            writeString(doorName)
            writeString(doorId)
            writeString(floorId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Location> {
        override fun createFromParcel(parcel: Parcel): Location {
            return Location(parcel)
        }

        override fun newArray(size: Int): Array<Location?> {
            return arrayOfNulls(size)
        }
    }
}
