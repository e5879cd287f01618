/*
 * Holds character-composition rules: a minimum length, minimum counts of lower-case, digit, symbol
 * and upper-case characters, and exclusions. Gson fills them from JSON, and they travel between
 * Android components as a Parcelable.
 */
package com.privovio.data.models.account

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Complexity(
    @SerializedName("excludeAttributes")
    val excludeAttributes: List<String>,
    @SerializedName("excludeUsername")
    val excludeUsername: Boolean,
    /**
     * 最低长度
     */
    @SerializedName("minLength")
    val minLength: Int,
    @SerializedName("minLowerCase")
    val minLowerCase: Int,
    @SerializedName("minNumber")
    val minNumber: Int,
    @SerializedName("minSymbol")
    val minSymbol: Int,
    @SerializedName("minUpperCase")
    val minUpperCase: Int
) : Parcelable {
    /**
     * Reads values in exactly the order writeToParcel writes them; reordering either side shifts
     * every later field.
     */
    constructor(inParcel: Parcel): this(
        excludeAttributes = inParcel.createStringArrayList()!!,
        excludeUsername = inParcel.readInt() != 0,
        minLength = inParcel.readInt(),
        minLowerCase = inParcel.readInt(),
        minNumber = inParcel.readInt(),
        minSymbol = inParcel.readInt(),
        minUpperCase = inParcel.readInt()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(excludeAttributes)
        // Parcel has no boolean write here, so 1 means true and 0 false.
        out.writeInt(if (excludeUsername) 1 else 0)
        out.writeInt(minLength)
        out.writeInt(minLowerCase)
        out.writeInt(minNumber)
        out.writeInt(minSymbol)
        out.writeInt(minUpperCase)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Complexity> {
            override fun createFromParcel(parcel: Parcel): Complexity {
                return Complexity(parcel)
            }

            override fun newArray(size: Int): Array<Complexity?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }
}
