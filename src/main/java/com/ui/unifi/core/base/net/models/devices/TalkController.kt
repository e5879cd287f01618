/*
 * Describes the talk controller of a device in a form that kotlinx.serialization can decode and
 * that Android can pass in a Parcel. writeToParcel and Creator.createFromParcel must keep the same
 * field order. Each nullable Boolean, enum or Int field is written as a presence int (0 for null,
 * 1 for set) followed by its value. Strings and ui are written without that flag. name and
 * controllerType live in the class body, so they are never parcelled and come back from their
 * initializers.
 */
package com.ui.unifi.core.base.net.models.devices

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sets this class's serial name, which kotlinx.serialization uses as the type discriminator when a
 * UcoreController is encoded or decoded polymorphically.
 */
@SerialName("talk")
@Serializable
data class TalkController(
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
    override val updateProgress: Int? = null,
) : UcoreController() {
    // Serialized, but not part of equals/hashCode/toString/copy or the parcel.
    override val name: String = "talk"
    override val controllerType: ControllerType = ControllerType.TALK

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TalkController> = Creator()
    }

    class Creator : Parcelable.Creator<TalkController> {
        /**
         * Each flagged field reads its flag first and reads a second int only when the flag is
         * non-zero. For example, isConfigured = false was written as 1 then 0, and reads back as
         * false. A bad stored enum name makes valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel) = TalkController(
            isConfigured = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            isRunning = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            isInstalled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            version = parcel.readString(),
            required = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            harddriveRequired = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            installState = if (parcel.readInt() == 0) null else ControllerInstallState.valueOf(parcel.readString()!!),
            state = if (parcel.readInt() == 0) null else ControllerState.valueOf(parcel.readString()!!),
            ui = ControllerUi.CREATOR.createFromParcel(parcel),
            updateAvailable = parcel.readString(),
            updateProgress = if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun newArray(size: Int): Array<TalkController?> = arrayOfNulls(size)
    }

    /**
     * Returns 0 because none of the written values are file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (isConfigured == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isConfigured) 1 else 0)
        }
        if (isRunning == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isRunning!!) 1 else 0)
        }
        if (isInstalled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isInstalled!!) 1 else 0)
        }
        parcel.writeString(version)
        if (required == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (required!!) 1 else 0)
        }
        if (harddriveRequired == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (harddriveRequired!!) 1 else 0)
        }
        if (installState == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum is stored by its constant name, so renaming a constant makes valueOf fail
            // on a parcel written before the rename.
            parcel.writeString(installState!!.name)
        }
        if (state == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(state!!.name)
        }
        // ui is non-null and writes its own fields inline, so it takes no flag, matching the
        // direct createFromParcel call.
        ui.writeToParcel(parcel, flags)
        parcel.writeString(updateAvailable)
        if (updateProgress == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // An updateProgress of 42 is written as 1, 42; null is written as a single 0.
            parcel.writeInt(updateProgress!!)
        }
    }
}
