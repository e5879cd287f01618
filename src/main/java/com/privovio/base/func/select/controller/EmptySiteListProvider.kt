/*
 * Supplies an empty list as the default for site-list properties held by DefaultValueProperty.
 */
package com.privovio.base.func.select.controller

import com.privovio.base.func.select.data.SiteNode

internal object EmptySiteListProvider : () -> List<SiteNode> {
    override fun invoke(): List<SiteNode> {
        return emptyList()
    }
}
