/*
 * Holds account age settings read from JSON: warning days, history count, maximum age in days,
 * minimum age in minutes and an expiry in seconds. They are parcelled as four ints followed by one
 * long.
 */
package com.privovio.data.models.account

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Age constructor(
    @SerializedName("expireWarnDays")
    val expireWarnDays: Int,
    @SerializedName("historyCount")
    val historyCount: Int,
    @SerializedName("maxAgeDays")
    val maxAgeDays: Int,
    @SerializedName("minAgeMinutes")
    val minAgeMinutes: Int,
    @SerializedName("expiredSeconds")
    val expiredSeconds: Long,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order, and createFromParcel reads by position, so
     * reordering either side shifts every value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(expireWarnDays)
        dest.writeInt(historyCount)
        dest.writeInt(maxAgeDays)
        dest.writeInt(minAgeMinutes)
        dest.writeLong(expiredSeconds)
    }

    companion object CREATOR : Parcelable.Creator<Age> {
        /**
         * expiredSeconds is read with readLong to match the writeLong above.
         */
        override fun createFromParcel(source: Parcel): Age {
            return Age(
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readLong(),
            )
        }


        override fun newArray(size: Int): Array<out Age?> = arrayOfNulls(size)
    }
}
