/*
 * Builds one ChooseModel row for each entry of users on every model build. Each row gets the
 * user's name parts, the avatar and the shared avatarCallback image loader. A row click reports
 * the user id and its new state to callback as a USER pick, then rebuilds, so every row asks
 * callback again whether it is selectable.
 */
package com.privovio.base.func.select.controller

import android.content.Context
import app.models.ChooseModel
import com.privovio.base.func.select.data.SelectType
import com.privovio.base.func.select.data.UserNode
import com.privovio.library.epoxy.DefaultValueProperty
import com.privovio.library.epoxy.MultiStatusController
import contracts.ImageLoader
import contracts.SelectionState

/** A flat list of users (a page list or a search result); checks go to callback as USER. */
class UserListController(val context: Context, val isSearchModel: Boolean) : MultiStatusController() {
    var users: List<UserNode> by DefaultValueProperty { emptyList() }
    var checkVersion: Int by DefaultValueProperty { 0 }
    var callback: SelectionState? = null
    /**
     * Passed unchanged to every row through setAvatarCallback.
     */
    var avatarCallback: ImageLoader? = null

    private val checkListener: (String, Boolean) -> Unit = { userId, status ->
        callback?.setSelected(userId, status, SelectType.USER)
        requestModelBuild()
    }

    override fun buildContentModels() {
        users.forEach { user ->
            ChooseModel().apply {
                setModelId(user.id)
                setIconUrl(user.id)
                setLevel(0)
                setExpand(false)
                setIconRes(0)
                setLastName(user.showName)
                // A user with no avatar gets an empty string rather than null.
                setItemId(user.avatar ?: "")
                setFirstName(user.firstName)
                setName(user.lastName)
                setChecked(!user.hideBox)
                setFatherCheck(user.selectable)
                setCanCheck(false)
                // With no callback attached, every row gets false.
                setCanExpand(callback?.isSelectable(user.id, SelectType.USER) ?: false)
                setShowDivider(true)
                setOnItemClick(checkListener)
                setAvatarCallback(avatarCallback)
            }.also(this::add)
        }
    }
}
