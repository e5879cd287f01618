/*
 * Carries a VPN server's settings, including host, port, protocol, RADIUS host, ports and shared
 * secret, and user and group counts. Gson maps them from JSON by the SerializedName keys, and they
 * can be written to and rebuilt from an Android Parcel. writeToParcel and CREATOR.createFromParcel
 * must handle the fourteen fields in the same order and with the same types, because a Parcel
 * stores no field names.
 */
package com.privovio.data.models.vpn

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class VpnConfig(
    val id: String,
    @SerializedName("radius_shared_secret")
    val radiusSharedSecret: String,
    @SerializedName("radius_host")
    val radiusHost: String,
    @SerializedName("radius_auth_port")
    val radiusAuthPort: Int,
    @SerializedName("radius_acct_port")
    val radiusAcctPort: Int,
    @SerializedName("vpn_name")
    val vpnName: String,
    @SerializedName("vpn_host")
    val vpnHost: String,
    @SerializedName("vpn_port")
    val vpnPort: Int,
    @SerializedName("vpn_ovpn")
    val vpnOvpn: String,
    @SerializedName("vpn_manufacturer")
    val vpnManufacturer: String,
    @SerializedName("vpn_protocol")
    val vpnProtocol: String,
    @SerializedName("users_count")
    val usersCount: Int,
    @SerializedName("groups_count")
    val groupsCount: Int,
    @SerializedName("individual_users_count")
    val individualUsersCount: Int
) : Parcelable {
    /**
     * No file descriptors are written, so the content flags are zero.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes strings and ints in constructor order, so a new field must be added here and at the
     * same position in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(id)
            writeString(radiusSharedSecret)
            writeString(radiusHost)
            writeInt(radiusAuthPort)
            writeInt(radiusAcctPort)
            writeString(vpnName)
            writeString(vpnHost)
            writeInt(vpnPort)
            writeString(vpnOvpn)
            writeString(vpnManufacturer)
            writeString(vpnProtocol)
            writeInt(usersCount)
            writeInt(groupsCount)
            writeInt(individualUsersCount)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VpnConfig> = object : Parcelable.Creator<VpnConfig> {
            // Reads the values back in write order, and each readString is forced non-null with
            // !!, so a null string in the parcel throws a NullPointerException here.
            override fun createFromParcel(parcel: Parcel): VpnConfig = VpnConfig(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )

            // Returns an array of the requested size with every slot null, for the platform to
            // fill.
            override fun newArray(size: Int): Array<VpnConfig?> = arrayOfNulls(size)

        }
    }
}
