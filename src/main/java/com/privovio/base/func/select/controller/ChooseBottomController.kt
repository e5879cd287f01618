/*
 * Turns four separately assigned lists (groups, staff, roles, sites) into one flat run of
 * ChooseModel rows, emitted in that fixed order on each build. Each row's click listener reports
 * its two arguments to the shared SelectionState callback, tagged with that list's SelectType, and
 * then requests a rebuild so rows redraw against the updated selection. With a null callback,
 * clicks only trigger the rebuild.
 */
package com.privovio.base.func.select.controller

import android.content.Context
import app.models.ChooseModel
import com.privovio.base.func.select.data.GroupNode
import com.privovio.base.func.select.data.RoleDataNode
import com.privovio.base.func.select.data.SelectType
import com.privovio.base.func.select.data.SiteNode
import com.privovio.base.func.select.data.UserNode
import com.privovio.library.epoxy.DefaultValueProperty
import com.privovio.library.epoxy.MultiStatusController
import contracts.ImageLoader
import contracts.SelectionState

class ChooseBottomController(private val context: Context) : MultiStatusController() {
    /**
     * Each list starts empty through its provider object, so a build before assignment emits no
     * rows of that kind.
     */
    var groupList: List<GroupNode> by DefaultValueProperty(EmptyGroupListProvider)
    var staffList: List<UserNode> by DefaultValueProperty(EmptyStaffListProvider)
    var roleList: List<RoleDataNode> by DefaultValueProperty(EmptyRoleListProvider)
    var siteList: List<SiteNode> by DefaultValueProperty(EmptySiteListProvider)
    var callback: SelectionState? = null
    var avatarCallback: ImageLoader? = null

    /**
     * The four listeners differ only in the SelectType they pass to setSelected; each one requests
     * a rebuild afterwards so every row is rebuilt from the current lists.
     */
    private val userCheckListener: (String, Boolean) -> Unit = { staffId, status ->
        callback?.setSelected(staffId, status, SelectType.USER)
        requestModelBuild()
    }

    private val groupCheckListener: (String, Boolean) -> Unit = { staffId, status ->
        callback?.setSelected(staffId, status, SelectType.GROUP)
        requestModelBuild()
    }

    private val roleCheckListener: (String, Boolean) -> Unit = { roleId, status ->
        callback?.setSelected(roleId, status, SelectType.ROLE)
        requestModelBuild()
    }

    private val siteCheckListener: (String, Boolean) -> Unit = { staffId, status ->
        callback?.setSelected(staffId, status, SelectType.SITE)
        requestModelBuild()
    }

    override fun buildContentModels() {
        groupList.forEach { group ->
            ChooseModel().apply {
                // Group rows key on id plus parentId, so a group listed under two parents, e.g. id
                // "g1" with parents "a" and "b", gets distinct ids "g1a" and "g1b".
                setModelId(group.id + group.parentId)
                setIconUrl(group.id)
                setLevel(group.iconRes)
                setExpand(false)
                setIconRes(0)
                setLastName(group.name)
                // The checked state is the inverse of hideBox: a group with hideBox false is
                // passed checked true.
                setChecked(!group.hideBox)
                setFatherCheck(group.selectable)
                setCanCheck(false)
                setCanExpand(true)
                setShowDivider(true)
                setOnItemClick(groupCheckListener)
                // The same avatarCallback instance, or null, is handed to every row of every kind.
                setAvatarCallback(avatarCallback)
            }.also(this::add)
        }
        staffList.forEach { staff ->
            ChooseModel().apply {
                // Staff rows key on id alone, so two staff entries with the same id get the same
                // model id.
                setModelId(staff.id)
                setIconUrl(staff.id)
                setLevel(0)
                setExpand(false)
                setIconRes(0)
                setLastName(staff.showName)
                setFirstName(staff.firstName)
                setName(staff.lastName)
                setChecked(!staff.hideBox)
                setFatherCheck(staff.selectable)
                setCanCheck(false)
                setCanExpand(true)
                setShowDivider(true)
                setOnItemClick(userCheckListener)
                setAvatarCallback(avatarCallback)
            }.also(this::add)
        }
        roleList.forEach { role ->
            val roleName = role.roleName
            // Role rows key on roleKey, and their level and selectable flag come from the nested
            // role object rather than the node itself.
            val roleId = role.roleKey
            ChooseModel().apply {
                setModelId(roleId)
                setIconUrl(roleId)
                setLevel(role.role.iconRes)
                setExpand(false)
                setIconRes(0)
                setLastName(roleName)
                // Role rows are always passed checked true, and unlike the other kinds they never
                // call setCanCheck, so that field keeps whatever value ChooseModel starts with.
                setChecked(true)
                setFatherCheck(role.role.selectable)
                setCanExpand(true)
                setShowDivider(true)
                setOnItemClick(roleCheckListener)
                setAvatarCallback(avatarCallback)
            }.also(this::add)
        }
        siteList.forEach { site ->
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
                setCanExpand(true)
                setShowDivider(true)
                setOnItemClick(siteCheckListener)
                setAvatarCallback(avatarCallback)
            }.also(this::add)
        }
    }
}
