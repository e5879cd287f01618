/*
 * Supplies an empty list as the default for group-list properties held by DefaultValueProperty.
 */
package com.privovio.base.func.select.controller

import com.privovio.base.func.select.data.GroupNode

internal object EmptyGroupListProvider :() -> List<GroupNode> {
    override fun invoke(): List<GroupNode> {
        return emptyList()
    }
}
