/*
 * Shows selectable groups in one RecyclerView, swapping between a tree controller and a
 * search-result controller. onBindingCreated builds both controllers, gives them the selection
 * callback and retry actions, and wires the search bar to the two activity-scoped view models.
 * Each bindView reads their state, picks the controller for the current mode and lets the status
 * helper handle the pending request. Only when the helper does not claim it does the chosen
 * controller show empty or filled content.
 */
package app.groupselect

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.FragmentGroupSelectBinding
import logging.Logger
import app.select.picker.SelectViewModel
import app.ui.base.ViewBindingFragment
import status.DpConverter as RequestStatusHelper
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.privovio.base.func.select.controller.GroupListController
import com.privovio.base.func.select.controller.GroupOrUserController
import com.privovio.base.func.select.data.SelectType
import com.privovio.base.widget.TitleSearchBar

/**
 * Lists the groups that can be selected, with a search mode that switches to a flat result list.
 */
class GroupSelectFragment : ViewBindingFragment<FragmentGroupSelectBinding>() {

    /**
     * Both view models are scoped to the host activity, so their state is shared with the
     * activity's other fragments rather than owned here.
     */
    private val selectViewModel: SelectViewModel by activityViewModel()
    private val searchViewModel: GroupSelectViewModel by activityViewModel()
    /**
     * Both controllers are assigned in onBindingCreated; bindView reads them, so it must not run
     * earlier or the lateinit access throws.
     */
    private lateinit var controller: GroupOrUserController
    private lateinit var searchController: GroupListController

    companion object {
        fun newInstance(): GroupSelectFragment {
            return GroupSelectFragment()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FragmentGroupSelectBinding {
        return FragmentGroupSelectBinding.inflate(inflater, container, false)
    }

    override fun onInitialize() {
    }

    override fun bindView(binding: FragmentGroupSelectBinding) {
        // Only the second state, from searchViewModel, drives the rendering below; the whole block
        // reruns on every bindView call.
        withState(selectViewModel, searchViewModel) { acStat, state ->
            // Search mode shows the flat result list, otherwise the group tree
            val currentController = if (state.searchMode) {
                searchController
            } else {
                controller
            }
            // Setting an adapter makes RecyclerView drop its recycled views and lay out again, so
            // the adapter is replaced only when the mode actually switches.
            if (binding.recyclerView.adapter != currentController.adapter) {
                binding.recyclerView.adapter = currentController.adapter
            }
            val request = if (state.searchMode) state.searchRequest else state.groupRequest
            // The request checked belongs to the active mode; when the helper returns true, the
            // list contents are not updated in this pass.
            if (RequestStatusHelper.handleRequest(request, currentController, binding.multiStatusLayout, state.showLoading)) {
                return@withState
            }
            if (state.searchMode) {
                if (state.searchResult.isEmpty()) {
                    searchController.showEmpty()
                } else {
                    searchController.setGroups(state.searchResult)
                    // The check version from the select view model is pushed after setGroups on
                    // every filled render.
                    searchController.setCheckVersion(selectViewModel.checkVersion(SelectType.GROUP))
                    searchController.showContent(true)
                }
            } else {
                // groupList is nullable, so both null before the first load and an empty list show
                // the empty view.
                if (state.groupList.isNullOrEmpty()) {
                    controller.showEmpty()
                } else {
                    controller.setGroups(state.groupList)
                    controller.setCheckVersion(selectViewModel.checkVersion(SelectType.GROUP))
                    controller.showContent()
                }
            }
        }
    }

    override fun onBindingCreated(binding: FragmentGroupSelectBinding, savedInstanceState: Bundle?) {
        // hideUserGroup from the select parameters is inverted into the flag passed to the tree
        // controller.
        val showUserGroup = !selectViewModel.selectParams().groupParams().hideUserGroup()
        controller = GroupOrUserController(requireContext(), true, false, showUserGroup)
        searchController = GroupListController(requireContext(), true)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.setBackgroundColor(Color.WHITE)
        // The tree adapter is attached first, matching the default state where searchMode is
        // false.
        binding.recyclerView.adapter = controller.adapter
        controller.setCallback(selectViewModel.selectCallback())
        searchController.setCallback(selectViewModel.selectCallback())
        // Pull-to-refresh and both retry buttons reload groups, differing only in the flag passed
        // to initGroups.
        binding.multiStatusLayout.setOnRefreshListener {
            searchViewModel.initGroups(false)
        }
        controller.setRetryClickListener {
            searchViewModel.initGroups(true)
        }
        searchController.setRetryClickListener {
            searchViewModel.initGroups(true)
        }
        binding.searchBar.init(null, this, object : TitleSearchBar.CustomLayoutCallback {
            override fun onSearchModeChanged(enterSearch: Boolean) {
                // Entering search turns loading on and leaving turns it off, in the same step that
                // search mode is toggled on the select view model.
                searchViewModel.setLoading(enterSearch)
                selectViewModel.setSearchMode(enterSearch)
            }
        })
        binding.searchBar.setCallback(object : TitleSearchBar.Callback {
            override fun onSearch(str: String) {
                searchViewModel.searchGroups(str)
            }

            override fun onSearchCleared() {
                // Clearing the query goes through the same searchGroups path as typing one.
                searchViewModel.searchGroups("")
            }
        })
    }

    override fun onSupportInvisible() {
        Logger.debug("onSupportInvisible->")
        // The keyboard is hidden before the base class handles the fragment becoming invisible.
        binding.searchBar.hideKeyboard()
        super.onSupportInvisible()
    }

    override fun onBackPressedSupport(): Boolean {
        Logger.debug("onBackPressedSupport->")
        // The search bar gets the first claim on back; when it consumes it, true is returned and
        // the base handling is skipped.
        if (binding.searchBar.handleBack()) {
            return true
        }
        return super.onBackPressedSupport()
    }
}
