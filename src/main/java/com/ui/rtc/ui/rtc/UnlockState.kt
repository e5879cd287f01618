/*
 * Tracks how a door unlock is going and builds the starting map, which sets each listed door
 * command to INIT.
 */
package com.ui.rtc.ui.rtc

import com.ui.access.cmpts.rtc.DoorCommand

enum class UnlockState {
    INIT, UNLOCKING, SUCCEED, FAILED;

    companion object {
        /**
         * Builds a new read-only map on each call.
         */
        fun buildDoorStateMap(): Map<DoorCommand, UnlockState> {
            val buildMap = mapOf(
                DoorCommand.DEFAULT to INIT,
                DoorCommand.IN to INIT,
                DoorCommand.OUT to INIT,
                DoorCommand.CONTROL_OPEN to INIT,
                DoorCommand.CONTROL_STOP to INIT,
                DoorCommand.CONTROL_CLOSE to INIT,
            )
            return buildMap
        }
    }

}
