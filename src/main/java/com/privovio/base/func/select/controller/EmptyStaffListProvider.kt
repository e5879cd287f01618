/*
 * Supplies an empty list as the default for staff-list properties held by DefaultValueProperty.
 */
package com.privovio.base.func.select.controller

import com.privovio.base.func.select.data.UserNode

internal object EmptyStaffListProvider : () -> List<UserNode> {
    override fun invoke(): List<UserNode> {
        return emptyList()
    }
}
