/*
 * Runs a live RTC call screen that shows a main video session, an optional side session, call
 * controls and a door unlock widget. onCreate inflates the view binding, registers LiveData
 * observers that push ViewModel state onto widgets, and starts one job that collects the device,
 * session and door-state flows while the page is started. Every intent goes through
 * checkPermissionAndStart, which asks the ViewModel to start a session only after the RTC
 * permissions are granted. Each emitted main session is attached to the main container and wired
 * to the controls by bindSession. When onConfigurationChanged is delivered, the views are rebuilt
 * in place and the flow job is restarted. A wake lock is held between create/resume and pause, and
 * finishWithReason makes sure finish runs only once.
 */
package com.ui.rtc.ui.rtc

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ui.access.cmpts.rtc.DoorCommand as EntryMethod
import com.ui.rtc.ui.rtc.widget.RtcWidgetLens
import com.ui.rtc.ui.rtc.widget.RtcWidgetUnlock
import databinding.RtcViewBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger
import logging.LoggerFactory
import app.resources.DrawableIds

/**
 * Activity hosting the RTC live view: main and side sessions, call controls and door unlock.
 */
class RtcViewActivity : AppCompatActivity() {

    // ---- access helpers -----------------------------------------------------------

    private val viewModel: RtcViewViewModel by viewModels()

    /**
     * The tag includes the ViewModel's viewId, so the first log call also creates the ViewModel.
     * It is lazy because the ViewModel can't be reached before the activity is attached.
     */
    private val logger: Logger by lazy {
        LoggerFactory.getInstance().getLogger(RtcUtils.getTag(), "RtcViewActivity@${getViewModelOf(this).viewId}")
    }

    /**
     * The lazy delegate gives this private property a JVM getter named getRtcSdk. That would clash
     * with the public getRtcSdk() function below, so the getter is renamed.
     */
    @get:JvmName("rtcSdkValue")
    private val rtcSdk: RtcService by lazy {
        // This is resolved on first access, which happens in onCreate when the wake lock is
        // acquired, before super.onCreate.
        RtcService.requireService()
    }

    /**
     * The style is taken from the orientation when the helper is first used. Later rotations keep
     * this same instance and call updateStyle instead of building a new helper.
     */
    private val sideController by lazy { SideLayoutHelperImpl(RtcWindowHelper.styleForOrientation(isLandscape())) }

    /**
     * It is an inner class so it can reach the activity's binding and ViewModel. Each view
     * property is a getter that reads the binding again on every access. So after setupView
     * inflates a new binding, the helper works on the new views, not ones from the old layout.
     */
    inner class SideLayoutHelperImpl(
        style: RtcWindowHelper.WindowStyle
    ): RtcWindowHelper(this@RtcViewActivity,style) {
        override val sideContainer: FrameLayout get() = getBindingOf(this@RtcViewActivity).flSideContainer

        override val rtcViewModel: RtcViewViewModel get() = getViewModelOf(this@RtcViewActivity)

        override val rootLayout: ConstraintLayout get() = getBindingOf(this@RtcViewActivity).getRoot()

        override fun setDrawerVisible(visible: Boolean) {
            // This uses a safe call, so if the binding has no maskView, changing drawer visibility
            // does nothing.
            getBindingOf(this@RtcViewActivity).maskView?.apply {
                visibility = if (visible) View.VISIBLE else View.GONE
            }
        }

        override val corpIcon: ImageView get() = getBindingOf(this@RtcViewActivity).ivZoom

        override val mainContainer: FrameLayout get() = getBindingOf(this@RtcViewActivity).flContainer

        override val optionalIcon: ImageView get() = getBindingOf(this@RtcViewActivity).ivPin

        override val lensWidget: RtcWidgetLens get() = getBindingOf(this@RtcViewActivity).lensWrapper

        override val windowContainer: ConstraintLayout get() = getBindingOf(this@RtcViewActivity).videoWrapper

        override val drawerView: View get() = getBindingOf(this@RtcViewActivity).cameraDrawerParent

        override val stateIcon: android.widget.ImageView get() = getBindingOf(this@RtcViewActivity).ivLens

        /**
         * This activity supplies no extra drawer view.
         */
        override val extraDrawerView: View? = null
    }

    /**
     * This throws if it is called before setupView has assigned the binding. Every observer and
     * helper getter that touches views goes through it.
     */
    private fun getBindingOf(thisActivity: RtcViewActivity) = thisActivity.binding!!

    private fun getViewModelOf(thisActivity: RtcViewActivity) = thisActivity.viewModel

    /// RTC SDK service instance.
    fun getRtcSdk(): RtcService = rtcSdk

    /// window helper
    fun getSideController(): RtcWindowHelper = sideController

    /**
     * The binding is null until the first setupView, and every setupView call replaces it with a
     * freshly inflated one.
     */
    private var binding: RtcViewBinding? = null

    /**
     * The wake lock is replaced on resume when the current one is missing or no longer held.
     */
    private var wakeLock: PowerManager.WakeLock? = null

    /**
     * This parent job owns the three flow collectors. setupScope cancels and replaces it, and
     * onDestroy cancels it.
     */
    private var sessionScopeJob: Job? = null

    /**
     * Several paths can ask to finish: cancel, denied permission, DISCONNECTED and requestFinish.
     * This flag lets only the first one call finish().
     */
    private var finishRequested = false

    // ---- lifecycle ----------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        /// 螢幕常亮
        wakeLock = RtcUtils.acquireWakeLock(this, rtcSdk.isTalk())

        super.onCreate(savedInstanceState)
        logger.info("Build.VERSION.SDK_INT = ${android.os.Build.VERSION.SDK_INT}")
        logger.info("Build.MODEL = ${android.os.Build.MODEL}")
        logger.info("ViewModel load @${viewModel.viewId}")

        // The order matters. The binding must exist before observers and collectors call
        // getBindingOf. Handling the intent comes last, so the permission result and session start
        // are seen by observers that are already registered.
        setupView()
        initLiveData()
        setupScope()
        handleIntent(intent, "onCreate")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent to a running instance goes through the same permission and session-start
        // path again.
        handleIntent(intent, "onNewIntent")
    }

    private fun handleIntent(intent: Intent?, from: String) {
        val action = intent?.action
        logger.info("handleNext from=$from, ${intent?.action}")

        // Only the action "NEXT_ACTION_ACCEPT" passes autoreply=false. Any other action, a null
        // action or a null intent passes true.
        when (action) {
            "NEXT_ACTION_ACCEPT" -> checkPermissionAndStart(false)
            else -> checkPermissionAndStart(true)
        }
    }

    // ---- viewModel binding --------------------------------------------------------

    /**
     * Observes all view-model LiveData.
     */
    private fun initLiveData() {
        // Observers are bound to this activity's lifecycle. They receive the current value when
        // the page becomes active, and after that only new values.
        logger.info("initLiveData")

        viewModel.deviceInfo().observe(this) { dInfo ->
            logger.info("deviceInfo update ${dInfo.name()}, ${dInfo.image()} ${dInfo.type()}")
            // Each device info update loads a preview into the connecting view's image view
            // through the ViewModel.
            getViewModelOf(this).loadPreview(dInfo, getBindingOf(this).connectingView.getPreviewImageView())
        }
        viewModel.unlockStateMap().observe(this) {
            logger.info("unlockStateMap $it")
            getBindingOf(this).unlockWidget.setState(it)
        }
        viewModel.startTime().observe(this) {
            logger.info("startTime $it")
            getBindingOf(this).infoWidget.setStartTime(it)
        }
        // Main-session errors go to the connecting view and to the side controller.
        viewModel.errorState().observe(this) {
            logger.info("errorState_update $it")

            getBindingOf(this).connectingView.showError(it)
            getSideController().onErrorState(it)
        }
        // Side-session errors are shown on the side connecting view with the extra flag set. They
        // are also forwarded to the same side controller handler as main errors.
        viewModel.sideErrorState().observe(this) {
            logger.info("sideErrorState_update $it")
            getBindingOf(this).sideConnectingView.run {
                showError(it, true)
            }
            getSideController().onErrorState(it)
        }
        viewModel.sideConnectState().observe(this) {
            logger.info("sideConnectState_change $it")
            getBindingOf(this).sideConnectingView?.run {
                setRtcState(it)
            }
        }
        // CONNECTED shows the video. FRAME also marks the sound level view OK. ERROR hides the
        // video, stops the timer and reports "mainSessionError". DISCONNECTED closes the page. Any
        // other state only updates the connecting view.
        viewModel.connectState().observe(this) {
            logger.info("connectState_change $it")
            getBindingOf(this).connectingView.apply {
                setRtcState(it)
            }
            when(it) {
                RtcCallState.CONNECTED -> {
                    setVideoVisible(true)
                }
                RtcCallState.FRAME -> {
                    setVideoVisible(true)
                    getBindingOf(this).soundLevelView.run {
                        setStateOK(true)
                    }
                }
                RtcCallState.ERROR -> {
                    getBindingOf(this).soundLevelView.run {
                        setStateOK(false)
                    }

                    setVideoVisible(false)
                    getBindingOf(this).infoWidget.stopTimer()
                    getSideController().onErrorState(null)
                    getViewModelOf(this).reportError("mainSessionError")
                }
                // If a finish was already requested, this call does nothing.
                RtcCallState.DISCONNECTED -> finishWithReason("RtcLiveState.DISCONNECTED")
                else -> {}
            }
        }
        viewModel.soundLevel().observe(this) {
            getBindingOf(this).soundLevelView.setSoundLevel(it)
        }

        // Visibility of the call controls.
        viewModel.answerVisible().observe(this) {
            getBindingOf(this).layoutAnswer.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.declineVisible().observe(this) {
            getBindingOf(this).layoutDecline.visibility= if (it) View.VISIBLE else View.GONE
        }
        viewModel.micVisible().observe(this) {
            getBindingOf(this).layoutMic.visibility= if (it) View.VISIBLE else View.GONE
        }
        viewModel.pinVisible().observe(this) {
            getBindingOf(this).ivPin.visibility= if (it) View.VISIBLE else View.GONE
        }
        viewModel.speakerVisible().observe(this) {
            getBindingOf(this).ivSpeaker.visibility= if (it) View.VISIBLE else View.GONE
        }

        // Pin icon state.
        viewModel.pinOn().observe(this) {
            getBindingOf(this).ivPin.setImageResource(if (it) DrawableIds.rtc_action_pin_on else DrawableIds.rtc_action_pin_off)
        }

        // Mic state, shown by the sound level view and the mic button.
        viewModel.micEnabled().observe(this) {
            // The mic state drives both the sound level indicator and the mic button.
            getBindingOf(this).soundLevelView.setMicEnable(it)
            getBindingOf(this).layoutMic.setMicOn(it)
        }
        viewModel.speakerOn().observe(this) {
            setSpeakerIcon(it)
        }
        viewModel.requestFinish().observe(this) {
            // A false value is ignored, so a finish request can't be undone by this LiveData.
            if (it) finishWithReason("state.requestFinish")
        }
    }

    /**
     * This reads the current configuration each time it is called. That keeps the bars setup, the
     * insets listener and the helper style in line after a rotation.
     */
    fun isLandscape() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    // ---- view construction --------------------------------------------------------

    private fun setupView() {
        // Each call inflates a whole new view tree. Views from the previous binding are dropped
        // when setContentView replaces the content.
        binding = RtcViewBinding.inflate(layoutInflater)

        // Edge-to-edge layout; the system bars are configured per orientation.
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        // Landscape hides all system bars. Portrait hides only the status bar and keeps the
        // navigation bar. In both, swiping shows the hidden bars for a moment.
        if (isLandscape()) {
            insetsController.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            insetsController.hide(WindowInsetsCompat.Type.statusBars())
        }
        insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
        enableEdgeToEdge()
        // isNavigationBarContrastEnforced exists only from API 29, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            // Disable the system's automatic nav-bar contrast scrim.
            window.isNavigationBarContrastEnforced = false
        }

        // Apply the system bar insets as padding.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.root) { view, windowInsets ->
            val insets = windowInsets.getInsets(
                WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.captionBar()
            )

            logger.info("setOnApplyWindowInsetsListener isLandscape=${isLandscape()}")

            // Landscape pads the root by the system and caption bar insets. Portrait pads only by
            // the navigation bar and passes the top inset to the side controller and the
            // guideline. For example, with navigation insets (0,0,0,48) and a top inset of 24, the
            // padding becomes (0,0,0,48) and the guideline begins at 24.
            if (isLandscape()) {
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
            } else {
                val nav = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
                view.setPadding(nav.left, nav.top, nav.right, nav.bottom)

                getSideController().setTopInset(insets.top)
                binding?.guideline?.run {
                    setGuidelineBegin(insets.top)
                }
            }

            // Consuming the insets stops them from reaching child views, so they are not applied a
            // second time below the root.
            WindowInsetsCompat.CONSUMED
        }

        binding?.btnCancel?.run {
            setOnClickListener { onCancelClick(it) }
        }
        binding?.connectingView?.run {
            // Both connecting views get the admin-side flag from the SDK configuration.
            setAdminSide(getRtcSdk().rtcConfig.isAdminSide())
        }
        binding?.sideConnectingView?.run {
            setAdminSide(getRtcSdk().rtcConfig.isAdminSide())
        }

        // This must run after the binding and listeners are set up. On a rebuild it replaces the
        // previous content view.
        setContentView(binding!!.root)
    }

    // ========== setup user-interactions ==========

    private fun onCancelClick(it: View) {
        finishWithReason("cancel")
    }
    /**
     * Reconnect and answer go through the ViewModel. Speaker, mic and decline act on the presenter
     * directly.
     */
    private fun onReconnectClick(presenter: RtcBasePresenter, view: View) {
        getViewModelOf(this).reconnect(presenter)
    }
    private fun onSpeakerClick(presenter: RtcBasePresenter, view: View) {
        presenter.toggleSpeaker()
    }
    private fun onMicClick(presenter: RtcBasePresenter, view: View) {
        presenter.toggleMic()
    }
    private fun onDeclineClick(presenter: RtcBasePresenter, view: View) {
        presenter.hangUp()
    }
    private fun onAnswerClick(presenter: RtcBasePresenter, view: View) {
        getViewModelOf(this).answer(presenter)
    }

    /**
     * Binds the main session to the page controls.
     */
    private fun bindSession(presenter: RtcBasePresenter) {
        // This runs on every sessions emission that has a main session. Each call replaces the
        // listeners and the unlock callback, so the controls always act on the latest presenter.
        val unlockMode = presenter.unlockType() // unlock-mode of the presenter.

        /// Reconnect button on the loading view.
        getBindingOf(this).connectingView.setupReconnect { onReconnectClick(presenter, it) }

        getBindingOf(this).unlockWidget.setUnlockType(unlockMode)
        getBindingOf(this).layoutDecline.setUnlockType(unlockMode)
        getBindingOf(this).layoutMic.run {
            // View-only calls disable the mic widget.
            setWidgetEnable(!presenter.callConfig().isViewOnly())
        }
        // speaker icon and mic state
        presenter.speakerState().value?.let {
            // If the presenter has no speaker state yet, the icon stays as it is until the
            // speakerOn LiveData delivers a value.
            setSpeakerIcon(it)
        }
        // A missing mic state is treated as off.
        getBindingOf(this).layoutMic.setMicOn(presenter.micState().value ?: false)

        // speaker toggle
        getBindingOf(this).ivSpeaker.setOnClickListener { onSpeakerClick(presenter, it) }

        // mic toggle
        getBindingOf(this).layoutMic.setOnClickListener { onMicClick(presenter, it) }

        // re-emit the current value
        presenter.pinState().value?.let {
            // The current pin value is pushed again to the presenter's pin state subscribers.
            // Nothing is sent when the value is null.
            presenter.pinState().onNext(it)
        }

        // bind the callback to the widget-unlock
        getBindingOf(this).unlockWidget.setCallback(object : RtcWidgetUnlock.Callback {
            // Unlocking goes through the SDK's tip dialog. Only when the lambda passed to it runs
            // is the ViewModel marked as unlocking for this presenter and presenter.unlock called.
            override fun onUnlock(entryMethod: EntryMethod) {
                rtcSdk.unlockTipDialog(this@RtcViewActivity,
                    presenter, getViewModelOf(this@RtcViewActivity).unlockTarget()) {
                    getViewModelOf(this@RtcViewActivity).setUnlocking(true, presenter)
                    presenter.unlock(entryMethod)
                }
            }
        })
        // bind decline
        getBindingOf(this).layoutDecline.setOnClickListener { onDeclineClick(presenter, it) }

        // bind answer
        getBindingOf(this).layoutAnswer.setOnClickListener { onAnswerClick(presenter, it) }
    }

    /**
     * Rebuilds the layout for the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val status = when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> "PORTRAIT"
            Configuration.ORIENTATION_LANDSCAPE -> "LANDSCAPE"
            else -> "else(${newConfig.orientation}) "
        }
        logger.info("onConfigurationChanged $status")

        // remove all the views
        getBindingOf(this).flContainer.removeAllViews()
        getBindingOf(this).flSideContainer.removeAllViews()
        getBindingOf(this).lensWrapper.clear()

        // re-run setupView()
        setupView()
        // Observers already registered don't deliver an unchanged value again. So these current
        // values are copied onto the newly inflated views by hand.
        reapplyViewState()
        // The existing helper switches to the style for the new orientation.
        getSideController().updateStyle(RtcWindowHelper.styleForOrientation(isLandscape()))

        // Old collectors are cancelled and new ones started, so flow updates reach the new
        // binding.
        setupScope()
    }

    // ---- finish --------------------------------------------------------------------

    fun finishWithReason(from: String) {
        // For example, if DISCONNECTED arrives and then requestFinish(true), the second call
        // returns here.
        if (finishRequested) return
        finishRequested = true
        logger.info("invoke finish from ${from}")
        finish()
    }

    /**
     * Updates the controls that depend on the video being available.
     */
    fun setVideoVisible(visible: Boolean) {
        // The mic widget is told whether video is ready, and the zoom icon is enabled and faded to
        // match.
        getBindingOf(this).layoutMic.setVideoReady(visible)
        RtcUtils.setEnabledWithAlpha(getBindingOf(this).ivZoom, visible)
    }

    override fun finish() {
        super.finish()
        // Zero transitions after finish turn off the close animation. The call is deprecated on
        // newer APIs, hence the suppression.
        @Suppress("DEPRECATION")
        overridePendingTransition(0, 0)
    }

    /// Requests the RTC permissions, then starts the session or finishes when denied.
    private fun checkPermissionAndStart(autoreply: Boolean) {
        // The callback gets whether the permissions were granted. A denial finishes the page. A
        // grant starts a session with a null first argument and the given autoreply flag.
        viewModel.permissionHelper().requestRtcPermission(this, RtcService.getRecordPermissions()) {
            if (!it) {
                finishWithReason("requestPermission")
                return@requestRtcPermission
            }
            getViewModelOf(this).startSession(null, autoreply)
        }
    }

    /**
     * Applies the current LiveData values to a freshly inflated binding.
     */
    private fun reapplyViewState() {
        // Each value is applied only if the LiveData already holds one.
        viewModel.unlockStateMap().value?.let { getBindingOf(this).unlockWidget.setState(it) }
        viewModel.startTime().value?.let { getBindingOf(this).infoWidget.setStartTime(it) }
        viewModel.answerVisible().value?.let { getBindingOf(this).layoutAnswer.visibility = if (it) View.VISIBLE else View.GONE }
        viewModel.declineVisible().value?.let { getBindingOf(this).layoutDecline.visibility = if (it) View.VISIBLE else View.GONE }
        viewModel.micVisible().value?.let { getBindingOf(this).layoutMic.visibility = if (it) View.VISIBLE else View.GONE }
        viewModel.pinVisible().value?.let { getBindingOf(this).ivPin.visibility = if (it) View.VISIBLE else View.GONE }
        viewModel.speakerVisible().value?.let { getBindingOf(this).ivSpeaker.visibility = if (it) View.VISIBLE else View.GONE }
    }

    private fun setSpeakerIcon(speakerOn: Boolean) {
        getBindingOf(this).ivSpeaker.setImageResource(
            if (speakerOn) DrawableIds.rtc_action_speaker_on else DrawableIds.rtc_action_speaker_off
        )
    }

    /**
     * Collects the view-model flows while the page is started.
     */
    private fun setupScope() {
        // Cancelling first means calling this again, as onConfigurationChanged does, never leaves
        // two sets of collectors running.
        sessionScopeJob?.cancel()
        sessionScopeJob = lifecycleScope.launch {

            // Each collector runs in its own child coroutine. repeatOnLifecycle stops collecting
            // when the page drops below STARTED and starts again from scratch when it is started.
            launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.devicesState().collect { _cb ->
                        logger.info("devicesState update ${_cb}")
                        // A null devices state is logged and skipped.
                        _cb ?: return@collect

                        getSideController().setDevices(_cb.list)
                        getBindingOf(this@RtcViewActivity).devicesWidget.bindDevices(_cb, getViewModelOf(this@RtcViewActivity))
                        getBindingOf(this@RtcViewActivity).infoWidget.setLocation(_cb.doorName)
                    }
                }
            }
            launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.sessions().collect { _sessions ->
                        logger.info("session_update ${_sessions?.mainSession()?.id()}/${_sessions?.sideSession()?.id()}")
                        // The main session's preview crop is set on the connecting view. The
                        // session is attached to the main container, then bound to the controls.
                        _sessions?.mainSession()?.also { _session ->
                            getBindingOf(this@RtcViewActivity).connectingView.apply {
                                setPreviewCorp(_session.previewCrop())
                            }
                            _session.attachTo(
                                getBindingOf(this@RtcViewActivity).flContainer
                            )
                            bindSession(_session)
                        }
                        binding!!.run {
                            val currentSession = _sessions?.sideSession()
                            // With a side session, the main connecting view is hidden and the side
                            // container and side connecting view are shown. Without one, it is the
                            // other way around.
                            connectingView.visibility = if (currentSession != null) View.GONE else View.VISIBLE
                            flSideContainer.visibility = if (currentSession != null) View.VISIBLE else View.GONE
                            sideConnectingView.visibility = if (currentSession != null) View.VISIBLE else View.GONE
                            currentSession?.also { _session ->
                                sideConnectingView.apply {
                                    setPreviewCorp(_session.previewCrop())
                                }
                                _session.attachTo(
                                    flSideContainer
                                )
                            }
                        }
                        // notify the layout-helper to start updating for the current state
                        getSideController().onSessionsChanged(_sessions)
                    }
                }
            }

            launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.doorStateInfo().collect { _value ->
                        // doorInfo - 開門狀態
                        logger.info("doorStateInfo change ${_value.status()}")
                        // The door state goes to both the info widget and the unlock widget.
                        getBindingOf(this@RtcViewActivity).infoWidget.updateDoorState(_value)
                        getBindingOf(this@RtcViewActivity).unlockWidget.updateDoorState(_value)
                    }
                }
            }
        }
    }

    // ---- system -------------------------------------------------------------------

    override fun onStart() {
        super.onStart()
        logger.info("onStart enter->")
        // The ViewModel is told the page has started.
        viewModel.onPageStart()
    }

    override fun onResume() {
        super.onResume()
        logger.info("onResume enter->")
        // The lock is taken again if there is none or it is no longer held, for example after
        // onPause released it.
        if (wakeLock?.isHeld != true) wakeLock = RtcUtils.acquireWakeLock(this, rtcSdk.isTalk())
    }

    override fun onPause() {
        super.onPause()
        logger.info("onPause enter->")
        // The ViewModel is told the page has paused before the wake lock is released.
        viewModel.onPagePause()
        // The wake lock is taken in onCreate, taken again on resume, and released when the page pauses.
        wakeLock?.release()
    }

    override fun onStop() {
        super.onStop()
        logger.info("onStop enter->")
    }

    override fun onDestroy() {
        super.onDestroy()
        logger.info("onDestroy enter->")
        // The job is a child of lifecycleScope. Cancelling it here stops the flow collectors when
        // the page is destroyed.
        sessionScopeJob?.cancel()
    }
}
