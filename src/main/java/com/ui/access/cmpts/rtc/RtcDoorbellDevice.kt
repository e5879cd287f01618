/*
 * Turns a remote call payload into a call target. Ids, type, door id and flags are read from the
 * payload, the device reports online for any forceOnline value, remote unlock is reported as
 * allowed and the display name is empty. Only the payload is parcelled.
 */
package com.ui.access.cmpts.rtc

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.privovio.data.models.access.RemoteCallPayload
import logging.Logger

class RtcDoorbellDevice(
    private val payload: RemoteCallPayload
) : DeviceInfo() {
    override fun isOnline(forceOnline: Boolean) = true
    override fun isCamera() = payload.isCamera == true
    override fun canUnlockRemotely() = true
    override val deviceName get() = payload.ncaDeviceId.orEmpty()
    /**
     * Separate from canUnlockRemotely: this value is read from the payload and feeds gateMode.
     */
    fun canUnlock() = payload.canUnlock()
    override val doorAction: DoorCommand
        get() = if (payload.isDoubleDriveway == true) {
            runCatching { DoorCommand.valueOf(payload.inOrOut?.uppercase() ?: "") }
                .getOrNull() ?: super.doorAction
        } else {
            super.doorAction
        }
    override val doorId get() = payload.location?.doorId.orEmpty()
    override val deviceId get() = payload.deviceId.orEmpty()
    override fun getDisplayName(context: Context) = ""
    override val deviceType get() = payload.deviceType.orEmpty()
    override val gateMode: DoorUnlockMode? get() = DoorUnlockMode.resolveUnlockMode(canUnlock(), payload.hubGateDoorMode, payload.manuallyActionButtonNumber)

    override fun getRtcType(forceType: RtcProvider?, logger: Logger?): RtcProvider {
        logger?.log("RtcDoorbellDevice getRtcType forceType=$forceType")
        // Order of choice: a forced provider first, then PROTECT for cameras or payloads where
        // supportEms holds. After that the channel decides: a channel starting with the TWILLIO
        // prefix picks TWILLIO, and any other channel gets WEBRTC.
        return if (forceType != null) {
            forceType
        } else if (isCamera()) {
            RtcProvider.PROTECT
        } else if (payload.supportEms()) {
            RtcProvider.PROTECT
        } else {
            val channel = payload.fetchChannelFix()
            if (channel.startsWith(RtcProvider.TWILLIO.prefix)) {
                RtcProvider.TWILLIO
            } else {
                RtcProvider.WEBRTC
            }
        }
    }

    override fun hasPackageCamera() = payload.hasPackageCamera == true
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(payload, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<RtcDoorbellDevice> {
        override fun createFromParcel(parcel: Parcel) =
            RtcDoorbellDevice(parcel.readParcelable(RtcDoorbellDevice::class.java.classLoader)!!)

        override fun newArray(size: Int) = arrayOfNulls<RtcDoorbellDevice>(size)
    }
}
