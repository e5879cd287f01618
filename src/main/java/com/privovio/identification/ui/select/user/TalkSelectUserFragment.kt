/*
 * Shows a pageable, checkable list of workers backed by the activity-scoped
 * TalkSelectAssignViewModel, which any other fragment of the same activity shares. Retry,
 * pull-to-refresh, load-more and checkbox events go to the view model. bindView then reads the
 * resulting state, gives it to the controller and switches between the empty view and the content.
 * The controller is injected and must exist before callbacks are bound.
 */
package com.privovio.identification.ui.select.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.privovio.data.models.user.SimpleWorkerInfo
import app.ui.base.ViewBindingFragment
import binding.FragmentSelectAssignBinding
import network.Injector
import logging.LoggerFactory
import app.login.vm.TalkSelectAssignViewModel
import javax.inject.Inject

class TalkSelectUserFragment : ViewBindingFragment<FragmentSelectAssignBinding>() {

    private val logger =
        LoggerFactory.getInstance().getLogger("ui", "TalkSelectUserFragment")

    @Inject
    lateinit var controller: TalkSelectUserController

    private lateinit var linearLayoutManager: LinearLayoutManager

    private val viewModel: TalkSelectAssignViewModel by activityViewModel()

    /**
     * Reads both controller and binding, so it may run only after injection and after the binding
     * exists.
     */
    private fun bindCallbacks() {
        controller.apply {
            retryClickListener = View.OnClickListener {
                viewModel.reloadUsers()
            }
        }
        requireBinding().refreshLayout.setOnRefreshListener {
            viewModel.resetUsers()
        }
        requireBinding().refreshLayout.setOnLoadMoreListener {
            viewModel.nextUserPage()
        }
        controller.callback = object : TalkSelectUserController.UserCheckedCallback {
            override fun onUserChecked(simpleWorkerInfo: SimpleWorkerInfo, checked: Boolean) {
                viewModel.selectWorker(simpleWorkerInfo, checked)
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentSelectAssignBinding {
        return FragmentSelectAssignBinding.inflate(inflater, container, false)
    }

    override fun bindView(binding: FragmentSelectAssignBinding) {
        withState(viewModel) {
            with(binding) {
                // When refreshWith yields null, the rest of this block is skipped, so the
                // empty/content view and the load-more flag keep their previous values.
                val list = it.userHolder.refreshWith(controller, refreshLayout) ?: return@with
                if (list.isEmpty()) {
                    controller.showEmpty()
                } else {
                    // The snapshot is handed over before showContent, so the controller already
                    // holds current data when it shows content.
                    controller.state = it
                    controller.showContent(true)
                }
                // Load more stays enabled until the view model reports that there are no more user
                // pages.
                refreshLayout.setEnableLoadMore(!it.userNoMore)

            }
        }
    }

    override fun onBindingCreated(binding: FragmentSelectAssignBinding, savedInstanceState: Bundle?) {
        linearLayoutManager = LinearLayoutManager(requireContext())
        requireBinding().recyclerView.apply {
            layoutManager = linearLayoutManager
        }
        requireBinding().recyclerView.adapter = controller.adapter
        bindCallbacks()
    }

    override fun onInitialize() {
        // Fills the lateinit controller; reading it before this call throws
        // UninitializedPropertyAccessException.
        Injector.inject(this)
    }

}
