/*
 * Groups the changelog, data and self links with a list of upload links.
 */
package com.raldero.appupdate.models

import androidx.annotation.Keep

@Keep
data class Links(
    val changelog: ChangeLog,
    val data: Data,
    val self: Self,
    val upload: List<Upload>
)
