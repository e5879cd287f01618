/*
 * Holds a named task and its status. Gson maps it from JSON, and it travels between Android
 * components as a Parcelable.
 */
package com.privovio.data.models.notification

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Task(
    @SerializedName("name")
    val name: String?,
    @SerializedName("status")
    val status: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Task> {
        override fun createFromParcel(parcel: Parcel): Task {
            // Reads in the same order that writeToParcel writes, name then status, so swapping
            // either side would silently exchange the two fields.
            return Task(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Task?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        // Zero means the parcel carries no file descriptors.
        return 0
    }
}
