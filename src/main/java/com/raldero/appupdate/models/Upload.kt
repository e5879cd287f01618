/*
 * Describes one upload link, carrying a name alongside its href.
 */
package com.raldero.appupdate.models

import androidx.annotation.Keep

@Keep
data class Upload(
    val href: String,
    val name: String
)
