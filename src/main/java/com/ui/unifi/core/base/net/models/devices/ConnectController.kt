/*
 * Holds the status of a controller that kotlinx serialization tags "connect"; every field may be
 * absent except ui, and name and controllerType are fixed.
 */
package com.ui.unifi.core.base.net.models.devices

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Connect controller entry, serialized under the "connect" type name.
 */
@Serializable
@SerialName("connect")
@Parcelize
data class ConnectController(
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
    /**
     * Set in the class body rather than the constructor, so Parcelize does not write it; each new
     * instance sets it to "connect" again.
     */
    @IgnoredOnParcel
    override val name: String = "connect"

    /**
     * Fixed at CONNECT, so code that branches on controllerType can tell this class apart.
     */
    @IgnoredOnParcel
    override val controllerType: ControllerType = ControllerType.CONNECT
}
