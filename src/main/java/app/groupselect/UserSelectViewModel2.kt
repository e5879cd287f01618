/*
 * Runs a user picker that shows either users sorted into groups or the results of a text search,
 * chosen by the state's searchMode flag. Both paths fetch through the API of a SelectViewModel
 * shared with the hosting activity. They write their results into GroupUserState and track
 * progress in groupRequest or searchRequest through execute. Construction starts a load at once.
 */
package app.groupselect

import app.select.picker.SelectViewModel
import app.ui.base.MvRxViewModel
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.privovio.base.func.select.CommonSelectActivity
import logging.Logger
import api.ApiWrapper
import com.airbnb.mvrx.Loading

class UserSelectViewModel2(state: GroupUserState, private val acViewModel: SelectViewModel) :
    MvRxViewModel<GroupUserState>(state) {

    init {
        initialize()
        reload(true)
    }

    private fun loadGroups(showLoading: Boolean, selfExcepted: Boolean) {
        withState { state ->
            if (state.groupRequest is Loading) {
                return@withState
            }
            setState { copy(showLoading = showLoading) }
            val disposable = acViewModel.getApi().loadUserWithGroup(selfExcepted)
                .doOnNext {
                    Logger.log("loadUserWithGroup->${it.size}")
                    setState {
                        copy(groupList = it)
                    }
                    // The shared view model is told that loading is done on each emission, after
                    // groupList has been set.
                    acViewModel.finishLoading()
                }
            execute(disposable) { copy(groupRequest = it) }
        }

    }

    fun reload(showLoad: Boolean = false, self: Boolean = false) {
        withState { state ->
            if (state.searchMode) {
                searchUser(state.searchKey, showLoad)
            } else {
                loadGroups(showLoad, self)
            }
        }
    }

    fun searchUser(searchKey: String?, showLoading: Boolean = false) {
        withState { state ->
            setState { copy(searchKey = searchKey ?: "", showLoading = showLoading) }
            // A null or empty key stores an empty key, clears the results and makes no request.
            if (searchKey.isNullOrEmpty()) {
                setState { copy(searchResult = emptyList()) }
                return@withState
            }
            // A key typed while a search is still running is queried unless it is the key being
            // loaded; a late reply for an older key is ignored.
            if (state.searchRequest is Loading && state.searchKey == searchKey) {
                return@withState
            }
            val observable = acViewModel.getApi().queryUser(searchKey)
            val disposable = ApiWrapper.wrap(observable).doOnNext {
                setState {
                    // A null reply body is stored as an empty list.
                    if (this.searchKey != searchKey) this else copy(searchResult = it ?: emptyList())
                }
            }
            execute(disposable) { copy(searchRequest = it) }
        }
    }

    fun setProgress(space: Boolean) {
        setState {
            // Switching modes clears the old search results, but searchKey is kept.
            this.copy(searchMode = space, searchResult = emptyList())
        }
    }

    companion object : MvRxViewModelFactory<UserSelectViewModel2, GroupUserState> {

        override fun create(
            viewModelContext: ViewModelContext, state: GroupUserState
        ): UserSelectViewModel2 {
            return UserSelectViewModel2(
                state,
                (viewModelContext.activity<CommonSelectActivity>()).viewModel
            )
        }
    }
}
