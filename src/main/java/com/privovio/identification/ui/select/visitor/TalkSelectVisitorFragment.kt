/*
 * Shows a pageable, checkable list of visitors backed by the activity-scoped
 * TalkSelectAssignViewModel, shared with any other fragment of the same activity. Gestures and
 * checkbox changes are forwarded to the view model. bindView then copies each state snapshot into
 * TalkSelectVisitorController, whose buildContentModels reads visitorsHolder, curAssignId and
 * nfcCards from it. The controller must be injected before callbacks or binding touch it.
 */
package com.privovio.identification.ui.select.visitor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.privovio.data.models.visitor.Visitor
import app.ui.base.ViewBindingFragment
import binding.FragmentSelectAssignBinding
import network.Injector
import logging.LoggerFactory
import app.login.vm.TalkSelectAssignViewModel
import javax.inject.Inject

class TalkSelectVisitorFragment : ViewBindingFragment<FragmentSelectAssignBinding>() {

    private val logger = LoggerFactory.getInstance().getLogger("ui",
        "TalkSelectUserFragment"
    )

    @Inject
    lateinit var controller: TalkSelectVisitorController

    private lateinit var linearLayoutManager: LinearLayoutManager

    private val viewModel: TalkSelectAssignViewModel by activityViewModel()

    private fun setupDefaults() {
    }

    /**
     * Retry reloads only the visitors, while pull-to-refresh calls resetAll on the view model.
     */
    private fun bindCallbacks() {
        controller.apply {
            retryClickListener = View.OnClickListener {
                viewModel.reloadVisitors()
            }
        }
        requireBinding().refreshLayout.setOnRefreshListener {
            viewModel.resetAll()
        }
        requireBinding().refreshLayout.setOnLoadMoreListener {
            viewModel.nextVisitorPage()
        }
        controller.callback = object : TalkSelectVisitorController.Callback {
            override fun onVisitorChecked(visitor: Visitor, checked: Boolean) {
                viewModel.selectVisitor(visitor, checked)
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
                // A null result from refreshWith ends this block early, leaving the views and the
                // load-more flag unchanged.
                val list = it.visitorsHolder.refreshWith(controller, refreshLayout) ?: return@with
                if (list.isEmpty()) {
                    controller.showEmpty()
                } else {
                    // Assigned before showContent because buildContentModels reads visitors, NFC
                    // cards and curAssignId from this field.
                    controller.state = it
                    controller.showContent(true)
                }
                // Load more is turned off once visitorNoMore is true.
                refreshLayout.setEnableLoadMore(!it.visitorNoMore)
            }
        }
    }

    override fun onBindingCreated(binding: FragmentSelectAssignBinding, savedInstanceState: Bundle?) {
        linearLayoutManager = LinearLayoutManager(requireContext())
        requireBinding().recyclerView.apply {
            layoutManager = linearLayoutManager
        }
        // Uses the injected controller's adapter, so this requires onInitialize to have injected
        // the controller already.
        requireBinding().recyclerView.adapter = controller.adapter
        bindCallbacks()
        setupDefaults()
    }

    override fun onInitialize() {
        // Fills the lateinit controller that bindCallbacks and bindView dereference; without it
        // they throw UninitializedPropertyAccessException.
        Injector.inject(this)
    }

}
