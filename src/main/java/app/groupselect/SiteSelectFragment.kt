/*
 * Shows a selectable list of sites in a RecyclerView and switches between a browse list and a
 * search-result list. One SiteListController serves each mode, and both are built in
 * onBindingCreated. bindView reads both lateinit controllers, so onBindingCreated must have run
 * before it. bindView takes lists, request status and search mode from SiteSelectViewModel, and
 * the selection callback and check version from SelectViewModel. The search bar, pull-to-refresh
 * and retry buttons send events back to SiteSelectViewModel, and its new state drives the next
 * bindView.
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
import app.select.picker.SelectViewModel
import app.ui.base.ViewBindingFragment
import com.privovio.base.func.select.controller.SiteListController
import com.privovio.base.func.select.data.SelectType
import com.privovio.base.widget.TitleSearchBar
import logging.Logger
import databinding.FragmentGroupSelectBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout as RefreshEvent
import status.DpConverter

class SiteSelectFragment : ViewBindingFragment<FragmentGroupSelectBinding>() {

    /**
     * Both view models are activity-scoped, so other fragments in the same activity share their
     * state.
     */
    private val selectViewModel: SelectViewModel by activityViewModel()
    private val searchViewModel: SiteSelectViewModel by activityViewModel()
    private lateinit var siteController: SiteListController
    private lateinit var searchController: SiteListController
    override fun onInitialize() {
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentGroupSelectBinding {
        return FragmentGroupSelectBinding.inflate(inflater,container,false)
    }

    override fun bindView(binding: FragmentGroupSelectBinding) = withState(selectViewModel,searchViewModel) { state,siteState ->
        with(binding) {
            // Comparing adapters first leaves rvGroup's adapter alone when the mode, and so the
            // controller, has not changed.
            val controller = if (siteState.searchMode) searchController else siteController
            if (rvGroup.adapter != controller.adapter) {
                rvGroup.adapter = controller.adapter
            }
            // In search mode only searchRequest's status is checked here, and the data comes from
            // searchResult.
            val loadingState = if (siteState.searchMode) siteState.searchRequest else siteState.siteRequest
            // Stops here when the request state (loading, failure) has already been shown
            if (DpConverter.handleRequest(loadingState, controller, refreshLayout, siteState.showLoading)) return@with
            if (siteState.searchMode){
                if (siteState.searchResult.isEmpty()){
                    searchController.showEmpty()
                }else{
                    searchController.setSites(siteState.searchResult)
                    // The check version is always read for SelectType.SITE, whichever controller
                    // is showing the list.
                    searchController.setCheckVersion(selectViewModel.getCheckVersion(
                        SelectType.SITE))
                    searchController.showContent(true)
                }
            }else{
                // A null siteList, as before the first load, and an empty list both show the empty
                // view.
                if (siteState.siteList.isNullOrEmpty()){
                    siteController.showEmpty()
                }else{
                    siteController.setSites(siteState.siteList)
                    siteController.setCheckVersion(selectViewModel.getCheckVersion(SelectType.SITE  ))
                    siteController.showContent()
                }
            }

        }
    }

    companion object {

        fun  newInstance() : SiteSelectFragment {
            return SiteSelectFragment()
        }
    }

    override fun onBindingCreated(binding: FragmentGroupSelectBinding, savedInstanceState: Bundle?) {


        // The flag is true only for the search controller, and both controllers get the same
        // selection callback, so a pick in either mode goes to one place.
        siteController = SiteListController(requireContext(),false)
        searchController = SiteListController(requireContext(),true)
        with(binding){
            rvGroup.layoutManager = LinearLayoutManager(context)
            rvGroup.setBackgroundColor(Color.WHITE)
            rvGroup.adapter =  siteController.adapter
            siteController.setCallback(selectViewModel.getSelectCallback())
            searchController.setCallback(selectViewModel.getSelectCallback())
            refreshLayout.setOnRefreshListener{
                onRefresh(it)
            }

            siteController.setRetryClickListener { v->
                onRetrySite(v)
            }
            searchController.setRetryClickListener { v->
                onRetrySearch(v)
            }

            // Toggling search mode passes the flag to both view models: updateLoading on the site
            // model and setSearchMode on the selection model.
            searchLayout.init(null,this@SiteSelectFragment,object : TitleSearchBar.CustomLayoutCallback{
                override fun onSearchModeChanged(search: Boolean) {
                    searchViewModel.updateLoading(search)
                    selectViewModel.setSearchMode(search)
                }

            })


            searchLayout.setCallback(object : TitleSearchBar.Callback{
                override fun onSearchCleared() {
                    // Clearing runs a search with an empty keyword instead of keeping the previous
                    // results.
                    searchViewModel.searchSite("")
                }

                override fun onSearch(keyword: String) {
                    searchViewModel.searchSite(keyword)
                }
            })


        }
    }
    /**
     * Pull-to-refresh calls refresh(false), while both retry buttons call refresh(true).
     */
    private fun onRefresh(it: RefreshEvent){
        searchViewModel.refresh(false)
    }
    private fun onRetrySite(view: View){
        searchViewModel.refresh(true)
    }
    private fun onRetrySearch(view: View){
        searchViewModel.refresh(true)
    }

    override fun onSupportInvisible() {
        Logger.log("onSupportInvisible->")
        // The keyboard is hidden before the superclass handles the fragment becoming invisible.
        binding.searchLayout.hideKeyboard()
        super.onSupportInvisible()
    }

    override fun onBackPressedSupport(): Boolean {
        Logger.log("onBackPressedSupport->")
        // The search bar gets the back press first, and when it consumes it the fragment reports
        // the press as handled.
        if (binding.searchLayout.handleBack()) return true
        return super.onBackPressedSupport()
    }
}
