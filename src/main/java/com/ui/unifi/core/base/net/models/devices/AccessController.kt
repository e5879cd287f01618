/*
 * Models the "access" application's controller entry, which can be decoded with
 * kotlinx.serialization under the serial name "access" and passed between Android components as a
 * Parcelable. writeToParcel writes the constructor fields in a fixed order, and
 * Creator.createFromParcel must read them back in exactly that order. Nullable booleans, enums and
 * the Int are each preceded by a presence flag. Enums travel as their constant names, and the
 * nested ControllerUi writes and reads itself inline.
 */
package com.ui.unifi.core.base.net.models.devices

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Ucore controller entry for the "access" application.
 */
@SerialName("access")
@Serializable
data class AccessController(

    override val isConfigured: Boolean? = null,
    override val isRunning: Boolean? = null,

    override val isInstalled: Boolean? = null,
    override val version: String? = null,

    override val required: Boolean? = null,
    override val harddriveRequired: Boolean? = null,
    @Serializable(ControllerInstallState.Serializer::class)
    override val installState: ControllerInstallState? = null,
    @Serializable(ControllerState.Serializer::class)
    override val state: ControllerState? = null,

    override val ui: ControllerUi,
    override val updateAvailable: String? = null,
    override val updateProgress: Int? = null

) : UcoreController() {

    /**
     * These fixed values are not constructor parameters and are never written to the parcel; each
     * recreated instance gets them again from these initializers.
     */
    override val name = "access"
    @Serializable(ControllerType.Serializer::class)
    override val controllerType = ControllerType.ACCESS


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccessController> = Creator()
    }

    class Creator : Parcelable.Creator<AccessController> {
        override fun createFromParcel(parcel: Parcel): AccessController {
            // Reads mirror writeToParcel field by field. For example, true arrives as 1,1: the
            // flag 1 is followed by a read of 1, and 1 != 0 gives true. A flag of 0 gives null and
            // reads nothing more. enumValueOf throws if the stored name matches no constant.
            return AccessController(
                isConfigured = if (parcel.readInt() == 0) null else parcel.run { readInt() != 0 },
                isRunning = if (parcel.readInt() == 0) null else parcel.run { readInt() != 0 },
                isInstalled = if (parcel.readInt() == 0) null else parcel.run { readInt() != 0 },
                version = parcel.readString(),
                required = if (parcel.readInt() == 0) null else parcel.run { readInt() != 0 },
                harddriveRequired = if (parcel.readInt() == 0) null else parcel.run { readInt() != 0 },
                installState = if (parcel.readInt() == 0) null else enumValueOf<ControllerInstallState>(parcel.readString()!!),
                state = if (parcel.readInt() == 0) null else enumValueOf<ControllerState>(parcel.readString()!!),
                ui = ControllerUi.CREATOR.createFromParcel(parcel),
                updateAvailable = parcel.readString(),
                updateProgress = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Holds no elements yet; the framework fills the slots.
         */
        override fun newArray(size: Int): Array<AccessController?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written as a presence flag (0 or 1) followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A set value takes two ints (false is 1,0) and null takes just 0, so readers consume one
        // or two ints per field.
        isConfigured?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        isRunning?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        isInstalled?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        // Parcel.writeString records null itself, so strings need no presence flag.
        parcel.writeString(version)
        required?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        harddriveRequired?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        installState?.let { parcel.writeInt(1); parcel.writeString(it.name) } ?: parcel.writeInt(0)
        state?.let { parcel.writeInt(1); parcel.writeString(it.name) } ?: parcel.writeInt(0)
        // ui is non-null and written without a flag, so ControllerUi's CREATOR must consume
        // exactly what its writeToParcel writes.
        ui.writeToParcel(parcel, flags)
        parcel.writeString(updateAvailable)
        updateProgress?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
    }
}
