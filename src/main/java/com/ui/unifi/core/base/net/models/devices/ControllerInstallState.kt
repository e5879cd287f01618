/*
 * Installation phases of a console application, as lower-case JSON names; unlisted names decode as
 * UNKNOWN.
 */
package com.ui.unifi.core.base.net.models.devices

import kotlinx.serialization.KSerializer

/** Where a console application's installation stands. */
enum class ControllerInstallState {
    NOT_INSTALLED, INSTALLING, INSTALLED, UPDATING, UNINSTALLING, FAILED, UNKNOWN;

    object Serializer : KSerializer<ControllerInstallState> by enumByName(UNKNOWN)
}
