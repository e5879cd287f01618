/*
 * Adds setX extension functions to the selection tabs' list controllers and search bar, each
 * assigning the one property of matching name, so callers can set them through setter calls.
 * Overloads with the same name, such as setCallback, are chosen by receiver type at compile time.
 * The functions only assign; they return nothing and check nothing.
 */
package app.groupselect

import android.view.View
import com.privovio.base.func.select.controller.GroupListController
import com.privovio.base.func.select.controller.GroupOrUserController
import com.privovio.base.func.select.controller.RoleListController
import com.privovio.base.func.select.controller.SiteListController
import com.privovio.base.func.select.controller.UserListController
import com.privovio.base.func.select.data.GroupNode
import com.privovio.base.func.select.data.RoleGroupNode
import com.privovio.base.func.select.data.SiteNode
import com.privovio.base.func.select.data.UserNode
import com.privovio.base.widget.TitleSearchBar
import com.privovio.library.epoxy.MultiStatusController
import contracts.ImageLoader
import contracts.SelectionState

// The tabs set the list controllers' properties through setter calls.

fun MultiStatusController.setRetryClickListener(listener: (View) -> Unit) {
    // The Kotlin lambda is wrapped in a new View.OnClickListener object on each call.
    retryClickListener = View.OnClickListener(listener)
}

/**
 * A null callback is assigned as given.
 */
fun TitleSearchBar.setCallback(searchCallback: TitleSearchBar.Callback?) { callback = searchCallback }

/**
 * Each controller below gets the same callback, list and checkVersion setters; only
 * GroupOrUserController and UserListController also take an avatarCallback loader.
 */
fun GroupListController.setCallback(selectionState: SelectionState?) { callback = selectionState }
fun GroupListController.setGroups(list: List<GroupNode>) { groups = list }
/**
 * The Int is stored unchanged, with no range check here.
 */
fun GroupListController.setCheckVersion(version: Int) { checkVersion = version }

fun GroupOrUserController.setCallback(selectionState: SelectionState?) { callback = selectionState }
fun GroupOrUserController.setAvatarCallback(loader: ImageLoader?) { avatarCallback = loader }
fun GroupOrUserController.setGroups(list: List<GroupNode>) { groups = list }
fun GroupOrUserController.setCheckVersion(version: Int) { checkVersion = version }

fun RoleListController.setCallback(selectionState: SelectionState?) { callback = selectionState }
/**
 * Role lists take RoleGroupNode items, not GroupNode.
 */
fun RoleListController.setRoleList(list: List<RoleGroupNode>) { roleList = list }
fun RoleListController.setCheckVersion(version: Int) { checkVersion = version }

fun SiteListController.setCallback(selectionState: SelectionState?) { callback = selectionState }
fun SiteListController.setSites(list: List<SiteNode>) { sites = list }
fun SiteListController.setCheckVersion(version: Int) { checkVersion = version }

fun UserListController.setCallback(selectionState: SelectionState?) { callback = selectionState }
fun UserListController.setAvatarCallback(loader: ImageLoader?) { avatarCallback = loader }
fun UserListController.setUsers(list: List<UserNode>) { users = list }
fun UserListController.setCheckVersion(version: Int) { checkVersion = version }
