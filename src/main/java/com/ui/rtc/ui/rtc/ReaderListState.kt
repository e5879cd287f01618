/*
 * Holds a door's readers and the device ids chosen for the reader list.
 */
package com.ui.rtc.ui.rtc

import com.ui.access.cmpts.rtc.RtcDevice

data class ReaderListState(
    val doorName: String,
    val list: List<RtcDevice>,
    val deviceId: String,
    val sideDeviceId: String,
) {
    /**
     * A non-empty sideDeviceId wins, otherwise deviceId is used; the result is computed once, on
     * first read.
     */
    val resolvedDeviceId: String by lazy {
        sideDeviceId.takeIf { it.isNotEmpty() } ?: deviceId
    }

    fun hasMultipleReaders(): Boolean {
        return list.size > 1
    }

    override fun toString(): String {
        return "ReaderListState size=${list.size},device=$deviceId,sideDevice=$sideDeviceId"
    }
}
