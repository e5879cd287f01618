/*
 * Backs a site picker with either the full site list or the search results for a typed key.
 * Construction runs setup and then refresh, which follows the search path or the full-load path
 * depending on searchMode in the current state. Both paths write the reply into state in doOnNext
 * and record the request's Async status through execute. The guards read that status to skip
 * overlapping calls. A full load also tells the shared SelectViewModel to refresh its site list.
 */
package app.groupselect

import api.ApiWrapper
import app.select.picker.SelectViewModel
import app.ui.base.MvRxViewModel
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.privovio.base.func.select.CommonSelectActivity
import logging.Logger
import com.airbnb.mvrx.Loading

class SiteSelectViewModel(state: SiteSelectState, private val acViewModel: SelectViewModel) :
    MvRxViewModel<SiteSelectState>(state){
    init {
        setup()
        refresh(true)
    }

    fun loadSite(showLoading: Boolean) {
        withState {
            // A call made while siteRequest is an Loading is dropped, leaving showLoading unchanged.
            if (it.siteRequest is Loading) return@withState
            setState { copy(showLoading = showLoading) }
            val single = acViewModel.api.loadSiteTotal()
                .doOnNext {
                    Logger.log("loadSite->" + it.size)
                    setState { copy(siteList = it) }
                    // This runs after siteList is set, so the shared SelectViewModel refreshes
                    // from the newly loaded list.
                    acViewModel.refreshSiteList()
                }
            execute(single) {
                copy(siteRequest = it)
            }
        }
    }

    fun refresh(showLoading: Boolean) {
        withState {
            if (it.searchMode) {
                searchSite(it.searchKey, showLoading)
            } else {
                loadSite(showLoading)
            }
        }
    }

    fun searchSite(key: String?, showLoading: Boolean = false) {
        withState {
            // The key is stored before the empty check, so a null key ends up as an empty
            // searchKey with no results.
            setState { copy(searchKey = key ?: "", showLoading = showLoading) }
            if (key.isNullOrEmpty()) {
                setState { copy(searchResult = emptyList()) }
                return@withState
            }
            // A key arriving while searchRequest is Loading is queried unless it is the key being
            // loaded; a late reply for an older key is ignored.
            if (it.searchRequest is Loading && it.searchKey == key) return@withState
            val single = ApiWrapper.wrap(acViewModel.api.querySite(key))
                .doOnNext {
                    // The reply's key is compared with searchKey in the state at reply time, not
                    // when the request was sent.
                    setState { if (searchKey == key) copy(searchResult = it ?: emptyList()) else this }
                }
            execute(single) {
                copy(searchRequest = it)
            }
        }
    }

    fun updateLoading(loading: Boolean) {
        // Every mode switch also clears earlier results, so old matches never carry over.
        setState { copy(searchMode = loading, searchResult = emptyList()) }
    }


    companion object : MvRxViewModelFactory<SiteSelectViewModel, SiteSelectState> {
        override fun create(viewModelContext: ViewModelContext, state: SiteSelectState): SiteSelectViewModel? {
            // The hosting activity must be a CommonSelectActivity, because its viewModel becomes
            // the shared SelectViewModel.
            val activity: CommonSelectActivity = viewModelContext.activity()
            return SiteSelectViewModel(state, activity.viewModel)
        }

        override fun initialState(viewModelContext: ViewModelContext): SiteSelectState? {
            return super.initialState(viewModelContext)
        }
    }

}
