package com.ui.unifi.core.base.net.models.devices

import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * An application on a console as the console lists it (decoded by its "name"); [controllerType]
 * says which one it is.
 */
@Serializable
sealed class UcoreController : Parcelable {
    abstract val isConfigured: Boolean?
    abstract val isRunning: Boolean?
    abstract val isInstalled: Boolean?
    abstract val version: String?
    abstract val required: Boolean?
    abstract val harddriveRequired: Boolean?
    abstract val installState: ControllerInstallState?
    abstract val state: ControllerState?
    abstract val ui: ControllerUi
    abstract val updateAvailable: String?
    abstract val updateProgress: Int?
    abstract val name: String
    abstract val controllerType: ControllerType
}
