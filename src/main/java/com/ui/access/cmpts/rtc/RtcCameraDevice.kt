/*
 * Presents an access door and its paired camera as a call target. Online state, names, type and
 * ids come from the camera's detail and extContent, and the door id comes from the door.
 * getRtcType returns PROTECT whatever provider is forced. The parcel holds the door, the camera
 * and the unlock flag, in that order.
 */
package com.ui.access.cmpts.rtc

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.privovio.data.models.access.AccessDoor
import com.privovio.data.models.access.PairedResources
import logging.Logger

class RtcCameraDevice(
    private val door: AccessDoor,
    private val camera: PairedResources,
    private val canRemoteUnlock: Boolean
) : DeviceInfo() {
    /**
     * forceOnline wins. Otherwise the device is online only when the camera detail exists and
     * reports online.
     */
    override fun isOnline(forceOnline: Boolean) = forceOnline || camera.detail?.isOnline() == true
    override fun isCamera() = true
    override val deviceName get() = camera.ncaDeviceId.orEmpty()
    fun canUnlock() = canRemoteUnlock
    override fun isSpeakerless() =  camera.extContent?.hasSpeaker == false
    /**
     * The entry method value is upper-cased to match a constant, so "in" gives IN. A missing or
     * unknown value makes valueOf throw, and the result falls back to DEFAULT.
     */
    override val doorAction: DoorCommand
        get() = runCatching { DoorCommand.valueOf(camera.findEntryMethod()?.value.orEmpty().uppercase()) }.getOrDefault(DoorCommand.DEFAULT)
    override val doorId get() = door.fetchDoorId()
    override val deviceId: String
        get() = camera.detail?.additionAttribute?.cameraId.orEmpty()

    override fun getDisplayName(context: Context) = camera.extContent?.name ?:  camera.detail?.name.orEmpty()
    override val deviceType: String get() = camera.extContent?.type ?: camera.detail?.model.orEmpty()
    /**
     * The gate mode comes from the constructor's unlock flag together with the door's hub gate
     * mode and manual action button number.
     */
    override val gateMode: DoorUnlockMode? get() = DoorUnlockMode.resolveUnlockMode(canUnlock(), door.hubGateDoorMode, door.manuallyActionButtonNumber())
    override fun getRtcType(forceType: RtcProvider?, logger: Logger?): RtcProvider {
        return RtcProvider.PROTECT
    }

    override fun hasPackageCamera() = camera.extContent?.hasPackageCamera == true
    /**
     * The write order here must match the read order in createFromParcel. The boolean is written
     * as 1 or 0 and read back as non-zero.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(door, flags)
        dest.writeParcelable(camera, flags)
        dest.writeInt(if (canRemoteUnlock) 1 else 0)
    }
    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<RtcCameraDevice> {
        override fun createFromParcel(parcel: Parcel) = RtcCameraDevice(
            parcel.readParcelable(RtcCameraDevice::class.java.classLoader)!!,
            parcel.readParcelable(RtcCameraDevice::class.java.classLoader)!!,
            parcel.readInt() != 0)

        override fun newArray(size: Int) = arrayOfNulls<RtcCameraDevice>(size)
    }
}
