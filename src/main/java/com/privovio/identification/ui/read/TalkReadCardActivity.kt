/*
 * Shows the card-reading screen: it keeps the display awake and visible over the lock screen,
 * loads TalkReadCardFragment into the container, and drives a done button from the activity-scoped
 * TalkReadCardViewModel, which is also given this activity.
 */
package com.privovio.identification.ui.read

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.WindowManager
import app.ui.base.ViewBindingActivity
import com.privovio.library.mvrx.activityViewModel
import databinding.ActivityTalkReadCardBinding
import res.R
import app.ui.util.hideKeyboardOnTouchOutside
import app.ui.util.setEnabledWithAlpha

class TalkReadCardActivity : ViewBindingActivity<ActivityTalkReadCardBinding>() {

    private val viewModel: TalkReadCardViewModel by activityViewModel(TalkReadCardViewModel::class)

    override fun isStatusBarTransparent(): Boolean = true

    override fun initViews() {
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityTalkReadCardBinding =
            ActivityTalkReadCardBinding.inflate(inflater)

    override fun bindView(binding: ActivityTalkReadCardBinding) = with(binding) {
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Runs on every touch before normal dispatch, so tapping outside a focused field closes
        // the keyboard without consuming the event.
        hideKeyboardOnTouchOutside(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Keep the screen on and allow showing over the lock screen while reading cards
        if (Build.VERSION.SDK_INT < 27) {
            window.addFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
            )
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            setShowWhenLocked(true)
        }
        super.onCreate(savedInstanceState)
        binding.tvAction.apply {
            text = getString(R.string.uum_done)
            setOnClickListener {
                viewModel.syncCardUsers()
            }
        }
        replaceFragment(R.id.container, TalkReadCardFragment())
        viewModel.setActivity(this)
        // uniqueOnly reruns the block only when nfcCards changes, and the done button stays
        // disabled while no card has been read.
        viewModel.selectSubscribe(TalkReadCardViewState::nfcCards, uniqueOnly()) { nfcCards ->
            binding.tvAction.setEnabledWithAlpha(nfcCards.isNotEmpty())
        }
    }
}
