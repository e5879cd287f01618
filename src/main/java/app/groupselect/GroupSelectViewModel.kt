/*
 * Keeps the state of a group picker and fills it through the API held by a shared SelectViewModel,
 * with either the full group list or the search results for a key. Construction starts loading at
 * once, and initGroups picks searching or loading from searchMode. A full load is skipped while
 * one is in flight, and each finished load tells the shared view model that its data changed.
 */
package app.groupselect

import app.select.picker.SelectViewModel
import app.ui.base.MvRxViewModel
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.privovio.base.func.select.CommonSelectActivity
import logging.Logger
import com.airbnb.mvrx.Loading
import api.ApiWrapper as ApiWrapperHolder

class GroupSelectViewModel(
    initialState: GroupSelectState,
    private val acViewModel: SelectViewModel
) : MvRxViewModel<GroupSelectState>(initialState) {

    init {
        initialize()
        initGroups(true)
    }

    fun loadGroups(showLoading: Boolean) {
        withState { state ->
            if (state.groupRequest is Loading) {
                // Returning while groupRequest is Loading stops a second load from overlapping the
                // first, and showLoading is left untouched.
                return@withState
            }
            setState {
                copy(
                    showLoading = showLoading
                )
            }
            acViewModel.api.loadGroupTotal()
                .doOnNext { list ->
                    Logger.log("loadGroup->${list.size}")
                    setState {
                        copy(
                            groupList = list
                        )
                    }
                    // The shared view model is notified only after groupList is set, so it sees
                    // the new list.
                    acViewModel.notifyDataChanged()
                }
                .execute { copy(groupRequest = it) }
        }
    }

    fun initGroups(showLoading: Boolean) {
        withState { state ->
            if (state.searchMode) {
                searchGroups(state.searchKey, showLoading)
            } else {
                loadGroups(showLoading)
            }
        }
    }

    fun searchGroups(searchText: String?, showLoading: Boolean = false) {
        withState { state ->
            setState {
                copy(
                    searchKey = searchText ?: "",
                    showLoading = showLoading
                )
            }
            // An empty or null key clears the results without calling the API.
            if (searchText.isNullOrEmpty()) {
                setState {
                    copy(
                        searchResult = emptyList()
                    )
                }
            } else {
                // A key typed while a search is still running is queried unless it is the key
                // being loaded; a late reply for an older key is ignored.
                if (state.searchRequest is Loading && state.searchKey == searchText) {
                    // state is the snapshot from before the setState above, so searchKey here is
                    // the previous key.
                    return@withState
                }
                ApiWrapperHolder.wrap(acViewModel.api.queryGroup(searchText))
                    .doOnNext { list ->
                        setState {
                            // A null list becomes an empty list.
                            if (searchKey != searchText) this else copy(
                                searchResult = list ?: emptyList()
                            )
                        }
                    }
                    .execute { copy(searchRequest = it) }
            }
        }
    }

    /**
     * This switches the mode and clears the results but starts no request.
     */
    fun setLoading(searchMode: Boolean) {
        setState {
            copy(
                searchMode = searchMode,
                searchResult = emptyList()
            )
        }
    }

    companion object : MvRxViewModelFactory<GroupSelectViewModel, GroupSelectState> {

        override fun create(
            viewModelContext: ViewModelContext,
            state: GroupSelectState
        ): GroupSelectViewModel {
            // The hosting activity must be a CommonSelectActivity, whose viewModel is shared with
            // this one.
            val activity = viewModelContext.activity<CommonSelectActivity>()
            return GroupSelectViewModel(state, activity.viewModel)
        }

    }

}
