/*
 * Shows a user list for selection that switches between the full list and a search result list,
 * both fed by activity-scoped view models. onBindingCreated builds two list controllers and wires
 * their selection, avatar and retry callbacks, the refresh layout and the search bar to view model
 * calls. On each state update, bindView picks the controller for the current search mode and swaps
 * the adapter if needed. It then lets the request helper handle loading and errors before filling
 * the controller or showing its empty view. bindView reads the lateinit controllers, so it relies
 * on onBindingCreated having already run.
 */
package app.groupselect

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.select.picker.SelectState
import app.select.picker.SelectViewModel
import app.ui.base.ViewBindingFragment
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.privovio.base.func.select.controller.UserListController
import com.privovio.base.func.select.data.SelectType
import com.privovio.base.widget.TitleSearchBar
import databinding.FragmentGroupSelectBinding
import helper.RequestStateHelper
import logging.Logger

class UserSelectFragment : ViewBindingFragment<FragmentGroupSelectBinding>() {

    /**
     * Obtained from the activity, so both instances outlive this fragment's view.
     */
    private val selectViewModel: SelectViewModel by activityViewModel()
    private val userViewModel: UserSelectViewModel by activityViewModel()

    /**
     * Each controller owns its own adapter, so switching modes means switching the RecyclerView's
     * adapter.
     */
    private lateinit var listController: UserListController
    private lateinit var searchController: UserListController

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentGroupSelectBinding =
        FragmentGroupSelectBinding.inflate(inflater, container, false)

    override fun bindView(binding: FragmentGroupSelectBinding) = withState(
        selectViewModel,
        userViewModel
    ) { _: SelectState, viewState: UserPageState ->
        Logger.d("invalidate enter")
        // The same searchMode flag also selects the request and hasMore values below, keeping the
        // controller and its data in step.
        val controller = if (viewState.searchMode) searchController else listController
        // The adapter is reassigned only when it differs, so repeated state updates in the same
        // mode leave the attached adapter alone.
        if (binding.recyclerView.adapter != controller.adapter) {
            binding.recyclerView.adapter = controller.adapter
        }
        val request = if (viewState.searchMode) viewState.searchRequest else viewState.userRequest
        val hasMore = if (viewState.searchMode) viewState.searchHasMore else viewState.listHasMore
        // Loading and error states are handled by the helper
        if (RequestStateHelper.handleState(
                request,
                controller,
                binding.refreshLayout,
                viewState.showLoading,
                hasMore
            )
        ) return@withState
        // check data
        if (viewState.searchMode) {
            // Reached only when handleState returned false; a null or empty list shows the empty
            // view instead of content.
            if (viewState.searchList.isNullOrEmpty()) {
                searchController.showEmpty()
            } else {
                searchController.setUsers(viewState.searchList)
                // The USER check version from the selection view model is passed along with the
                // users on every update.
                searchController.setCheckVersion(selectViewModel.checkVersion(SelectType.USER))
                searchController.showContent()
            }
        } else {
            if (viewState.userList.isNullOrEmpty()) {
                listController.showEmpty()
            } else {
                // The full list follows the same steps as the search branch, using listController
                // and userList.
                listController.setUsers(viewState.userList)
                listController.setCheckVersion(selectViewModel.checkVersion(SelectType.USER))
                listController.showContent()
            }
        }
    }

    override fun onBindingCreated(binding: FragmentGroupSelectBinding, savedInstanceState: Bundle?) {
        // The second argument is false for the full list and true for the search list.
        listController = UserListController(requireContext(), false)
        searchController = UserListController(requireContext(), true)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.setBackgroundColor(Color.WHITE)
        binding.recyclerView.adapter = listController.adapter
        listController.setCallback(selectViewModel.userCallback())
        listController.setAvatarCallback(selectViewModel.avatarCallback())
        searchController.setCallback(selectViewModel.userCallback())
        searchController.setAvatarCallback(selectViewModel.avatarCallback())
        // Load-more starts disabled, so the load-more listener below does nothing until something
        // enables it again.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        binding.refreshLayout.setOnLoadMoreListener { onLoadMore() }
        listController.setRetryClickListener(::onRetryClicked)
        searchController.setRetryClickListener(::onSearchRetryClicked)
        listController.setOnRetryClickListener(::onOtherRetryClicked)
        binding.searchBar.init(null, this, object : TitleSearchBar.CustomLayoutCallback {
            override fun onSearchModeChanged(isSearchMode: Boolean) {
                // Entering or leaving search mode updates both view models, refreshing state first
                // and then the shared search mode.
                userViewModel.setRefreshing(isSearchMode)
                selectViewModel.setSearchMode(isSearchMode)
            }
        })
        binding.searchBar.setCallback(object : TitleSearchBar.Callback {
            override fun onSearchCleared() {
                // Clearing the search runs a search with an empty keyword.
                userViewModel.searchUser("")
            }

            override fun onSearch(keyword: String) {
                userViewModel.searchUser(keyword)
            }
        })
    }

    /**
     * Left empty; all setup happens in onBindingCreated.
     */
    override fun onInitialize() {

    }

    override fun onSupportInvisible() {
        Logger.d("onSupportInvisible->")
        // The keyboard is hidden before the base class handles the fragment becoming invisible.
        binding.searchBar.hideKeyboard()
        super.onSupportInvisible()
    }

    override fun onBackPressedSupport(): Boolean {
        Logger.d("onBackPressedSupport->")
        // The search bar gets the back press first; when it returns true the press is consumed and
        // the base class never sees it.
        if (binding.searchBar.handleBack()) return true
        return super.onBackPressedSupport()
    }

    private fun onRefresh() {
        // Pull-to-refresh passes false, while all three retry handlers pass true.
        userViewModel.loadFirstPage(false)
    }

    private fun onLoadMore() {
        userViewModel.loadNextPage()
    }

    private fun onRetryClicked(view: View) {
        userViewModel.loadFirstPage(true)
    }

    private fun onSearchRetryClicked(view: View) {
        // Search retry reloads the first page just like the other retries, not the search itself.
        userViewModel.loadFirstPage(true)
    }

    private fun onOtherRetryClicked(view: View) {
        userViewModel.loadFirstPage(true)
    }

    companion object {
        /**
         * Both factories return a new fragment with no arguments.
         */
        fun create(): UserSelectFragment {
            return UserSelectFragment()
        }

        fun newInstance(): UserSelectFragment = create()
    }

}
