/*
 * Wraps the href string of the data link carried by Links.
 */
package com.raldero.appupdate.models

import androidx.annotation.Keep

@Keep
data class Data(
    val href: String
)
