package com.privovio.base.func.select.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What was picked: the checked ids of each kind and the nodes known for them. */
@Parcelize
data class SelectResult(
    val userIds: List<String>,
    val userList: List<UserNode>,
    val groupIds: List<String>,
    val groupList: List<GroupNode>,
    val roleIds: List<String>,
    val roleList: List<RoleDataNode>,
    val siteIds: List<String>,
    val siteList: List<SiteNode>,
) : Parcelable {
    fun isEmpty(): Boolean = userIds.isEmpty() && groupIds.isEmpty() && roleIds.isEmpty() && siteIds.isEmpty()

    /** A result may be confirmed when something is picked, or when an empty pick is allowed. */
    fun checkLegal(allowEmpty: Boolean = false): Boolean = allowEmpty || !isEmpty()
}
