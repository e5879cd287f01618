/*
 * Builds a flat, indented list of selectable rows from a tree of GroupNode entries by walking each
 * root recursively through buildGroup and buildChild, adding one row per UserNode when showUser is
 * set. Selection state lives outside the controller: each check lookup asks callback, and each
 * check click writes back through it and then requests a new build. Expansion is kept locally in
 * expandStatus by group id. Whether a child row may be checked is handed down the recursion from
 * its parent's check status and selectability.
 */
package com.privovio.base.func.select.controller

import android.content.Context
import app.models.ChooseModel
import app.models.NoMemberModel
import app.ui.models.SpaceModel
import utils.DpConverter
import com.privovio.base.func.select.data.GroupNode
import com.privovio.base.func.select.data.SelectType
import com.privovio.base.func.select.data.UserNode
import com.privovio.library.epoxy.DefaultValueProperty
import com.privovio.library.epoxy.MultiStatusController
import contracts.ImageLoader
import contracts.SelectionState

/**
 * GroupOrUserController
 *
 * @param canSelectGroup 是否可以选择group
 * @param showUser 是否显示人员
 */
class GroupOrUserController(
    val context: Context,
    val canSelectGroup: Boolean,
    val showUser: Boolean,
    val enableFatherCheck: Boolean = true
) : MultiStatusController() {

    var groups: List<GroupNode> by DefaultValueProperty { emptyList() }

    var checkVersion: Int by DefaultValueProperty { 0 }


    /**
     * Expanded flags keyed by group id, where a missing id reads as collapsed; entries are never
     * removed, so they survive rebuilds and changes to groups.
     */
    private val expandStatus: HashMap<String, Boolean> = HashMap()
    /**
     * Forwards a group row's check change to callback as GROUP, then rebuilds so check status and
     * child selectability are recomputed; with no callback only the rebuild happens.
     */
    private val checkGroupListener: (id: String, check: Boolean) -> Unit = { id, check ->
        callback?.setSelected(id, check, SelectType.GROUP)
        requestModelBuild()
    }

    private val checkUserListener: (id: String, check: Boolean) -> Unit = { id, check ->
        callback?.setSelected(id, check, SelectType.USER)
        requestModelBuild()
    }

    /**
     * Changes only local state; the rebuild then adds or drops the group's children.
     */
    private val expandListener: (id: String, expand: Boolean) -> Unit = { id, expand ->
        setExpandStatus(id, expand)
        requestModelBuild()
    }

    /**
     * Stays true until a build sees a non-empty groups list, after which the default expansion is
     * not reapplied and the user's collapses are kept.
     */
    var isFirst = true

    var callback: SelectionState? = null

    var avatarCallback: ImageLoader? = null

    override fun buildContentModels() {
        if (isFirst) {
            // Returning here also skips the bottom spacer, so an empty list builds no content.
            if (groups.isEmpty()) {
                return
            } else {
                isFirst = false
            }

            // Only the first group not flagged isUnAssigned is opened by default; all others start
            // collapsed.
            val id =
                groups.firstOrNull { it.isUnAssigned.not() }?.id ?: ""
            expandStatus[id] = true

        }
        for (data in groups) {
            // Roots start at level 0 with both parent flags false, so root rows get a false
            // can-check flag and their children's selectability rests on the root's own check
            // status.
            buildGroup(data, 0, false, false)
        }
        val spaceModel = SpaceModel()
        spaceModel.setTitle("bottom_space")
        spaceModel.setHeight(DpConverter.dpToPx(45f).toInt())
        add(spaceModel)
    }

    /**
     * 构建group
     */
    private fun buildGroup(
        data: GroupNode,
        level: Int,
        parentSelectable: Boolean,
        parentSelectSelf: Boolean
    ) {
        val checkStatus = getCheckStatus(data.id, SelectType.GROUP)
        val expand = getExpandStatus(data.id)

        // For example, a group named "Sales" with three userIds shows "Sales (3)" when users are
        // shown.
        val showName = if (showUser) {
            "${data.name} (${data.userIds.size})"
        } else {
            data.name
        }

        val model = ChooseModel()
        // Joining id and parentId gives the same group under two parents distinct model ids.
        model.setModelId("${data.id}${data.parentId}")
        model.setIconUrl(data.id)
        model.setLevel(data.iconRes)
        // When users are shown, every group gets the expand flag because it may hold users;
        // otherwise only groups with subgroups get it.
        model.setExpand(if (showUser) true else !data.groupChild.isNullOrEmpty())
        model.setShowCheck(expand)
        model.setIconRes(level)
        model.setLastName(showName)
        model.setChecked(canSelectGroup && !data.hideBox)
        // A true parentSelectSelf from the caller turns the father-check flag off regardless of
        // data.selectable.
        model.setFatherCheck(data.selectable && !parentSelectSelf)
        model.setCanCheck(enableFatherCheck && parentSelectable)
        model.setCanExpand(checkStatus)
        model.setShowDivider(true)
        model.setOnExpandChange(expandListener)
        model.setOnItemClick(checkGroupListener)
        model.setAvatarCallback(avatarCallback)
        add(model)

        if (expand) {
            // Subgroups are selectable when this group's check status or the flag from its parent
            // is true; a checked root therefore passes true to every descendant, since each level
            // ORs it in.
            val siteChildSelectable =
                enableFatherCheck && ((checkStatus || parentSelectable))
            // Reaches child groups as parentSelectSelf: true for a non-selectable group below the
            // root or when already passed down, and always false for a root's direct children.
            val userChildSelectable = enableFatherCheck &&
                    ((data.selectable.not() && level != 0) || parentSelectSelf)
            buildChild(
                data,
                level = level,
                groupChildSelectable = siteChildSelectable,
                userChildSelectable = userChildSelectable
            )
        }
    }

    private fun buildChild(
        groupNode: GroupNode,
        level: Int,
        groupChildSelectable: Boolean,
        userChildSelectable: Boolean
    ) {
        // User children count only when users are shown, so with showUser false a group with users
        // alone gets the placeholder row.
        val hasUserChild = showUser && groupNode.userChild?.isNotEmpty() == true
        if (groupNode.groupChild?.isNotEmpty() == true || hasUserChild) {
            groupNode.groupChild?.forEach {
                buildGroup(it, level + 1, groupChildSelectable, userChildSelectable)
            }

            if (showUser) {
                groupNode.userChild?.forEach {
                    // User rows take groupChildSelectable, not userChildSelectable, as their
                    // selectable flag.
                    buildUserModel(it, level + 1, groupNode, groupChildSelectable)
                }
            }
        } else {
            val emptyModel = NoMemberModel()
            // The suffix keeps the placeholder's id apart from the group row's own id.
            emptyModel.setModelId("${groupNode.id}_${groupNode.parentId}_no_member")
            emptyModel.setLevel(level)
            add(emptyModel)
        }
    }

    /**
     * 构建User
     */
    private fun buildUserModel(
        data: UserNode,
        level: Int,
        groupNode: GroupNode,
        selectable: Boolean
    ) {
        val model = ChooseModel()
        // Joining the user and group ids gives a user listed in several groups one distinct row
        // per group.
        model.setModelId("${data.id}${groupNode.id}")
        model.setIconUrl(data.id)
        model.setLevel(0)
        model.setExpand(false)
        model.setIconRes(level)
        model.setLastName(data.showName)
        // A null avatar is passed on as an empty string.
        model.setItemId(data.avatar ?: "")
        model.setFirstName(data.firstName)
        model.setName(data.lastName)
        model.setChecked(!data.hideBox)
        model.setFatherCheck(data.selectable)
        model.setCanCheck(enableFatherCheck && selectable)
        model.setCanExpand(getCheckStatus(data.id, SelectType.USER))
        model.setShowDivider(true)
        model.setOnItemClick(checkUserListener)
        model.setAvatarCallback(avatarCallback)
        add(model)
    }

    private fun getCheckStatus(groupId: String, selectType: SelectType): Boolean {
        // Without a callback every group and user reads as not checked.
        return callback?.isSelectable(groupId, selectType) ?: false
    }

    private fun getExpandStatus(groupId: String): Boolean {
        return expandStatus[groupId] ?: false
    }

    private fun setExpandStatus(groupId: String, expand: Boolean) {
        expandStatus[groupId] = expand
    }

}
