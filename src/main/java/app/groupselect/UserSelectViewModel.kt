/*
 * Drives a paged user picker that shows either a plain user list or keyword search results, both
 * fetched through the repository of a SelectViewModel shared with the host activity. loadFirstPage
 * and loadNextPage read searchMode from state and dispatch to the list loader or to searchUser.
 * Each loader replaces its list on the first page and appends on later pages, keeping page
 * numbers, hasMore flags, request status and the search key in UserPageState.
 */
package app.groupselect

import app.select.picker.SelectViewModel
import app.ui.base.MvRxViewModel
import api.ApiWrapper
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.privovio.base.func.select.CommonSelectActivity

class UserSelectViewModel(
    state: UserPageState,
    private val acViewModel: SelectViewModel
) : MvRxViewModel<UserPageState>(state) {

    companion object : MvRxViewModelFactory<UserSelectViewModel, UserPageState> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: UserPageState
        ): UserSelectViewModel {
            // The SelectViewModel is taken from the hosting CommonSelectActivity, so this list and
            // the picker share one repository and selection.
            val activity = viewModelContext.activity<CommonSelectActivity>()
            return UserSelectViewModel(
                state,
                activity.viewModel
            )
        }
    }

    init {
        logStateChanges()
        // Loads the first page for the initial searchMode, and separately loads the users already
        // selected by id.
        loadFirstPage(refreshing = true)
        acViewModel.userRepository().loadSelectedUserWithIds()
    }

    /**
     * Item count sent with each page request, taken from the page option's limit.
     */
    private val selectedCount
        get() = acViewModel.selectConfig().pageOption().limit()

    private fun loadUser(page: Int, refreshing: Boolean = false) {
        withState { state ->
            // 防止分页重复加载
            if (state.userRequest is Loading) return@withState
            setState {
                copy(showLoading = refreshing)
            }
            acViewModel.userRepository()
                .loadUserWithPage(page, selectedCount)
                .doOnNext {
                    // pageSize holds the first page number, not a size. With first page 1, a page
                    // 1 response replaces userList and a page 2 response is appended to the list
                    // captured when the request started.
                    val allData = if (it.page == pageSize) {
                        it.data
                    } else {
                        state.userList + it.data
                    }
                    setState {
                        copy(
                            userList = allData,
                            listPage = it.page,
                            listHasMore = it.hasMore()
                        )
                    }

                    //更新选择列表的状态
                    acViewModel.updateSelectState()
                }.execute { copy(userRequest = it) }

        }
    }

    fun searchUser(key: String?, page: Int = pageSize, refreshing: Boolean = false) {
        withState { state ->
            setState { copy(searchKey = key ?: "", showLoading = refreshing) }
            // A null or empty key clears the results without any request; searchKey has already
            // been stored as empty text.
            if (key.isNullOrEmpty()) {
                setState {
                    copy(searchList = emptyList())
                }
                return@withState
            }
            ApiWrapper.wrap(
                acViewModel.userRepository()
                    .queryUserWithPage(key, page, selectedCount)
            )
                .doOnNext {
                    val allData = if (it.page == pageSize) {
                        it.data
                    } else {
                        state.searchList + it.data
                    }
                    setState {
                        // Drops the response if the search key changed while it was in flight, so
                        // an older query cannot overwrite newer results.
                        if (searchKey != key) this else copy(
                            searchList = allData,
                            searchPage = it.page,
                            searchHasMore = it.hasMore()
                        )
                    }
                }.execute { copy(searchRequest = it) }
        }
    }

    fun loadNextPage() {
        withState { state ->
            val isSearchMode = state.searchMode
            if (isSearchMode) {
                // Asks for the stored page plus one, with refreshing false, so no loading
                // indicator is shown.
                searchUser(state.searchKey, state.searchPage + 1, false)
            } else {
                loadUser(state.listPage + 1, false)
            }
        }
    }

    fun loadFirstPage(refreshing: Boolean) {
        withState { state ->
            val isSearchMode = state.searchMode
            if (isSearchMode) {
                searchUser(state.searchKey, pageSize, refreshing)
            } else {
                loadUser(pageSize, refreshing)
            }
        }
    }

    fun setRefreshing(refreshing: Boolean) {
        setState {
            // Sets searchMode to the given flag and empties the search results, so the next
            // loadFirstPage uses that mode.
            copy(
                searchMode = refreshing,
                searchList = emptyList()
            )
        }
    }

    /**
     * First page number from the page options, used as the first page to request and to decide
     * whether a response replaces or extends a list.
     */
    val pageSize: Int
        get() = acViewModel.selectConfig().pageOption().firstPage()
}
