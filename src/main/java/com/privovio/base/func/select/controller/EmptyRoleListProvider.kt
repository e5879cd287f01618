/*
 * Supplies an empty list as the default value for role-list properties held by
 * DefaultValueProperty.
 */
package com.privovio.base.func.select.controller

import com.privovio.base.func.select.data.RoleDataNode

internal object EmptyRoleListProvider : () -> List<RoleDataNode> {
    override fun invoke(): List<RoleDataNode> {
        return emptyList()
    }
}
