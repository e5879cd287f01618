/*
 * Models the network controller as a UcoreController that kotlinx.serialization can decode and
 * that Android can pass between components as a Parcelable. writeToParcel writes the eleven
 * constructor fields in declaration order, and CREATOR.createFromParcel reads them back in that
 * same order, so the two must always change together. name and controllerType are not written to
 * the parcel; every instance gets them from the class body.
 */
package com.ui.unifi.core.base.net.models.devices

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serial name kotlinx.serialization uses for this class, for example as the type label when
 * decoding polymorphically.
 */
@SerialName("network")
@Serializable
data class NetworkController(
    override val isConfigured: Boolean? = null,
    override val isRunning: Boolean? = null,
    override val isInstalled: Boolean? = null,
    override val version: String? = null,
    override val required: Boolean? = null,
    override val harddriveRequired: Boolean? = null,
    override val installState: ControllerInstallState? = null,
    override val state: ControllerState? = null,
    override val ui: ControllerUi,
    override val updateAvailable: String? = null,
    override val updateProgress: Int? = null
) : UcoreController() {
    override val name: String = "network"

    override val controllerType: ControllerType = ControllerType.NETWORK

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written as a presence flag (0/1) followed by the value when present.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(isConfigured?.let { 1 } ?: 0)
        if (isConfigured != null) dest.writeInt(isConfigured.let { b -> if (b) 1 else 0 })
        dest.writeInt(isRunning?.let { 1 } ?: 0)
        if (isRunning != null) dest.writeInt(isRunning.let { b -> if (b) 1 else 0 })
        dest.writeInt(isInstalled?.let { 1 } ?: 0)
        if (isInstalled != null) dest.writeInt(isInstalled.let { b -> if (b) 1 else 0 })
        // writeString encodes null itself, so unlike the Booleans no separate presence flag is
        // needed.
        dest.writeString(version)
        dest.writeInt(required?.let { 1 } ?: 0)
        if (required != null) dest.writeInt(required.let { b -> if (b) 1 else 0 })
        dest.writeInt(harddriveRequired?.let { 1 } ?: 0)
        if (harddriveRequired != null) dest.writeInt(harddriveRequired.let { b -> if (b) 1 else 0 })
        dest.writeInt(installState?.let { 1 } ?: 0)
        // Enums go by constant name and are read back with valueOf, which throws if the name is
        // not a constant of the reading enum.
        if (installState != null) dest.writeString(installState.name)
        dest.writeInt(state?.let { 1 } ?: 0)
        if (state != null) dest.writeString(state.name)
        // ui is non-null and has no flag; its bytes sit inline, so ControllerUi.CREATOR must
        // consume exactly what this writes.
        ui.writeToParcel(dest, flags)
        dest.writeString(updateAvailable)
        dest.writeInt(updateProgress?.let { 1 } ?: 0)
        if (updateProgress != null) dest.writeInt(updateProgress)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field Android looks up when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<NetworkController> = object : Parcelable.Creator<NetworkController> {
            override fun createFromParcel(parcel: Parcel): NetworkController {
                // Arguments are positional and must mirror the write order; for example, flag 1
                // then 0 yields isConfigured = false, while a lone 0 yields null.
                return NetworkController(
                    parcel.readInt().let { i -> if (i == 0) null else parcel.readInt() != 0 },
                    parcel.readInt().let { i -> if (i == 0) null else parcel.readInt() != 0 },
                    parcel.readInt().let { i -> if (i == 0) null else parcel.readInt() != 0 },
                    parcel.readString(),
                    parcel.readInt().let { i -> if (i == 0) null else parcel.readInt() != 0 },
                    parcel.readInt().let { i -> if (i == 0) null else parcel.readInt() != 0 },
                    parcel.readInt().let { i -> if (i == 0) null else ControllerInstallState.valueOf(parcel.readString()!!) },
                    parcel.readInt().let { i -> if (i == 0) null else ControllerState.valueOf(parcel.readString()!!) },
                    ControllerUi.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readInt().let { i -> if (i == 0) null else parcel.readInt() }
                )
            }

            override fun newArray(newSize: Int): Array<NetworkController?> {
                return arrayOfNulls(newSize)
            }
        }
    }
}
