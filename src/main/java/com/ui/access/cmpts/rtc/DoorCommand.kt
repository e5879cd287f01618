/*
 * Door actions: IN and OUT carry a method string, and the CONTROL entries carry a control command.
 */
package com.ui.access.cmpts.rtc

enum class DoorCommand(val method: String? = null, val controlCmd: String? = null) {
    DEFAULT(null),
    IN("in"),
    OUT("out"),
    CONTROL_OPEN(controlCmd = "open"),
    CONTROL_STOP(controlCmd = "stop"),
    CONTROL_CLOSE(controlCmd = "close")
}
