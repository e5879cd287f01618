/*
 * Builds one ChooseModel row for each entry of sites on every model build. A row click reports the
 * site id and its new state to callback as a SITE pick, then rebuilds, so every row asks callback
 * again whether it is selectable.
 */
package com.privovio.base.func.select.controller

import android.content.Context
import app.models.ChooseModel
import com.privovio.base.func.select.data.SelectType
import com.privovio.base.func.select.data.SiteNode
import com.privovio.library.epoxy.DefaultValueProperty
import com.privovio.library.epoxy.MultiStatusController
import contracts.SelectionState

/** The site tab's rows (all sites, or the search result); checks go to callback as SITE. */
class SiteListController(val context: Context, val searchMode: Boolean) : MultiStatusController() {
    var sites: List<SiteNode> by DefaultValueProperty { emptyList() }
    var checkVersion: Int by DefaultValueProperty { 0 }
    var callback: SelectionState? = null

    /**
     * Rebuilds right after reporting, so the rows show the callback's new answers at once.
     */
    private val checkListener: (String, Boolean) -> Unit = { siteId, status ->
        callback?.setSelected(siteId, status, SelectType.SITE)
        requestModelBuild()
    }

    override fun buildContentModels() {
        sites.forEach { site ->
            ChooseModel().apply {
                setModelId(site.id)
                setIconUrl(site.id)
                setLevel(site.iconRes)
                setExpand(false)
                setIconRes(0)
                setLastName(site.name)
                setChecked(!site.hideBox)
                setFatherCheck(site.selectable)
                setCanCheck(false)
                // With no callback attached, every row gets false.
                setCanExpand(callback?.isSelectable(site.id, SelectType.SITE) ?: false)
                setShowDivider(true)
                setOnItemClick(checkListener)
            }.also(this::add)
        }
    }
}
