/*
 * Builds a selection list from roleList, where each RoleGroupNode gives either one directly
 * checkable row or, for site-ranged roles, an expandable header whose site rows appear beneath it
 * when expanded. Selection is read from and written to callback under the ROLE type, while
 * expansion is held locally in expandStatus keyed by the role key. Check clicks and expand toggles
 * both update their state and request a new build.
 */
package com.privovio.base.func.select.controller

import android.content.Context
import app.models.ChooseModel
import app.ui.models.SpaceModel
import utils.DpConverter
import com.privovio.base.func.select.data.RoleGroupNode
import com.privovio.base.func.select.data.SelectType
import com.privovio.library.epoxy.DefaultValueProperty
import com.privovio.library.epoxy.MultiStatusController
import contracts.SelectionState

class RoleListController(
    val context: Context,
    val searchMode: Boolean,
) : MultiStatusController() {

    var roleList: List<RoleGroupNode> by DefaultValueProperty { emptyList() }

    var checkVersion: Int by DefaultValueProperty { 0 }

    var searchKey: String by DefaultValueProperty { "" }

    /**
     * Guards the one-time default expansion in buildContentModels.
     */
    var isFirst = true

    var callback: SelectionState? = null

    /**
     * Every checkable row here, role or site, reports through this listener as ROLE, keyed by its
     * list entry id.
     */
    private val checkListener: (id: String, check: Boolean) -> Unit = { id, check ->
        callback?.setSelected(id, check, SelectType.ROLE)
        requestModelBuild()
    }

    private val expandListener: (id: String, expand: Boolean) -> Unit = { id, expand ->
        setExpandStatus(id, expand)
        requestModelBuild()
    }

    /**
     * Keyed by getRoleKey(null) for headers; a missing key reads as collapsed.
     */
    private val expandStatus: HashMap<String, Boolean> = HashMap()


    override fun buildContentModels() {
        // The default expansion applies only when exactly one role is listed; with more, every
        // role starts collapsed and isFirst stays true, so a later build with a single role would
        // open it.
        if (isFirst && roleList.size == 1) {
            if (roleList.isEmpty()) {
                return
            } else {
                isFirst = false
            }

            expandStatus[roleList.first().role.getRoleKey(null)] = true
        }
        roleList.forEach {
            val roleDataModel = it.role
            val groupKey = roleDataModel.getRoleKey(null)
            val data = roleDataModel
            val expand = getExpandStatus(groupKey)
            // Site-ranged roles become a header that cannot be checked: checked and father-check
            // flags are false, no click listener is set, and only the expand listener is attached.
            if (data.isSiteRange) {
                val model = ChooseModel()
                model.setModelId(groupKey)
                model.setIconUrl(groupKey)
                model.setLevel(data.iconRes)
                model.setExpand(data.isSiteRange)
                model.setShowCheck(expand)
                model.setIconRes(0)
                model.setLastName(data.name)
                model.setChecked(false)
                model.setFatherCheck(false)
                model.setShowDivider(true)
                model.setOnExpandChange(expandListener)
                add(model)
            } else {
                // A role without sites is selected by the id of its first list entry; a role whose
                // list is empty adds no row.
                val roleData = it.list.firstOrNull()
                if (roleData != null) {
                    val key = roleData.id
                    val checkStatus = getCheckStatus(key)
                    val model = ChooseModel()
                    model.setModelId(key)
                    model.setIconUrl(key)
                    model.setLevel(data.iconRes)
                    model.setExpand(false)
                    model.setIconRes(0)
                    model.setLastName(data.name)
                    model.setChecked(!roleData.hideBox)
                    model.setFatherCheck(roleData.selectable)
                    model.setCanExpand(checkStatus)
                    model.setShowDivider(true)
                    model.setOnItemClick(checkListener)
                    add(model)
                }
            }

            // Sites are listed only under an expanded header, and entries with a null location are
            // skipped.
            if (data.isSiteRange && expand) {
                it.list.forEach { site ->
                    val location = site.location
                    if (location != null) {
                        val key = site.id
                        val checkStatus = getCheckStatus(key)
                        val model = ChooseModel()
                        model.setModelId(key)
                        model.setIconUrl(key)
                        model.setLevel(location.iconRes)
                        model.setExpand(false)
                        // Site rows sit one indent below their role header, which uses 0.
                        model.setIconRes(1)
                        model.setLastName(location.name)
                        model.setChecked(!site.hideBox)
                        model.setFatherCheck(site.selectable)
                        model.setCanExpand(checkStatus)
                        model.setShowDivider(true)
                        model.setOnItemClick(checkListener)
                        add(model)
                    }
                }
            }

        }
        // A 45 dp spacer always ends the list, even when roleList is empty.
        val spaceModel = SpaceModel()
        spaceModel.setTitle("bottom_space")
        spaceModel.setHeight(DpConverter.dpToPx(45f).toInt())
        add(spaceModel)
    }

    private fun getCheckStatus(roleKey: String): Boolean {
        // Without a callback no role or site reads as checked.
        return callback?.isSelectable(roleKey, SelectType.ROLE) ?: false
    }

    private fun getExpandStatus(roleKey: String): Boolean {
        return expandStatus[roleKey] ?: false
    }

    private fun setExpandStatus(roleKey: String, expand: Boolean) {
        expandStatus[roleKey] = expand
    }

}
