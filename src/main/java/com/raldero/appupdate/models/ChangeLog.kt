/*
 * Wraps the href string of the changelog link carried by Links.
 */
package com.raldero.appupdate.models

import androidx.annotation.Keep

@Keep
data class ChangeLog(
    val href: String
)
