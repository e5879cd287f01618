/*
 * Describes one VPN service entry, including its id, enabled flag, lifetime, name, port, revision
 * and service status. Gson maps it from JSON, and it round-trips through an Android Parcel in
 * declaration order, with the nullable status stored as a presence int before its value.
 */
package com.privovio.data.models.vpn

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VpnInfo(
    @SerializedName("id")
    val id: String,
    @SerializedName("enable")
    val enable: Boolean,
    @SerializedName("lifetime")
    val lifetime: Int = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("port")
    val port: Int = 0,
    @SerializedName("revision")
    val revision: Long = 0,
    @SerializedName("service_status")
    val serviceStatus: Int?
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * A missing status counts as available, and otherwise only status 1 does, so 0 or 2 give
     * false.
     */
    fun isAvailable(): Boolean = serviceStatus == null || serviceStatus == 1

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(id)
            // The boolean goes into the parcel as 1 or 0, and reading treats any nonzero int as
            // true.
            writeInt(if (enable) 1 else 0)
            writeInt(lifetime)
            writeString(name)
            writeInt(port)
            writeLong(revision)
            // Writes 0 for null, or 1 followed by the value, so status 3 becomes the ints 1, 3.
            serviceStatus.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(it)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VpnInfo> = object : Parcelable.Creator<VpnInfo> {
            // Mirrors the order used by writeToParcel, and the final presence flag decides whether
            // a second int is read for serviceStatus.
            override fun createFromParcel(parcel: Parcel): VpnInfo = VpnInfo(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong(),
				if (parcel.readInt() == 0) null else parcel.readInt()
            )

            override fun newArray(size: Int): Array<VpnInfo?> = arrayOfNulls(size)

        }
    }
}
