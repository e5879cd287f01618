/*
 * Holds a lock rule type and an optional endTimeInterval from JSON. A marker int lets the nullable
 * Long travel through a parcel.
 */
package com.privovio.data.models.access

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LockRule(
    @SerializedName("type")
    val type: String?,
    @SerializedName("end_time_interval")
    val endTimeInterval: Long?
) : Parcelable {
    /**
     * The marker comes first, and 0 means no long follows, so readLong is skipped to keep the
     * parcel aligned.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(type)
            // A Long cannot be written as null, so 0 or 1 flags whether it is present; for
            // example, 5000 is written as 1 and then 5000.
            if (endTimeInterval == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(endTimeInterval)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LockRule> {
        override fun createFromParcel(parcel: Parcel): LockRule {
            return LockRule(parcel)
        }

        override fun newArray(size: Int): Array<LockRule?> {
            return arrayOfNulls(size)
        }
    }
}
