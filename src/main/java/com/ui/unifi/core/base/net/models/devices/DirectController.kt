/*
 * A data record describing a controller, which serializes under the name "direct" and can be
 * passed between Android components as a Parcelable; it reports configured, running and installed
 * by default.
 */
package com.ui.unifi.core.base.net.models.devices

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In polymorphic serialization, this serial name is the type tag that selects this class.
 */
@SerialName("direct")
@Serializable
@Parcelize
data class DirectController(
    override val isConfigured: Boolean = true,
    override val isRunning: Boolean = true,
    override val isInstalled: Boolean = true,
    override val version: String? = null,
    override val required: Boolean? = null,
    override val harddriveRequired: Boolean? = null,
    override val installState: ControllerInstallState? = null,
    override val state: ControllerState? = null,
    override val ui: ControllerUi = ControllerUi("/", "/", "/", null, 0, "", null),
    override val updateAvailable: String? = null,
    override val updateProgress: Int? = null,
) : UcoreController(), Parcelable {
    /**
     * Left out of the parcel because the initializer sets it again to "direct" when the object is
     * rebuilt.
     */
    @IgnoredOnParcel
    override val name: String = "direct"

    @IgnoredOnParcel
    override val controllerType: ControllerType = ControllerType.UNKNOWN
}
