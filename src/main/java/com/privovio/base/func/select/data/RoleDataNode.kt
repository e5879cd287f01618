package com.privovio.base.func.select.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One pickable role entry: the role itself, or the role at one location. */
@Parcelize
data class RoleDataNode(
    override val id: String,
    override val selectable: Boolean = true,
    override val hideBox: Boolean = false,
    val roleName: String,
    val roleKey: String,
    val role: RoleNode,
    val location: LocationNode? = null,
) : Selectable(SelectType.ROLE.ordinal, id, selectable, hideBox), Parcelable
