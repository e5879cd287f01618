/*
 * Wraps a single ip string; @Keep stops code shrinking from removing the class.
 */
package com.privovio.data.models.net

import androidx.annotation.Keep

@Keep
data class NetworkCheckBean(
    val ip: String
)
