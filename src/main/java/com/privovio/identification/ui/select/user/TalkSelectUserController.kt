/*
 * Builds the rows of the user tab from the selection state, one row per worker in the active
 * holder. Each row shows that worker's cards and is checked when the worker is the one currently
 * assigned. Row check events are passed out through the callback, and the controller never changes
 * the state itself.
 */
package com.privovio.identification.ui.select.user

import app.identification.AssignInfoEpoxyModel
import app.identification.UserInfoModel_
import app.login.vm.TalkSelectAssignViewState
import com.privovio.data.models.user.SimpleWorkerInfo
import com.privovio.library.epoxy.MultiStatusController
import res.R as UUMR
import statusmodel.EmptyStatusViewModel_ as EmptyViewModel_
import logging.Logger

class TalkSelectUserController : MultiStatusController() {

    /**
     * Set from outside before a rebuild; while it is null, no content rows are added.
     */
    var state: TalkSelectAssignViewState? = null

    var callback: UserCheckedCallback? = null

    override fun buildContentModels() {
        state?.let { currentState ->
            currentState.userHolder?.activeHolder?.list?.let { list ->
                list.forEachIndexed { index, user ->
                    val isFirst = index == 0
                    val isLast = index == list.lastIndex
                    // A row is checked when its worker id equals curAssignId.
                    val isChecked = state?.curAssignId == user.workerId
                    add(UserInfoModel_().apply {
                        id("$index ${user.workerId}")
                        setSimpleWorkerInfo(user)
                        // If the state has no card list, the row gets an empty list.
                        setNfcCards(state?.nfcCards?.filter { it.user?.workerId == user.workerId } ?: emptyList())
                        setChecked(isChecked)
                        setHintDivider(isLast)
                        setShowTopBg(isFirst)
                        setShowBottomBg(isLast)
                        setCheckedChangeListener(object : AssignInfoEpoxyModel.OnCheckedListener {
                            override fun onChecked(checked: Boolean) {
                                Logger.log("${user.firstName} isChecked $checked")
                                callback?.onUserChecked(user, checked)
                            }
                        })
                    })
                }
            }
        }
    }

    override fun buildEmptyView() {
        add(EmptyViewModel_().apply {
            status(STATUS_EMPTY)
            retryListener(retryClickListener)
            emptyText(UUMR.string.uum_no_found)
            emptyImage(UUMR.drawable.uum_empty_user)
            // The empty view spans the full grid width.
            spanSizeOverride { _, _, _ -> totalSpanSize }
        })
    }

    interface UserCheckedCallback {

        fun onUserChecked(user: SimpleWorkerInfo, checked: Boolean)
    }
}
