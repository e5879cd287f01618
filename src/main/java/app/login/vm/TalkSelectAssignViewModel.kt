/*
 * Backs a screen for choosing one worker or visitor to assign, loading NFC card info, paged
 * workers and paged visitors through AccessRepository into MvRx state. Worker and visitor lists
 * each live in a SearchHolder in state, while the current page numbers are plain fields on the
 * view model. loadUserPage/loadVisitorPage reset a page to 1 and nextUserPage/nextVisitorPage
 * advance it, then applyUsers/applyVisitors issue the fetch and merge the response. search sets
 * the key and search mode on both holders and refetches both lists, and selectPerson records the
 * chosen assignee and whether it differs from defaultAssignId.
 */
package app.login.vm

import com.privovio.data.models.user.SimpleWorkerInfo
import com.privovio.data.models.visitor.Visitor
import com.privovio.library.inject.mvrx.DaggerMvRxViewModelFactory
import account.AvatarDrawables
import app.data.api.AccessRepository
import network.ComponentHolder
import network.IdentificationComponent as ViewModelComponent
import logging.LoggerFactory
import app.holder.SearchHolder
import viewmodel.BaseViewModel
import logging.Logger
import com.airbnb.mvrx.Loading
import network.ApiWrapper.doOnIO

class TalkSelectAssignViewModel(private val initState: TalkSelectAssignViewState, val identificationRepository: AccessRepository) :
    BaseViewModel<TalkSelectAssignViewState>(initState) {

    private val logger = LoggerFactory.getInstance().getLogger("ui", "TalkSelectAssignViewModel")

    /**
     * MvRx builds this view model through the factories exposed by the component that
     * ComponentHolder returns for the given context.
     */
    companion object : DaggerMvRxViewModelFactory<TalkSelectAssignViewModel, TalkSelectAssignViewState>(
        TalkSelectAssignViewModel::class.java,
        { (ComponentHolder.get(it) as ViewModelComponent).viewModelFactories() }
    )

    /**
     * Page counters sit outside state, so each load or search sets them back to 1 and the
     * next-page calls bump them before fetching.
     */
    private var userPage = 1
    private var visitorPage = 1
    /**
     * Page size for normal listing; search mode replaces it with Int.MAX_VALUE.
     */
    private val pageSize = 100

    /**
     * All three requests start together at construction, with isInit true so the loading flags are
     * set.
     */
    init {
        logStateChanges()

        refreshUsers(true)
        loadUserPage(true)
        loadVisitorPage(true)
    }



    /**
     * Returns early while a card request is still Loading, so repeated calls do not stack
     * requests; isInit sets isLoading and is passed inverted to getNfcCards.
     */
    private fun refreshUsers(isInit: Boolean) {
        withState {state->
            if(state.nfcCardsInfoRequest is Loading) return@withState
            setState { copy(isLoading = isInit) }
            val request = identificationRepository
                .getNfcCards(!isInit)
                .doOnNext { result ->
                    setState { copy(nfcCards = result) }
                }
                .doOnIO()
            // execute records the request's Async status in nfcCardsInfoRequest, while doOnNext
            // above stores the cards themselves.
            execute(request) {
                copy(nfcCardsInfoRequest = it)
            }
        }

    }

    /**
     * Always restarts at page 1; isInit decides whether the holder shows loading, which also feeds
     * the cache decision in applyUsers.
     */
    fun loadUserPage(isInit: Boolean) {
        withState {

            userPage = 1
            applyUsers(it.userHolder.withShowLoading(isInit))
        }
    }

    fun loadVisitorPage(isInit: Boolean) {
        withState {

            visitorPage = 1
            applyVisitors(it.visitorsHolder.withShowLoading(isInit))
        }
    }


    /**
     * Does nothing when the holder or its cleared active holder is null.
     */
    private fun applyUsers(userHolder: SearchHolder<SimpleWorkerInfo>?) {
        withState {state->
            val activeHolder = userHolder?.clearedActiveHolder ?: return@withState
            setState { copy( userHolder = this.userHolder.withActiveHolder(activeHolder)) }
            // The cache is bypassed only when loading is shown and there is no search key, e.g.
            // the initial load with an empty key fetches fresh data.
            val useCache = !state.userHolder.activeHolder.isShowLoading || state.userHolder.searchKey.isNotEmpty()
            val searchMode = state.userHolder.isSearchMode
            val page = userPage
            // In search mode the whole result set is requested in one page, so there is no paging.
            val pageSize = if (searchMode) Int.MAX_VALUE else pageSize
            val request = identificationRepository
                .getWorkers(page, pageSize, useCache, state.userHolder.searchKey)
                .map { response ->
                    val usersData = response.data ?: emptyList()
                    Logger.d("loadUsesData ${usersData.size} searchMode=$searchMode")

                    if (searchMode) {
                        // Search results replace the list outright and mark it complete; flipping
                        // update keeps the new state distinct from the old.
                        setState { copy( update = !update, userNoMore = true, userHolder = this.userHolder.replaceItems(null, usersData)) }
                    } else {
                        // Example: total 250, page 1 returns 100, so noMore is false; on page 3
                        // with 200 already listed and 50 returned, 250 <= 250 makes it true.
                        val noMore = if (page == 1) response.total <= usersData.size else response.total <= usersData.size + state.userHolder.listHolder.list.size
                        Logger.d("===userListLive=noMore==> $noMore")
                        setState {
                            copy(
                                userNoMore = noMore,
                                userHolder = if (page == 1)
                                    this.userHolder.replaceItems(null, usersData)
                                else
                                    this.userHolder.updateItems(usersData),

                                 )
                        }
                    }
                }.doOnIO()

            // The request's Async status is stored on the holder through withRequest.
            execute(request) { copy( userHolder = this.userHolder.withRequest(it)) }
        }

    }

    /**
     * Same flow as applyUsers for visitors, with the total read from total_visitor_num.
     */
    private fun applyVisitors(visitorsHolder: SearchHolder<Visitor>?) {
        withState { state ->
            val activeHolder = visitorsHolder?.clearedActiveHolder ?: return@withState
            setState { copy( visitorsHolder = this.visitorsHolder.withActiveHolder(activeHolder)) }
            val useCache = !state.visitorsHolder.activeHolder.isShowLoading || state.visitorsHolder.searchKey.isNotEmpty()
            //search 不做分页
            val searchMode = state.visitorsHolder.isSearchMode
            val page = visitorPage
            val pageSize = if (searchMode) Int.MAX_VALUE else pageSize
            val request = identificationRepository
                .getVisitors(page, pageSize, useCache, state.visitorsHolder.searchKey)
                .map { response ->
                    val totalVisitorNum = response.data?.total_visitor_num ?: 0
                    val visitorsData = response.data?.visitors ?: emptyList()
                    Logger.d("loadUsesData visitorList ${visitorsData.size} searchMode=$searchMode")
                    if (searchMode) {
                        setState { copy( update = !update, visitorNoMore = true, visitorsHolder = this.visitorsHolder.replaceItems(null, visitorsData)) }
                    } else {
                        val noMore = if (page == 1) totalVisitorNum <= visitorsData.size else totalVisitorNum <= visitorsData.size + state.visitorsHolder.listHolder.list.size
                        Logger.d("===visitor=noMore==> $noMore")
                        setState {
                            copy(
                                visitorNoMore = noMore,
                                visitorsHolder = if (page == 1)
                                    this.visitorsHolder.replaceItems(null, visitorsData)
                                else
                                    this.visitorsHolder.updateItems(visitorsData),

                                )
                        }
                    }
                }.doOnIO()

            execute(request) { copy( visitorsHolder = this.visitorsHolder.withRequest(it)) }
        }
    }

    /**
     * Advances the page and fetches without the loading indicator, which lets the repository use
     * its cache; the call itself does not check userNoMore.
     */
    fun nextUserPage() {
        withState {state->
            userPage += 1
            applyUsers(state.userHolder.withShowLoading(false))
        }

    }

    fun nextVisitorPage() {
        withState{state ->
            visitorPage += 1
            applyVisitors(state.visitorsHolder.withShowLoading(false))
        }

    }

    /**
     * The !! throws if displayName returns null for this worker's names.
     */
    fun selectWorker(simpleWorkerInfo: SimpleWorkerInfo, isActive: Boolean) {
        selectPerson(
            simpleWorkerInfo.workerId,
            AvatarDrawables.displayName(simpleWorkerInfo.firstName, simpleWorkerInfo.lastName, simpleWorkerInfo.fullName)!!,
            simpleWorkerInfo.workerAvatar.orEmpty(),
            isActive,
            false
        )
    }

    fun selectVisitor(visitor: Visitor, isActive: Boolean) {
        // Visitors are keyed by uniqueId and get an empty avatar.
        selectPerson(visitor.uniqueId, AvatarDrawables.joinNames(visitor.firstName, visitor.lastName)!!, "", isActive, true)
    }

    private fun selectPerson(personId: String, name: String, avatar: String, isActive: Boolean, isVisitor: Boolean) {
        withState {state ->
            val workerId = if (isActive) personId else ""
            // Example: with defaultAssignId "a1", choosing "b2" gives true and choosing "a1" again
            // gives false.
            val hasChange = workerId != state.defaultAssignId && !workerId.none()
            setState { copy(
                update = !update,
                curAssignId = workerId,
                curAssignName = name,
                curAssignAvatar = avatar,
                isVisitorType = isVisitor,
                hasCheckChanged = hasChange,
            ) }
        }
    }


    /**
     * An empty key turns search mode off, so both lists go back to paged loading from page 1.
     */
    fun search(key: String) {
        withState { state ->
            val searchMode = !key.none()
            userPage = 1
            visitorPage = 1
            setState {
                copy(
                    userHolder = userHolder.withSearchMode(searchMode).copy(searchKey = key),
                    visitorsHolder = visitorsHolder.withSearchMode(searchMode).copy(searchKey = key),
                )
            }
            applyUsers(state.userHolder)
            applyVisitors(state.visitorsHolder)
        }

    }

    fun reloadUsers(){
        loadUserPage(true)
    }
    fun reloadVisitors(){
        loadVisitorPage(true)
    }

    /**
     * Passes false throughout, so no loading flags are shown, and getNfcCards receives true.
     */
    fun resetAll() {
        refreshUsers(false)
        loadUserPage(false)
        loadVisitorPage(false)
    }

    /**
     * Like resetAll but leaves the visitor list untouched.
     */
    fun resetUsers() {
        refreshUsers(false)
        loadUserPage(false)
    }

}
