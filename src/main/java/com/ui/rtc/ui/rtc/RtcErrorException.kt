/*
 * Exception carrying an RtcErrorCode, readable as err or error.
 */
package com.ui.rtc.ui.rtc

class RtcErrorException(
    val err: RtcErrorCode
) : Exception() {
    val error: RtcErrorCode get() = err
}
