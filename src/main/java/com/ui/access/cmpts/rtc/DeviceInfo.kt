/*
 * Abstract RtcDevice subtype whose implementations must supply a deviceName.
 */
package com.ui.access.cmpts.rtc

abstract class DeviceInfo: RtcDevice() {
    abstract val deviceName: String
}
