/*
 * Describes the settings controller as a UcoreController whose status fields are fixed constants,
 * carrying only a nullable UI version and a ControllerUi from serialized data. It moves across
 * Android parcels by writing the version and then the ui, and CREATOR reads them back in that same
 * order.
 */
package com.ui.unifi.core.base.net.models.devices

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("settings")
@Serializable
data class SettingsController(
  @SerialName("uiVersion")
  override val version: String? = null,
  override val ui: ControllerUi
) : UcoreController() {
    /**
     * These values are the same for every instance, so a parcel round trip keeps them without
     * writing them.
     */
    override val name: String = "settings"
    override val controllerType: ControllerType = ControllerType.SETTINGS
    override val isConfigured: Boolean = true
    override val isRunning: Boolean = true
    override val isInstalled: Boolean = true
    override val harddriveRequired: Boolean? = null
    override val required: Boolean? = null
    override val installState: ControllerInstallState? = null
    override val state: ControllerState? = null
    override val updateAvailable: String? = null
    override val updateProgress: Int? = null

    // Only the constructor properties are written to the parcel
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(version)
        ui.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SettingsController> {
            // Reads must follow writeToParcel's order: the version string first, then the
            // ControllerUi fields.
            override fun createFromParcel(parcel: Parcel) = SettingsController(
                version = parcel.readString(),
                ui = ControllerUi.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<SettingsController>(size)
        }
    }
}
