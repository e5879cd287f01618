/*
 * Wraps the href string of the self link carried by Links.
 */
package com.raldero.appupdate.models

import androidx.annotation.Keep

@Keep
data class Self(
    val href: String
)
