/*
 * Backs a role picker: on creation it runs initialize and then reload, which either searches by
 * the stored key or loads all roles, depending on searchMode. Both requests go through execute,
 * which records their status in state, and their results are written back into state; the full
 * load also notifies the SelectViewModel of the hosting activity.
 */
package app.groupselect

import api.ApiWrapper
import app.select.picker.SelectViewModel
import app.ui.base.MvRxViewModel
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.privovio.base.func.select.CommonSelectActivity
import com.airbnb.mvrx.Loading

class RoleSelectViewModel(
    state: RoleSelectState,
    private val acViewModel: SelectViewModel
) : MvRxViewModel<RoleSelectState>(state) {
    init {
        initialize()
        reload(true)
    }

    fun loadRoles(showLoading: Boolean) = withState {
        // 存在执行中的事务，直接返回
        if (it.dataRequest is Loading) return@withState
        setState { copy(showLoading = showLoading) }
        execute(
            acViewModel.repository.loadRoleTotal()
                .doOnNext {
                    setState { copy(roleList = it) }
                    // Runs after roleList is set, so the shared picker sees the new roles.
                    acViewModel.onRolesLoaded()
                }
        ) { copy(dataRequest = it) }
    }


    fun reload(showLoading: Boolean) = withState {
        if (it.searchMode) searchRoles(it.searchKey, showLoading)
        else loadRoles(showLoading)
    }


    fun searchRoles(key: String?, showLoading: Boolean = false) = withState {
        // The key is stored before the request starts so that the response handler can tell
        // whether it is stale.
        setState { copy(searchKey = key ?: "", showLoading = showLoading) }
        if (key.isNullOrEmpty()) {
            setState { copy(searchResult = emptyList()) }
        } else {
            // 存在执行中的事务，直接返回
            if (it.searchRequest is Loading && it.searchKey == key) return@withState
            execute(
                ApiWrapper.wrap(acViewModel.repository.queryRole(key))
                    .doOnNext {
                        // Drops a response whose key no longer matches the current searchKey, so a
                        // slow earlier query cannot overwrite newer results; a null body becomes
                        // an empty list.
                        setState { if (searchKey != key) this else copy(searchResult = it ?: emptyList()) }
                    }

            ) { copy(searchRequest = it) }

        }
    }


    fun setLoading(loading: Boolean) = setState {
        copy(searchMode = loading, searchResult = emptyList())
    }

    /**
     * Only works when hosted by CommonSelectActivity, whose viewModel is passed in.
     */
    companion object Factory : MvRxViewModelFactory<RoleSelectViewModel, RoleSelectState> {
        override fun create(viewModelContext: ViewModelContext, state: RoleSelectState):
                RoleSelectViewModel {
            return RoleSelectViewModel(
                state,
                (viewModelContext.activity<CommonSelectActivity>()).viewModel
            )
        }
    }

}
