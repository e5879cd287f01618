/*
 * Shows a selectable role list in a RecyclerView and switches between a browse controller and a
 * search controller according to RoleSelectState.searchMode. onBindingCreated builds both
 * RoleListController instances and wires refresh, retry, selection and search bar events to two
 * activity-scoped view models. It must run before bindView, which reads the lateinit controllers.
 * bindView reads both view models' state and swaps the adapter when the mode changes. It lets
 * DataRequestMethods.handleRequest deal with the request status, and otherwise shows either an
 * empty view or the list with the current ROLE check version.
 */
package app.groupselect

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.privovio.base.func.select.controller.RoleListController
import com.privovio.base.func.select.data.SelectType
import com.privovio.base.widget.TitleSearchBar
import app.select.picker.SelectViewModel
import app.ui.base.ViewBindingFragment
import databinding.FragmentGroupSelectBinding
import logging.Logger
import com.scwang.smart.refresh.layout.api.RefreshLayout as RefreshEvent
import status.DpConverter as DataRequestMethods

class RoleSelectFragment: ViewBindingFragment<FragmentGroupSelectBinding>() {
    companion object {
        fun create(): RoleSelectFragment {
            return RoleSelectFragment()
        }

        /**
         * Alias of create; both return a fresh fragment with no arguments.
         */
        fun newInstance(): RoleSelectFragment = create()
    }

    /**
     * Both view models are scoped to the activity, so their state is shared with other fragments
     * hosted by the same activity.
     */
    private val selectViewModel by activityViewModel(SelectViewModel::class)
    private val roleViewModel by activityViewModel(RoleSelectViewModel::class)
    /**
     * Browse-mode controller; its adapter is attached first in onBindingCreated.
     */
    private lateinit var controller: RoleListController
    /**
     * Built with true as its flag and used only while searchMode is true, so browse and search
     * results keep separate adapters.
     */
    private lateinit var searchController: RoleListController

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FragmentGroupSelectBinding {
        return FragmentGroupSelectBinding.inflate(inflater, container, false)
    }

    override fun onInitialize() {
    }

    override fun bindView(binding: FragmentGroupSelectBinding) {
        // Only roleViewModel's RoleSelectState is used from the snapshot; selectViewModel is
        // queried directly below for the check version.
        withState(selectViewModel, roleViewModel) { _, state ->
            val currentController = if (state.searchMode) searchController else controller
            //设置adapter
            if (binding.recyclerView.adapter != currentController.adapter) {
                binding.recyclerView.adapter = currentController.adapter
            }
            val dataRequest = if (state.searchMode) state.searchRequest else state.dataRequest
            // When handleRequest returns true, it has taken over the display for this request
            // status, so the list is left untouched in this pass.
            if (DataRequestMethods.handleRequest(dataRequest, currentController, binding.refreshLayout, state.showLoading)) {
                return@withState
            }

            if (state.searchMode) {
                // searchResult is never null by its type, so this only checks for emptiness.
                if(state.searchResult.isNullOrEmpty()) {
                    searchController.showEmpty()
                } else {
                    searchController.setRoleList(state.searchResult)
                    searchController.setCheckVersion(selectViewModel.checkVersion(SelectType.ROLE))
                    searchController.showContent()
                }
            } else {
                // roleList stays null until it is set, and null shows the empty view just like an
                // empty list.
                if(state.roleList.isNullOrEmpty()) {
                    controller.showEmpty()
                } else {
                    controller.setRoleList(state.roleList)
                    controller.setCheckVersion(selectViewModel.checkVersion(SelectType.ROLE))
                    controller.showContent()
                }
            }
        }
    }

    override fun onBindingCreated(binding: FragmentGroupSelectBinding, savedInstanceState: Bundle?) {
        controller = RoleListController(requireContext(), false)
        searchController = RoleListController(requireContext(), true)

        binding.recyclerView.setLayoutManager(LinearLayoutManager(context))
        binding.recyclerView.setBackgroundColor(Color.WHITE)
        binding.recyclerView.setAdapter(controller.adapter)
        binding.refreshLayout.setOnRefreshListener { onRefresh(it) }
        controller.setRetryClickListener { onRetryClick(it) }
        searchController.setRetryClickListener { onSearchRetryClick(it) }
        // Both controllers share one selection callback, so a pick made in search mode reaches
        // selectViewModel the same way as one made in browse mode.
        controller.setCallback(selectViewModel.selectCallback())
        searchController.setCallback(selectViewModel.selectCallback())
        binding.searchBar.init(null, this, object : TitleSearchBar.CustomLayoutCallback {
            // Entering search mode sets loading to true, and leaving it sets loading to false; the
            // mode itself goes to selectViewModel.
            override fun onSearchModeChanged(inSearchMode: Boolean) {
                roleViewModel.setLoading(inSearchMode)
                selectViewModel.setSearchMode(inSearchMode)
            }
        })
        binding.searchBar.setCallback(object: TitleSearchBar.Callback {
            override fun onSearch(text: String) {
                roleViewModel.searchRoles(text)
            }

            override fun onSearchCleared() {
                // Clearing the search sends an empty key instead of keeping the previous results.
                roleViewModel.searchRoles("")
            }
        })
    }

    /**
     * Pull-to-refresh reloads with false, while both retry buttons reload with true.
     */
    private fun onRefresh(it: RefreshEvent) {
        roleViewModel.reload(false)
    }

    private fun onRetryClick(view: View) {
        roleViewModel.reload(true)
    }

    private fun onSearchRetryClick(view: View) {
        roleViewModel.reload(true)
    }

    override fun onBackPressedSupport(): Boolean {
        Logger.log("onBackPressedSupport->")
        // An active search bar takes the back press first; the default back handling runs only
        // when it declines.
        if(binding.searchBar.handleBack()) {
            return true
        }
        return super.onBackPressedSupport()
    }

    override fun onSupportInvisible() {
        Logger.log("onSupportInvisible->")
        // Hiding the keyboard here keeps it from staying open over whatever becomes visible next.
        binding.searchBar.hideKeyboard()
        super.onSupportInvisible()
    }
}
