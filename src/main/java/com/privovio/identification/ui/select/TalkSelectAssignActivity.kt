/*
 * Lets the user pick one worker or visitor to assign a card to, then hands that choice back to the
 * caller as an activity result. The search keyword typed here and the current selection are both
 * kept in one view model state. The Done button stays disabled until that state reports a changed
 * selection. Tapping Done reads the current state once, builds the assignment arguments and
 * finishes with RESULT_OK.
 */
package com.privovio.identification.ui.select

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.login.vm.TalkSelectAssignViewModel
import app.login.vm.TalkSelectAssignViewState
import app.ui.base.ViewBindingActivity
import app.ui.util.hideKeyboardOnTouchOutside
import app.ui.util.setEnabledWithAlpha
import binding.ActivitySelectAssignBinding
import com.jakewharton.rxbinding2.widget.textChanges
import com.privovio.data.models.nfc.AssignNfcCardArgs
import com.privovio.data.models.nfc.NfcAddBean
import com.privovio.data.models.nfc.NfcAddUser
import com.privovio.identification.ui.select.user.TalkSelectUserFragment
import com.privovio.identification.ui.select.visitor.TalkSelectVisitorFragment
import com.privovio.library.mvrx.activityViewModel
import res.R as UUMR
import io.reactivex.android.schedulers.AndroidSchedulers
import com.airbnb.mvrx.withState
import pager.FragmentTabAdapter
import java.util.concurrent.TimeUnit

class TalkSelectAssignActivity : ViewBindingActivity<ActivitySelectAssignBinding>() {

    /**
     * Obtained through activityViewModel, so its state is held at activity scope; the search
     * field, the Done button and the submit step below all work on this one instance.
     */
    private val viewModel: TalkSelectAssignViewModel by activityViewModel()

    override fun isStatusBarTransparent(): Boolean
        = true

    override fun initViews() {}

    override fun inflateBinding(inflater: LayoutInflater): ActivitySelectAssignBinding {
        return ActivitySelectAssignBinding.inflate(inflater)
    }

    override fun bindView(binding: ActivitySelectAssignBinding) {}

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Runs before the normal dispatch, so a tap outside the focused field closes the keyboard
        // and still reaches the view it was aimed at.
        hideKeyboardOnTouchOutside(this, ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The order is listeners first, then state observation (which also sets the Done button's
        // starting enabled look), then the tabs.
        initListeners()
        observeState()
        initViewPager()
    }

    private fun initListeners() {
        with(requireBinding()) {
            cancel.setOnClickListener { finish() }
            tvDone.setOnClickListener { onSubmitClick() }
            search.ivClear.setOnClickListener { search.etSearch.setText("") }
            // Each text change waits 300 ms, and only the last change in that window is trimmed
            // and sent to search; typing "ann" quickly gives one search for "ann". Results are
            // moved back to the main thread because debounce emits on another scheduler. The clear
            // icon shows only for a non-blank keyword.
            search.etSearch.textChanges()
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { seq ->
                    val keyword = seq.toString().trim()
                    search.ivClear.isVisible = keyword.isNotBlank()
                    viewModel.search(keyword)
                }
        }
    }

    private fun onSubmitClick() {
        // withState reads a single snapshot, so every field put into the result comes from the
        // same moment.
        withState(viewModel) { state ->
            val cardToken = state.cardToken
            val curAssignId = state.curAssignId
            val curAssignName = state.curAssignName
            val curAssignAvatar = state.curAssignAvatar
            val isVisitorType = state.isVisitorType
            // 将该用户的NFC卡信息转换为新增需要的结构集合
            val addNfcList =
                state.nfcCards.filter { it.user?.workerId == state.curAssignId }.map {
                    // A missing card id becomes an empty string instead of the card being dropped.
                    val nfcId = it.nfcId ?: ""
                    // The owner type is "visitor" or "worker", following the state's visitor flag.
                    NfcAddBean(
                        nfcId,
                        it.siteId,
                        NfcAddUser(state.curAssignId, if (state.isVisitorType) "visitor" else "worker")
                    )
                }
            val assignArgs =
                AssignNfcCardArgs(cardToken, curAssignId, curAssignName, curAssignAvatar, isVisitorType, addNfcList)
            // The caller reads the arguments under the "EXTRA_DATA" key.
            val intent = Intent().apply {
                putExtra("EXTRA_DATA", assignArgs)
            }
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    private fun initViewPager() {
        with(requireBinding()) {
            val fragments = arrayListOf<Fragment>()
            val titles = arrayListOf<CharSequence>()
            fragments.add(TalkSelectUserFragment())
            titles.add(getString(UUMR.string.uum_users))
            fragments.add(TalkSelectVisitorFragment())
            titles.add(getString(UUMR.string.uum_visitors))
            // The order of adding fixes the page indexes: page 0 is users and page 1 is visitors.
            // The titles go to the tab bar, not to the adapter.
            val adapter = FragmentTabAdapter(fragments, emptyList(), supportFragmentManager)
            viewPager.adapter = adapter
            // With two pages, a limit of 2 keeps both fragments alive when the user switches tabs.
            viewPager.offscreenPageLimit = 2

            tabs.setTabs(titles.toTypedArray())
            tabs.setupViewPager(viewPager)
        }
    }

    private fun observeState() {
        // uniqueOnly reacts only when hasCheckChanged changes value. It enables Done at full alpha
        // when the value is true and dims it otherwise.
        viewModel.selectSubscribe(TalkSelectAssignViewState::hasCheckChanged, uniqueOnly()) { hasSelected ->
            requireBinding().tvDone.setEnabledWithAlpha(hasSelected)
        }
    }
}
