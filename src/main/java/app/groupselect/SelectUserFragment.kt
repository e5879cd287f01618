/*
 * Shows either a group list or a user search result in one RecyclerView, switching between two
 * controllers by the state's search flag. onBindingCreated builds both controllers and wires their
 * retry, selection and avatar callbacks and the title search bar to the two activity-scoped view
 * models. bindView reads both states, swaps the adapter when the mode changes, and lets the active
 * request's status handle display first. Only after that does bindView fill the active controller
 * with data or its empty view. The controllers are lateinit, so onBindingCreated must run before
 * bindView.
 */
package app.groupselect

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.FragmentGroupSelectBinding
import logging.Logger
import com.scwang.smart.refresh.layout.api.RefreshLayout as RefreshEvent
import app.select.picker.SelectViewModel
import app.ui.base.ViewBindingFragment
import status.DpConverter
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.privovio.base.func.select.controller.GroupOrUserController
import com.privovio.base.func.select.controller.UserListController
import com.privovio.base.func.select.data.SelectType
import com.privovio.base.widget.TitleSearchBar
import com.privovio.library.epoxy.MultiStatusController
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success

class SelectUserFragment : ViewBindingFragment<FragmentGroupSelectBinding>() {

    /**
     * Created in onBindingCreated; groupController renders state.groupList and searchController
     * renders state.searchResult.
     */
    private lateinit var groupController: GroupOrUserController
    private lateinit var searchController: UserListController

    /**
     * activityViewModel scopes both view models to the hosting activity, so other fragments in
     * that activity share the same instances.
     */
    val selectViewModel: SelectViewModel by activityViewModel()

    val viewModel: UserSelectViewModel2 by activityViewModel()

    /**
     * Pull-to-refresh calls reload with different arguments from the two retry buttons, which both
     * call reload(true).
     */
    private fun onRefresh(e: RefreshEvent) {
        viewModel.reload(false, true)
    }

    private fun onGroupRetryClick(v: View) {
        viewModel.reload(true)
    }

    private fun onSearchRetryClick(v: View) {
        viewModel.reload(true)
    }

    override fun bindView(binding: FragmentGroupSelectBinding) {
        withState(selectViewModel, viewModel) { _, state ->
            val controller: MultiStatusController = if (state.isSearchModel) searchController else groupController
            // Only reassigns on a mode change, because setting an adapter on a RecyclerView
            // rebuilds its views on every state emission.
            if (binding.recyclerView.adapter != controller.adapter) {
                binding.recyclerView.adapter = controller.adapter
            }
            val request = if (state.isSearchModel) state.searchRequest else state.groupRequest
            Logger.debug("invalidate enter task=${request is Loading<*>},state.showLoading=${state.show_dialog}")
            Logger.debug("invalidate enter task=${request is Success<*>},state.showLoading=${state.show_dialog}")
            // bindStatus is reached through the DpConverter scope; a true result means the request
            // status was handled there, so this pass ends without touching list content.
            if (DpConverter.run {
                    request.bindStatus(
                        controller = controller,
                        loadingView = binding.refreshLayout,
                        showLoading = state.show_dialog
                    )
                }
            ) {
                return@withState
            }
            if (state.isSearchModel) {
                // A null or empty list takes the same branch, for example a search with no matches
                // shows the empty view.
                if (state.searchResult.isNullOrEmpty()) {
                    searchController.showEmpty()
                } else {
                    searchController.setUsers(state.searchResult)
                    // Both branches take the USER check version from the shared select view model.
                    searchController.setCheckVersion(selectViewModel.checkVersion(SelectType.USER))
                    searchController.showContent()
                }
            } else {
                if (state.groupList.isNullOrEmpty()) {
                    groupController.showEmpty()
                } else {
                    groupController.setGroups(state.groupList)
                    groupController.setCheckVersion(selectViewModel.checkVersion(SelectType.USER))
                    groupController.showContent()
                }
            }

        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): FragmentGroupSelectBinding {
        return FragmentGroupSelectBinding.inflate(inflater, container, false)
    }

    override fun onBindingCreated(binding: FragmentGroupSelectBinding, savedInstanceState: Bundle?) {
        groupController = GroupOrUserController(requireContext(), false, true, false)
        searchController = UserListController(context = requireContext(), isSearchModel = true)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.setBackgroundColor(Color.WHITE)
        // The group adapter is attached first; bindView swaps in the search adapter when search
        // mode is on.
        binding.recyclerView.adapter = groupController.adapter
        binding.refreshLayout.setOnRefreshListener { onRefresh(it) }

        groupController.setRetryClickListener { v -> onGroupRetryClick(v) }
        searchController.setRetryClickListener { v -> onSearchRetryClick(v) }

        // Both controllers receive the same callbacks, so a pick in either list reaches the same
        // handler in selectViewModel.
        groupController.setCallback(selectViewModel.selectCallback())
        groupController.setAvatarCallback(selectViewModel.avatarCallback())
        searchController.setCallback(selectViewModel.selectCallback())
        searchController.setAvatarCallback(selectViewModel.avatarCallback())
        binding.titleSearchBar.init(null, this, object : TitleSearchBar.CustomLayoutCallback {

            override fun onSearchModeChanged(active: Boolean) {
                // A search mode change is pushed to both view models, whose combined state
                // bindView reads.
                viewModel.setProgress(active)
                selectViewModel.setSearchMode(active)
            }
        })
        binding.titleSearchBar.setCallback(object : TitleSearchBar.Callback {
            override fun onSearchCleared() {
                // Clearing the query goes through the same searchUser path as a search, with an
                // empty name.
                viewModel.searchUser("")
            }

            override fun onSearch(name: String) {
                viewModel.searchUser(name)
            }
        })
    }

    override fun onBackPressedSupport(): Boolean {
        Logger.debug("onBackPressedSupport->")
        // The search bar gets the first chance to consume back; only if it does not is the default
        // handling used.
        if (binding.titleSearchBar.handleBack()) {
            return true
        }
        return super.onBackPressedSupport()
    }

    /**
     * 当前 Fragment 绑定的视图对用户不可见并且不可交互后执行
     */
    override fun onSupportInvisible() {
        Logger.debug("onSupportInvisible->")
        // Hides the keyboard before the fragment stops being visible.
        binding.titleSearchBar.hideKeyboard()
        super.onSupportInvisible()
    }

    override fun onInitialize() {

    }

    companion object {

        fun create(): SelectUserFragment = SelectUserFragment()

        /**
         * Both factories return a new instance with no arguments.
         */
        fun newInstance(): SelectUserFragment = create()
    }
}
