/*
 * Holds four mutable maps from id to checked, one per SelectType. getMapByType returns the map for
 * a kind, so callers can read or update check states without branching.
 */
package com.privovio.base.func.select.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Check state per kind: id to checked. */
@Parcelize
data class SelectData(
    val userList: MutableMap<String, Boolean> = mutableMapOf(),
    val groupStatus: MutableMap<String, Boolean> = mutableMapOf(),
    val roleStatus: MutableMap<String, Boolean> = mutableMapOf(),
    val siteStatus: MutableMap<String, Boolean> = mutableMapOf(),
) : Parcelable {
    /**
     * The when covers every SelectType without an else, so adding a kind fails to compile until a
     * map is added here.
     */
    fun getMapByType(type: SelectType): MutableMap<String, Boolean> = when (type) {
        SelectType.USER -> userList
        SelectType.GROUP -> groupStatus
        SelectType.ROLE -> roleStatus
        SelectType.SITE -> siteStatus
    }
}
