/*
 * Gives ChooseBottomController setter-style functions for its four item lists and its two
 * callbacks. Each one just assigns the matching property.
 */
package app.select.picker

import com.privovio.base.func.select.controller.ChooseBottomController
import com.privovio.base.func.select.data.GroupNode
import com.privovio.base.func.select.data.RoleDataNode
import com.privovio.base.func.select.data.SiteNode
import com.privovio.base.func.select.data.UserNode
import contracts.ImageLoader
import contracts.SelectionState

// The picker sets the chosen-items controller's properties through setter calls (a changed list rebuilds it).

fun ChooseBottomController.setStaffList(list: List<UserNode>) { staffList = list }
fun ChooseBottomController.setGroupList(list: List<GroupNode>) { groupList = list }
fun ChooseBottomController.setRoleList(list: List<RoleDataNode>) { roleList = list }
fun ChooseBottomController.setSiteList(list: List<SiteNode>) { siteList = list }
/**
 * Null is accepted and stored as it is.
 */
fun ChooseBottomController.setCallback(selectionState: SelectionState?) { callback = selectionState }
fun ChooseBottomController.setAvatarCallback(loader: ImageLoader?) { avatarCallback = loader }
