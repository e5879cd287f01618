/*
 * Holds the MvRx screen state for assigning an NFC card to a user or visitor. It covers the chosen
 * assignee, the Async status of the user, visitor and card requests, per-tab search holders with
 * paging flags, and loading indicators. As a data class it is changed through copy, which produces
 * new state objects.
 */
package app.login.vm

import app.holder.DataSearchHolder
import com.airbnb.mvrx.MvRxState
import com.privovio.data.models.nfc.AssignNfcCardArgs
import com.privovio.data.models.nfc.NfcCardInfoBean
import com.privovio.data.models.user.SimpleWorkerInfo
import com.privovio.data.models.visitor.Visitor
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized as AsyncUninitialized

data class TalkSelectAssignViewState(
    val cardToken: String = "",
    val defaultAssignId: String = "",
    val curAssignId: String = "",
    val curAssignName: String = "",
    val curAssignAvatar: String = "",
    val isVisitorType: Boolean = false,
    val hasCheckChanged: Boolean = false,
    val isLoading: Boolean = false,

    val usersRequest: Async<Any> = AsyncUninitialized,
    val visitorsRequest: Async<Any> = AsyncUninitialized,
    val nfcCardsInfoRequest: Async<Any> = AsyncUninitialized,
    val nfcCards: List<NfcCardInfoBean> = emptyList(),

    val userNoMore: Boolean = true,
    val visitorNoMore: Boolean = true,

    val userHolder: DataSearchHolder<SimpleWorkerInfo> = DataSearchHolder(),
    val visitorsHolder: DataSearchHolder<Visitor> = DataSearchHolder(),

    val userTabShowLoading: Boolean = true,
    val visitorTabShowLoading: Boolean = true,

    val update: Boolean = true,
) : MvRxState {

    /**
     * MvRx can build the initial state from the screen's arguments through this constructor. The
     * token is taken from args.note, and both assignee ids start from args.assignId, so the
     * current selection first equals the default.
     */
    constructor(args: AssignNfcCardArgs) : this(
        cardToken = args.note,
        defaultAssignId = args.assignId,
        curAssignId = args.assignId,
        isVisitorType = args.isVisitorType
    )
}
