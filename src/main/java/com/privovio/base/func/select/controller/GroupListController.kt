/*
 * Shows one ChooseModel row per group, and a row can expand only when the SelectionState callback
 * reports that group as selectable. A row click reports the group id and new state to the callback
 * as a GROUP selection, then requests a rebuild. That rebuild queries selectability again for
 * every row, so expandability follows the latest selection.
 */
package com.privovio.base.func.select.controller

import android.content.Context
import app.models.ChooseModel
import com.privovio.base.func.select.data.GroupNode
import com.privovio.base.func.select.data.SelectType
import com.privovio.library.epoxy.DefaultValueProperty
import com.privovio.library.epoxy.MultiStatusController
import contracts.SelectionState

class GroupListController(val context: Context, val searchMode: Boolean) : MultiStatusController() {
    var checkVersion: Int by DefaultValueProperty { 0 }
    var groups: List<GroupNode> by DefaultValueProperty(EmptyGroupListProvider)
    var callback: SelectionState? = null
    var searchKey: String by DefaultValueProperty { "" }

    private val checkListener: (String, Boolean) -> Unit = { groupId, status ->
        callback?.setSelected(groupId, status, SelectType.GROUP)
        requestModelBuild()
    }

    private fun getCheckStatus(groupId: String): Boolean {
        // With no callback set this yields false, so no group row can expand.
        return callback?.isSelectable(groupId, SelectType.GROUP) ?: false
    }

    override fun buildContentModels() {
        groups.forEach { group ->
            val canExpand = getCheckStatus(group.id)
            ChooseModel().apply {
                // The id is the group id joined with parentId, e.g. "g1" and "p2" give "g1p2".
                setModelId(group.id + group.parentId)
                setIconUrl(group.id)
                setLevel(group.iconRes)
                setExpand(false)
                setIconRes(0)
                setLastName(group.name)
                setChecked(!group.hideBox)
                setFatherCheck(group.selectable)
                setCanCheck(false)
                setCanExpand(canExpand)
                setShowDivider(true)
                setOnItemClick(checkListener)
            }.also(this::add)
        }
    }
}
