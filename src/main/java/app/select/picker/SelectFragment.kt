/*
 * Runs a picker screen whose tab pages are chosen by config flags in an activity-scoped view
 * model, with a bottom sheet listing the current selection. onBindingCreated builds the page list,
 * then wires the pager, the tab strip, the result subscription and the confirm text;
 * setupListeners then hooks up the sheet and its list controller. bindView redraws from each
 * state: selection lists, summary text, confirm enablement, tab visibility and the loading
 * indicator. Both confirming and a finished task request go through submitResult, which puts the
 * results in an Intent, sets RESULT_OK and finishes the activity.
 */
package app.select.picker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.groupselect.GroupSelectFragment
import app.groupselect.RoleSelectFragment
import app.groupselect.SelectUserFragment
import app.groupselect.SiteSelectFragment
import app.groupselect.UserSelectFragment
import logging.Logger
import res.R
import databinding.FragmentSelectBinding
import app.ui.base.ViewBindingFragment
import app.util.ViewUtils
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.privovio.base.func.select.controller.ChooseBottomController
import com.privovio.base.func.select.data.SelectResult
import com.airbnb.mvrx.Loading

class SelectFragment : ViewBindingFragment<FragmentSelectBinding>() {

    val viewModel: SelectViewModel by activityViewModel()
    /**
     * Assigned in onBindingCreated; bindView reads itemCount, so reading it before that assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var fragmentAdapter: TabFragmentAdapter

    /**
     * The pages are lazy, so only pages whose config flag is set are ever constructed, each at
     * most once per fragment instance.
     */
    private val staffTab: UserSelectFragment by lazy {
        UserSelectFragment.newInstance()
    }
    private val userTab: SelectUserFragment by lazy {
        SelectUserFragment.newInstance()
    }
    private val groupTab: GroupSelectFragment by lazy {
        GroupSelectFragment.newInstance()
    }
    private val roleTab: RoleSelectFragment by lazy {
        RoleSelectFragment.newInstance()
    }
    private val siteTab: SiteSelectFragment by lazy {
        SiteSelectFragment.newInstance()
    }


    /**
     * Appending to both lists together keeps them index-aligned, because the adapter looks up a
     * tab's title by the same position as its page.
     */
    private fun addTab(
        fragments: MutableList<Fragment>,
        titles: MutableList<String>,
        fragment: Fragment,
        @StringRes title: Int,
    ) {
        fragments.add(fragment)
        titles.add(getString(title))
    }


    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentSelectBinding =
        FragmentSelectBinding.inflate(inflater, container, false)

    override fun onInitialize() {

    }

    override fun bindView(binding: FragmentSelectBinding) {
        withState(viewModel) { state ->
            val resultWrapper = viewModel.getSelectResult()
            // Every state emission pushes all four categories into the sheet controller, so the
            // sheet list mirrors the view model's selection result.
            chooseController.setStaffList(resultWrapper.userList)
            chooseController.setGroupList(resultWrapper.groupList)
            chooseController.setRoleList(resultWrapper.roleList)
            chooseController.setSiteList(resultWrapper.siteList)
            val setEmpty = resultWrapper.isEmpty()
            // An empty selection clears the summary and collapses the sheet, so the sheet is not
            // left expanded with no entries.
            if (setEmpty) {
                binding.selectedText.text = ""
                sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            } else {
                binding.selectedText.text = viewModel.formatSelectText(resultWrapper)
            }

            Logger.debug(
                "setSearchState" +
                        "->isSearch=${state.isSearch}" +
                        ",isEmpty=$setEmpty" +
                        ",legal=${resultWrapper.checkLegal()}"
            )
            // The confirm text's enabled state is recomputed on every emission from checkLegal
            // with the config's allowEmpty flag.
            ViewUtils.setSelectPickEnable(
                binding.titleBar.rightText,
                resultWrapper.checkLegal(state.config.allowEmpty)
            )

            // Tabs are only usable outside of search mode and with more than one page
            val showTab = !state.isSearch && fragmentAdapter.itemCount > 1
            binding.titleBar.isVisible = !state.isSearch
            binding.tabLayout.isVisible = showTab
            // Swiping is turned off whenever the strip is hidden; for example, a config with a
            // single page gets neither tabs nor swipe, even outside search.
            binding.viewpager.isUserInputEnabled = showTab
            binding.tabDivider.isVisible = showTab

            val async = state.resultTaskRequest
            // The loading indicator stays up while resultTaskRequest is an Loading.
            ViewUtils.setLoading(activity, async is Loading<*>)
        }
    }

    override fun onBindingCreated(binding: FragmentSelectBinding, savedInstanceState: Bundle?) {
        val fragments: MutableList<Fragment> = mutableListOf()
        val titles: MutableList<String> = mutableListOf()

        // Tabs come from this one state snapshot, so config changes after the view is created do
        // not rebuild them; the order of these checks sets the tab order.
        val state = viewModel.getCurrentState()
        if (state.config.showStaff) {
            addTab(fragments, titles, staffTab, R.string.select_tab_user_with_group)
        }
        if (state.config.showUser) {
            addTab(fragments, titles, userTab, R.string.select_tab_user_with_group)
        }
        if (state.config.showGroup) {
            addTab(fragments, titles, groupTab, R.string.select_tab_groups)
        }
        if (state.config.showRole) {
            addTab(fragments, titles, roleTab, R.string.select_tab_roles)
        }
        if (state.config.showSite) {
            addTab(fragments, titles, siteTab, R.string.select_tab_sites)
        }

        // With at most five pages this limit covers all of them, so every page is kept alive
        // rather than recreated when swiped away.
        binding.viewpager.offscreenPageLimit = 100

        binding.titleBar.title = state.config.title
        binding.titleBar.setRightText(state.config.rightText)
        binding.tipText.text = state.config.tipText
        binding.titleBar.isShowRightText = true
        // Confirm starts disabled until bindView evaluates the selection.
        ViewUtils.setSelectPickEnable(binding.titleBar.rightText, false)

        // Built with the activity, so the page fragments are managed by the activity's fragment
        // manager and lifecycle, not by this fragment's.
        fragmentAdapter = TabFragmentAdapter(fragments, titles, requireActivity())
        binding.viewpager.adapter = fragmentAdapter

        ViewUtils.initViewPager(binding.viewpager)
        TabLayoutMediator(binding.tabLayout, binding.viewpager) { tab: TabLayout.Tab, position: Int ->
            bindTabTitle(tab, position)
        }.attach()

        // This is the initial visibility only; bindView later applies the stricter rule of more
        // than one page and not searching.
        binding.tabLayout.isVisible = fragments.isNotEmpty()
        binding.tabDivider.isVisible = fragments.isNotEmpty()

        // The trailing lambda handles only success of resultTaskRequest, and uniqueOnly stops the
        // same success value from being handled again when the subscription is re-established.
        viewModel.asyncSubscribe(
            SelectState::resultTaskRequest,
            deliveryMode = uniqueOnly()
        ) {
            doAfterTaskResult(it)
        }

        binding.titleBar.setRightTextListener {
            onConfirmClick(it)
        }

        setupListeners()
    }

    private fun setupListeners() {
        binding.expandBar.setOnClickListener {
            toggleSheet(it)
        }

        // The arrow changes only in the settled expanded and collapsed states; dragging and
        // settling leave its rotation as it was.
        sheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        binding.arrowIcon.rotation = 180f
                    }

                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        binding.arrowIcon.rotation = 0f
                    }

                    else -> {}
                }
            }
        })

        binding.selectedList.apply {
            layoutManager = LinearLayoutManager(this@SelectFragment.context)
            adapter = chooseController.getAdapter()
        }
        chooseController.setCallback(viewModel.getSelectCallback())
        chooseController.setAvatarCallback(viewModel.getAvatarCallback())
    }

    /**
     * Resolved on first use, which requires the binding and its bottomSheet view to exist by then.
     */
    private val sheetBehavior: BottomSheetBehavior<LinearLayout> by lazy {
        BottomSheetBehavior.from(binding.bottomSheet)
    }

    private val chooseController: ChooseBottomController by lazy {
        ChooseBottomController(requireContext())
    }

    /**
     * A tap while the sheet is dragging or settling falls to the else branch and is ignored.
     */
    private fun toggleSheet(view: View) {
        when (sheetBehavior.state) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }

            BottomSheetBehavior.STATE_COLLAPSED -> {
                sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }

            else -> {}
        }
    }

    private fun bindTabTitle(tab: TabLayout.Tab, position: Int) {
        tab.text = fragmentAdapter.getTabTitle(position)
    }

    class TabFragmentAdapter(
        private val fragments: List<Fragment>,
        private val titles: List<String>,
        fa: FragmentActivity,
    ) : FragmentStateAdapter(fa) {

        fun getTabTitle(position: Int): String {
            // Out-of-range positions give an empty title instead of throwing.
            return titles.getOrNull(position) ?: ""
        }

        override fun getItemCount(): Int {
            return fragments.size
        }

        // Out-of-range positions fall back to the first page
        override fun createFragment(position: Int): Fragment {
            // first() would throw on an empty list, but getItemCount then returns 0, so the pager
            // asks for no page.
            return fragments.getOrNull(position) ?: fragments.first()
        }
    }

    private fun onConfirmClick(view: View) {
        // A null confirm result submits nothing and leaves the screen open.
        viewModel.getConfirmResult()?.let {
            submitResult(it, null, true)
        }
    }

    private fun doAfterTaskResult(list: ArrayList<Parcelable>) {
        // The identity key is only logged here; it does not affect what is submitted.
        val identityKey = viewModel.getSelectParams().getIdentityKey()
        Logger.debug("resultTaskRequest onSuccess->$identityKey")
        // Unlike the confirm path, this sends the task's list as well as the current selection.
        submitResult(viewModel.getSelectResult(), list, true)
    }

    private fun submitResult(
        resultWrapper: SelectResult?,
        array: ArrayList<Parcelable>?,
        finish: Boolean
    ) {
        // Without a selection, no result is set and the activity stays open.
        if (resultWrapper == null) {
            return
        }
        val intent = Intent()
        intent.putExtra("SELECT_RESULT_KEY", resultWrapper)
        // On the confirm path this extra is null, so the receiver must handle a missing task list.
        intent.putExtra("SELECT_TASK_RESULT_KEY", array)
        // If the fragment is detached, activity is null and neither the result nor the finish
        // takes effect.
        activity?.setResult(Activity.RESULT_OK, intent)
        if (finish) {
            activity?.finish()
        }
    }

    override fun onBackPressedSupport(): Boolean {
        return super.onBackPressedSupport()
    }

}
