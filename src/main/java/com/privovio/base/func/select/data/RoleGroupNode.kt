package com.privovio.base.func.select.data

/** A role with its pickable entries (one, or one per site for a site-range role). */
data class RoleGroupNode(val role: RoleNode, val list: List<RoleDataNode>)
