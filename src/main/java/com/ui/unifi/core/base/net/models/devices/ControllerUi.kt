/*
 * Serializable console-UI locator that is also parcelled by hand: writeToParcel and CREATOR must
 * keep the seven fields in the same order.
 */
package com.ui.unifi.core.base.net.models.devices

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/** Where a console application's web UI and API live on the console. */
@Serializable
data class ControllerUi(
    val baseUrl: String,
    val entrypoint: String,
    val publicPath: String,
    val apiPrefix: String? = null,
    val swaiVersion: Int = 0,
    val hotkey: String = "",
    val icon: String? = null,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Adding or reordering a field here needs the same change in createFromParcel, or reads shift
     * into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(baseUrl)
        parcel.writeString(entrypoint)
        parcel.writeString(publicPath)
        parcel.writeString(apiPrefix)
        parcel.writeInt(swaiVersion)
        parcel.writeString(hotkey)
        parcel.writeString(icon)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ControllerUi> = object : Parcelable.Creator<ControllerUi> {
            // The !! reads match the four non-null fields; apiPrefix and icon are read without it
            // since they may be null.
            override fun createFromParcel(parcel: Parcel) = ControllerUi(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString(),
                parcel.readInt(), parcel.readString()!!, parcel.readString()
            )

            override fun newArray(size: Int): Array<ControllerUi?> = arrayOfNulls(size)
        }
    }
}
