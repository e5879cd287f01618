/*
 * Run states of a console application, as lower-case JSON names; unlisted names read as UNKNOWN.
 */
package com.ui.unifi.core.base.net.models.devices

import kotlinx.serialization.KSerializer

/** Whether a console application runs. */
enum class ControllerState {
    STARTING, RUNNING, STOPPING, STOPPED, ERROR, UNKNOWN;

    object Serializer : KSerializer<ControllerState> by enumByName(UNKNOWN)
}
