/*
 * Holds a camera record mapped by Gson that is also written to a Parcel by hand. writeToParcel
 * writes four strings and CREATOR reads them back in the same order, so the two must change
 * together. Only the camera id of additionAttribute is carried across.
 */
package com.privovio.data.models.access

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The camera that a paired resource points at.
 */
data class PairedCameraDetail(
    @SerializedName("name") val name: String? = null,
    @SerializedName("model") val model: String? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("addition_attribute") val additionAttribute: AdditionAttribute? = null
) : Parcelable {

    /**
     * Exact, case-sensitive match against CONNECTED; a null state counts as offline.
     */
    fun isOnline(): Boolean = state == STATE_CONNECTED

    data class AdditionAttribute(
        @SerializedName("camera_id") val cameraId: String? = null
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(model)
        out.writeString(state)
        // A null additionAttribute and one with a null cameraId both write null, and both come
        // back as a null additionAttribute.
        out.writeString(additionAttribute?.cameraId)
    }

    companion object {
        const val STATE_CONNECTED = "CONNECTED"

        @JvmField
        val CREATOR: Parcelable.Creator<PairedCameraDetail> = object : Parcelable.Creator<PairedCameraDetail> {
            override fun createFromParcel(source: Parcel): PairedCameraDetail {
                val name = source.readString()
                val model = source.readString()
                val state = source.readString()
                val cameraId = source.readString()
                return PairedCameraDetail(name, model, state, cameraId?.let { AdditionAttribute(it) })
            }

            override fun newArray(size: Int): Array<PairedCameraDetail?> = arrayOfNulls(size)
        }
    }
}
