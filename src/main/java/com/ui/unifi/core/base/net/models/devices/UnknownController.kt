/*
 * Fallback subtype of UcoreController, tagged "unknown"; every constructor field has a default, so
 * a record with any subset of them decodes, and a missing ui becomes three "/" paths.
 */
package com.ui.unifi.core.base.net.models.devices

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An application this app does not know; the console's list decodes it rather than failing. */
@Serializable
@SerialName("unknown")
@Parcelize
data class UnknownController(
    override val isConfigured: Boolean? = null,
    override val isRunning: Boolean? = null,
    override val isInstalled: Boolean? = null,
    override val version: String? = null,
    override val required: Boolean? = null,
    override val harddriveRequired: Boolean? = null,
    override val installState: ControllerInstallState? = null,
    override val state: ControllerState? = null,
    override val ui: ControllerUi = ControllerUi("/", "/", "/"),
    override val updateAvailable: String? = null,
    override val updateProgress: Int? = null,
) : UcoreController() {
    /**
     * Not constructor properties, so not parcelled; each instance has the same constant, so a
     * parcelled copy ends up equal.
     */
    @IgnoredOnParcel
    override val name: String = "unknown"

    @IgnoredOnParcel
    override val controllerType: ControllerType = ControllerType.UNKNOWN
}
