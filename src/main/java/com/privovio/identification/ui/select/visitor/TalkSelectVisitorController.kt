/*
 * Builds visitor rows for single-choice assignment from a TalkSelectAssignViewState snapshot that
 * the owner stores in state, plus an empty-state row. Each row's checkbox reports through
 * VisitorCheckListener to the owner's Callback. The checked marks are then recomputed from
 * curAssignId on the next build.
 */
package com.privovio.identification.ui.select.visitor

import com.privovio.data.models.visitor.Visitor
import com.privovio.library.epoxy.MultiStatusController
import logging.Logger
import app.identification.VisitorAssignEpoxyModel
import app.identification.VisitorAssignEpoxyModel_
import res.R
import app.login.vm.TalkSelectAssignViewState
import statusmodel.EmptyStatusViewModel_ as EmptyStateModel_
import javax.inject.Inject

class TalkSelectVisitorController @Inject constructor() : MultiStatusController() {

    var state: TalkSelectAssignViewState? = null

    var callback: Callback? = null

    override fun buildContentModels() {
        // Without a state or an active list, no content rows are added.
        val data = state?.visitorsHolder?.activeHolder?.list ?: return
        for ((index, v) in data.withIndex()) {
            val isTop = index == 0
            val isLast = index == data.lastIndex
            // A row is checked only when its uniqueId equals curAssignId.
            val isChecked = state?.curAssignId == v.uniqueId
            // Cards are matched by their user's workerId, so a card with no user matches no
            // visitor.
            val cards = state?.nfcCards?.filter {
                it.user?.workerId == v.uniqueId
            } ?: emptyList()
            add(VisitorAssignEpoxyModel_().apply {
                // The index prefix keeps ids distinct even if the same uniqueId appears twice.
                id("$index ${v.uniqueId}")
                visitor(v)
                nfcCards(cards)
                checked(isChecked)
                hintDivider(isLast)
                // With three visitors, row 0 gets the top background and row 2 gets the bottom
                // background and hintDivider; a single visitor gets both.
                showTopBg(isTop)
                showBottomBg(isLast)
                checkedChangeListener(VisitorCheckListener(v, this@TalkSelectVisitorController))
            })
        }
    }

    override fun buildEmptyView() {
        add(EmptyStateModel_().apply {
            status(STATUS_EMPTY)
            retryListener(this@TalkSelectVisitorController.retryClickListener)
            emptyText(R.string.uum_no_found)
            emptyImage(R.drawable.uum_empty_visitor)
            // Spanning totalSpanSize makes the empty view fill a whole grid row.
            spanSizeOverride { _, _, _ -> this@TalkSelectVisitorController.totalSpanSize }
        })
    }

    class VisitorCheckListener(
        private val visitor: Visitor,
        private val controller: TalkSelectVisitorController
    ) : VisitorAssignEpoxyModel.OnCheckedListener {
        override fun onChecked(isChecked: Boolean) {
            Logger.log(visitor.firstName + " isChecked " + isChecked)
            // When no callback is set, the change is only logged.
            controller.callback?.onVisitorChecked(visitor, isChecked)
        }
    }

    interface Callback {
        fun onVisitorChecked(visitor: Visitor, checked: Boolean)
    }

}
