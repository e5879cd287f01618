/*
 * Holds the firmware list that FirmwareResult reads from its _embedded key.
 */
package com.raldero.appupdate.models

import androidx.annotation.Keep

@Keep
data class Embedded(
    val firmware: List<Firmware>
)
