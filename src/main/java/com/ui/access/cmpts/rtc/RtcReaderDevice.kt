/*
 * Wraps an access device and its door as a DeviceInfo, deriving the name, door direction, unlock
 * mode and media provider from the device record. It is Parcelable: writeToParcel stores the
 * device, the door and the remote-unlock flag, and ReaderDeviceCreator, exposed as CREATOR,
 * rebuilds an instance by reading them back in that order.
 */
package com.ui.access.cmpts.rtc

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.privovio.data.models.access.AccessDevice
import com.privovio.data.models.access.AccessDoor
import logging.Logger

class RtcReaderDevice(
    private val device: AccessDevice,
    private val doorInfo: AccessDoor,
    private val canRemoteUnlock: Boolean
) : DeviceInfo() {
    override fun isOnline(forceOnline: Boolean): Boolean {
        // Only an explicit true counts as online, so a null isOnline reports offline unless
        // forceOnline is set.
        return forceOnline || device.isOnline == true
    }

    override fun isCamera(): Boolean {
        return device.isCamera()
    }

    override val deviceName: String
        get() = device.ncaDeviceId ?: ""

    fun getCanRemoteUnlock(): Boolean {
        return canRemoteUnlock
    }

    override fun canUnlockRemotely(): Boolean {
        return true
    }

    override val doorAction: DoorCommand
        get() = if (device.isEntry()) {
            DoorCommand.IN
        } else {
            DoorCommand.OUT
        }

    override val doorId: String
        get() = doorInfo.fetchDoorId()

    override fun describeContents(): Int {
        return 0
    }

    override val deviceId: String
        get() = device.uniqueId

    override fun getDisplayName(context: Context): String {
        // A non-empty alias is shown as is, without the entry method suffix
        device.alias?.takeIf { it.isNotEmpty() }?.let { return it }
        // Without an alias the door short name is used, with the entry method appended when it is
        // non-empty, so short name Lobby and method Card give Lobby - Card.
        val prefixName = doorInfo.fetchShortName()
        return device.doorEntryMethod?.takeIf {
            it.isNotEmpty()
        }?.let {
            "$prefixName - ${device.doorEntryMethod}"
        } ?: prefixName
    }

    override val deviceType: String
        get() = device.deviceType ?: ""

    override val gateMode: DoorUnlockMode?
        get() = DoorUnlockMode.resolveUnlockMode(canRemoteUnlock, doorInfo.hubGateDoorMode, doorInfo.manuallyActionButtonNumber())

    override fun getRtcType(forceType: RtcProvider?, logger: Logger?): RtcProvider {
        // Logging is wrapped so that a failure while building or writing the message cannot stop
        // the provider choice below.
        runCatching {
            logger?.log("RtcReaderDevice getRtcType forceType=$forceType ${device.capabilities}")
        }
        // A forced type wins; otherwise cameras and EMS-capable devices get PROTECT, devices
        // without WebRTC support get TWILLIO, and all others get WEBRTC.
        return forceType ?: if (isCamera()) {
            RtcProvider.PROTECT
        } else if (device.supportEms()) {
            RtcProvider.PROTECT
        } else if (!device.supportWebrtc()) {
            RtcProvider.TWILLIO
        } else {
            RtcProvider.WEBRTC
        }
    }

    override fun hasPackageCamera(): Boolean {
        return device.cameraSettings?.hasPackageCamera == true
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A Parcel is read back in write order, so device, door and the unlock flag must stay in
        // the same order as in createFromParcel.
        out.writeParcelable(device, flags)
        out.writeParcelable(doorInfo, flags)
        out.writeInt(if (canRemoteUnlock) 1 else 0)
    }

    class ReaderDeviceCreator : Parcelable.Creator<RtcReaderDevice> {
        override fun createFromParcel(parcel: Parcel): RtcReaderDevice {
            // A null device or door in the parcel throws here through the non-null assertion.
            return RtcReaderDevice(
                parcel.readParcelable(RtcReaderDevice::class.java.classLoader)!!,
                parcel.readParcelable(RtcReaderDevice::class.java.classLoader)!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RtcReaderDevice?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RtcReaderDevice> = ReaderDeviceCreator()
    }
}
