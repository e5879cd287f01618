/*
 * Wraps a Device so it can pass through Android Parcels, and exposes its id, name, MAC, address
 * list and access controller version. Parceling writes only the wrapped Device, and CREATOR
 * rebuilds the wrapper from it, so the lazy MAC and address values are computed again after each
 * transfer. printChannel logs the release channel of the device and of each of its controllers.
 */
package com.raldero.unifi.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.ui.unifi.core.base.net.models.devices.ControllerType
import com.ui.unifi.core.base.net.models.devices.Device
import logging.Logger
import common.MacAddress

@Keep
data class UidUnifiDevice(val device: Device) : Parcelable {

    // Falls back to an empty address when the device has no parsable MAC
    val macAddress: MacAddress by lazy {
        device.mac?.let { MacAddress.parse(it) } ?: MacAddress.empty()
    }

    // Known addresses plus the primary IP, without duplicates
    val addresses: List<String> by lazy {
        // The set drops repeats while keeping order: addresses [a, b] with ip b give [a, b], and
        // with ip c give [a, b, c].
        val addressList = device.addresses.toMutableSet()
        device.ip?.let { addressList.add(it) }
        addressList.toList()
    }

    val id: String get() {
        return device.id
    }

    val name: String get() {
        return device.name
    }

    fun accessVersion(): String? {
        // Returns the version of the first ACCESS controller, or null when there is none.
        return device.controllers.find {
            it.controllerType == ControllerType.ACCESS
        }?.version
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(device, flags)
    }

    override fun toString(): String {
        return "UidUnifiDevice(device=$device)"
    }

    fun printChannel() {
        Logger.i("device.releaseChannel ${device.releaseChannel}")
        device.controllers.forEach {
            Logger.i("device.releaseChannel -- ${it.releaseChannel}")
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UidUnifiDevice> =
            object : Parcelable.Creator<UidUnifiDevice> {
                override fun newArray(size: Int): Array<UidUnifiDevice?> {
                    return arrayOfNulls(size)
                }

                override fun createFromParcel(parcel: Parcel): UidUnifiDevice {
                    // Throws a NullPointerException if the parcel holds no Device.
                    return UidUnifiDevice(
                        parcel.readParcelable(UidUnifiDevice::class.java.classLoader)!!
                    )
                }
            }
    }
}
