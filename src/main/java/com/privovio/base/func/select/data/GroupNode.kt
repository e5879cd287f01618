package com.privovio.base.func.select.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A group of the organisation tree: its subgroups, and its members (ids, and the nodes once loaded). */
@Parcelize
data class GroupNode(
    override val id: String,
    val parentId: String = "",
    val name: String,
    val iconRes: Int = 0,
    override val hideBox: Boolean = false,
    override val selectable: Boolean = true,
    val isUnAssigned: Boolean = false,
    val userIds: List<String> = emptyList(),
    @get:JvmName("groupChildren") val groupChild: List<GroupNode>? = null,
    val userChild: List<UserNode>? = null,
) : Selectable(SelectType.GROUP.ordinal, id, selectable, hideBox), Parcelable {
    fun getGroupChild(): List<GroupNode>? = groupChild
}
