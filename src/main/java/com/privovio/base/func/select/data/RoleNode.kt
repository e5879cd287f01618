package com.privovio.base.func.select.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A role; a site-range role is granted per site and lists its sites under it. */
@Parcelize
data class RoleNode(
    val key: String,
    val name: String,
    val iconRes: Int = 0,
    val isSiteRange: Boolean = false,
    val selectable: Boolean = true,
) : Parcelable {
    /** The role's key, or the key of the role at one site. */
    fun getRoleKey(siteId: String?): String = if (siteId.isNullOrEmpty()) key else "$key:$siteId"
}
