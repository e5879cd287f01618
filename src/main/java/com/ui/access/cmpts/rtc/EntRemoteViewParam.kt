/*
 * Carries a door, its remote-unlock flag and the RTC device choices across Android Parcels.
 * writeToParcel and EntRemoteViewParamCreator.createFromParcel must keep one field order: door,
 * unlock flag, device count followed by each device, selected device, then forced type. Only
 * deviceInfo has a setter, so the selected device can change after construction while the door and
 * list stay as given.
 */
package com.ui.access.cmpts.rtc

import android.os.Parcel
import android.os.Parcelable
import com.privovio.data.models.access.AccessDoor

class EntRemoteViewParam(
    val info: AccessDoor,
    private val canRemoteUnlock: Boolean,
    private var deviceList: List<DeviceInfo>,
    private var deviceInfo: DeviceInfo? = null,
    private var forceType: String? = null
) : Parcelable {

    fun getDeviceList() = deviceList
    fun getDeviceInfo() = deviceInfo
    fun getForceType() = forceType

    fun setDeviceInfo(deviceInfo: DeviceInfo?) {
        this.deviceInfo = deviceInfo
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(info, flags)
        // Stored as 1 or 0; the reader treats any nonzero int as true.
        out.writeInt(if (canRemoteUnlock) 1 else 0)
        // The count goes first so the reader knows how many devices follow; an empty list writes
        // only 0.
        out.writeInt(deviceList.size)
        deviceList.forEach {
            out.writeParcelable(it, flags)
        }
        // deviceInfo and forceType may be null, and Parcel writes null so the reader gets null
        // back.
        out.writeParcelable(deviceInfo, flags)
        out.writeString(forceType)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EntRemoteViewParam) return false

        if (info != other.info) return false
        if (canRemoteUnlock != other.canRemoteUnlock) return false
        if (deviceList != other.deviceList) return false
        if (deviceInfo != other.deviceInfo) return false
        if (forceType != other.forceType) return false

        return true
    }

    /**
     * Uses the same five fields as equals, with null fields contributing 0, so equal objects hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = info.hashCode()
        result = 31 * result + canRemoteUnlock.hashCode()
        result = 31 * result + deviceList.hashCode()
        result = 31 * result + (deviceInfo?.hashCode() ?: 0)
        result = 31 * result + (forceType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EntRemoteViewParam(info=$info, canRemoteUnlock=$canRemoteUnlock, deviceList=$deviceList, deviceInfo=$deviceInfo, forceType=$forceType)"
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<EntRemoteViewParam> = EntRemoteViewParamCreator()
    }

    class EntRemoteViewParamCreator : Parcelable.Creator<EntRemoteViewParam> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): EntRemoteViewParam {
            // This class's loader is passed so the parcelled AccessDoor and DeviceInfo subclasses
            // can be resolved.
            val loader = EntRemoteViewParam::class.java.classLoader
            // Reads must follow writeToParcel's order exactly; a null door throws here because
            // info is non-nullable.
            val accessDoor = parcel.readParcelable<AccessDoor>(loader)!!
            val canRemoteUnlock = parcel.readInt() != 0
            val count = parcel.readInt()
            // Reads exactly count devices, e.g. count 2 reads two parcelables before deviceInfo;
            // entries are collected as nullable and cast to List<DeviceInfo> when the object is
            // built.
            val list = mutableListOf<DeviceInfo?>().also {
                repeat(count) { _ ->
                    it.add(parcel.readParcelable(loader))
                }
            }
            val deviceInfo = parcel.readParcelable<DeviceInfo>(loader)
            val forceType = parcel.readString()
            return EntRemoteViewParam(
                info = accessDoor,
                canRemoteUnlock = canRemoteUnlock,
                deviceList = list as List<DeviceInfo>,
                deviceInfo = deviceInfo,
                forceType = forceType
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<EntRemoteViewParam?> {
            return arrayOfNulls(size)
        }
    }
}
