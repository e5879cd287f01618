/*
 * Lays out a call screen where one camera feed fills the main area and a second feed sits in a
 * small draggable window, and swaps which feed is which. Two SessionSlot objects hold a main and a
 * side presenter, and icon clicks are resolved to the current slot at the moment they fire. Lens
 * and mode changes go through SessionSlot.applyLens, which rewires touch and click listeners,
 * refreshes the zoom icon and applies a ConstraintSet built by createConstraintSet to rootLayout.
 * Changes to style, drawer margin or device count go through updateHasDrawer, which recomputes the
 * drawer's margin range and re-applies the current lens so the new top margin reaches the layout.
 * Both touch listeners move views by writing margin layout params directly.
 */
package com.ui.rtc.ui.rtc

import android.animation.ValueAnimator
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.TransitionManager
import res.R.color as ColorRes
import res.R.dimen as DimenRes
import app.resources.DrawableIds
import res.R.id as IdRes
import app.snapshot.LensMode
import app.stream.ProtectController
import camera.CameraLens
import com.ui.core.util.AspectRatio
import com.ui.core.views.PlayerView
import com.ui.rtc.ui.rtc.widget.RtcWidgetLens
import logging.Logger
import logging.LoggerFactory
import kotlin.math.abs

/**
 * Subclasses supply every view and the view model. The base class keeps the drawer margin state
 * and the two session slots, and installs all listeners on those views.
 */
abstract class RtcWindowHelper(val context: Context, var style: WindowStyle) {
    companion object {
        /**
         * The when covers every LensMode, so each mode maps to exactly one icon. It is called
         * after every state change so that stateIcon matches the slot's state.
         */
        fun stateToIconRes(state: LensMode): Int {
            return when (state) {
                LensMode.BOTH -> DrawableIds.rtc_action_lens_both
                LensMode.DEFAULT_ONLY -> DrawableIds.rtc_action_lens_main
                LensMode.PACKAGE_ONLY -> DrawableIds.rtc_action_lens_packadge
            }
        }

        /**
         * Only PORTRAIT or LANDSCAPE come back from here. VIEWER has to be passed in directly.
         */
        fun styleForOrientation(isLandscape: Boolean): WindowStyle {
            return if (isLandscape) WindowStyle.LANDSCAPE else WindowStyle.PORTRAIT
        }
    }

    /**
     * leftBottom picks which margins DragMarginTouchListener edits and matches where
     * createConstraintSet anchors the window. supportGesture is copied to the main player in
     * DEFAULT lens. clickMode makes the drawer toggle on click and forces all top margins to 0.
     * videoBottomId is read only in the PORTRAIT layout branch.
     */
    enum class WindowStyle(
        val leftBottom: Boolean,
        val supportGesture: Boolean,
        val clickMode: Boolean,
        val videoBottomId: Int
    ) {
        PORTRAIT(true, false, false, IdRes.llInfo),
        LANDSCAPE(false, false, true, 0),
        VIEWER(true, true, true, 0)
    }

    val logger: Logger by lazy {
        return@lazy LoggerFactory.getInstance().createLogger(RtcUtils.instance.getTag(), "PackageCamHelper")
    }
    abstract val windowContainer: ViewGroup
    abstract val extraDrawerView: View?
    abstract val drawerView: View
    abstract fun setDrawerVisible(visible: Boolean)
    abstract val mainContainer: ViewGroup
    abstract val sideContainer: ViewGroup
    abstract val stateIcon: ImageView
    abstract val optionalIcon: ImageView?
    abstract val corpIcon: ImageView
    abstract val lensWidget: RtcWidgetLens
    abstract val rootLayout: ConstraintLayout
    abstract val rtcViewModel: RtcViewViewModel
    private var drawerMargin = 0
    /**
     * Read from resources on first use. Added to iconSizePx and drawerMargin, it gives the fully
     * open drawer margin.
     */
    private val drawerHeightPx by lazy { context.resources.getDimensionPixelSize(DimenRes.rtc_top_drawer_height) }
    private val iconSizePx by lazy { context.resources.getDimensionPixelSize(DimenRes.rtc_top_icon_size) }
    /**
     * The min, mid and max values are the drawer's vertical drag range, written only by
     * updateHasDrawer. The drag snaps to min or max depending on which side of mid it is released.
     */
    var maxTopMargin = 0
        private set
    var minTopMargin = 0
        private set
    var midTopMargin = 0
        private set
    /**
     * Holds the last snapped drawer margin. It is the base for each new drag, and in PORTRAIT it
     * is the main view's top margin in the next constraint set.
     */
    var currentTopMargin = 0
    private var hasDrawer = false

    /**
     * Used to inset the small window's content by 1dp on every side, inside its rtc_win_bg
     * background.
     */
    private val padding = RtcUtils.instance.dpToPx(context, 1.0f)

    /**
     * Holds the primary presenter, whose views live in mainContainer. sideSession below does the
     * same for the secondary presenter in sideContainer.
     */
    private val mainSession = object : SessionSlot(this, true) {
        override fun getContainer(): ViewGroup = mainContainer
    }
    private val sideSession = object : SessionSlot(this, false) {
        override fun getContainer(): ViewGroup = sideContainer
    }

    /**
     * The side slot takes over whenever it holds a presenter, so every icon action and layout pass
     * targets the side call if one exists.
     */
    private fun currentSession(): SessionSlot {
        return if (sideSession.session == null) mainSession else sideSession
    }

    fun getDimenPx(resId: Int): Int {
        return context.resources.getDimensionPixelSize(resId)
    }

    /**
     * A null errorState also differs from NONE_ERROR, so it also resets the current slot to the
     * default lens and DEFAULT_ONLY mode.
     */
    fun onErrorState(errorState: RtcErrorCode?) {
        if (errorState != RtcErrorCode.NONE_ERROR) {
            currentSession().resetToDefault()
        }
    }

    /**
     * Both slots are updated before the current one is chosen, because the choice depends on
     * whether the side slot now has a presenter. The current slot then restarts in DEFAULT lens.
     */
    fun updateSessions(bundle: SessionBundle?) {
        mainSession.updateSession(bundle?.session)
        sideSession.updateSession(bundle?.sideSession)
        val current = currentSession()
        val hasPackage = current.session?.rtcDevice?.hasPackageCamera() == true
        // BOTH is chosen only when the device reports a package camera. Otherwise the slot is
        // limited to DEFAULT_ONLY and stateIcon is hidden below.
        current.state = if (hasPackage) LensMode.BOTH else LensMode.DEFAULT_ONLY
        current.applyLens(CameraLens.DEFAULT)
        mainSession.setGestureEnabled(bundle?.sideSession != null)
        stateIcon.visibility = if (hasPackage) View.VISIBLE else View.GONE
        stateIcon.setImageResource(stateToIconRes(current.state))
        // These lambdas call currentSession() when clicked, not now, so they follow whichever slot
        // is current at that time.
        stateIcon.setOnClickListener { currentSession().toggleState() }
        corpIcon.setOnClickListener { currentSession().toggleCorp() }
        optionalIcon?.setOnClickListener {
            val session = currentSession().session
            if (session != null) {
                session.onAfterConnect()
            }
        }
    }

    fun updateCorpButton(corp: Boolean) {
        // Brought to the front so the zoom icon stays above the video views after constraints are
        // reapplied.
        corpIcon.bringToFront()
        corpIcon.setImageResource(RtcUtils.instance.zoomIconRes(corp))
        corpIcon.visibility = View.VISIBLE
    }

    /**
     * Recomputes the drawer's margin range and then re-applies the current lens. That rebuilds the
     * constraint set with the new currentTopMargin and re-installs listeners that depend on
     * hasDrawer.
     */
    fun updateHasDrawer(drawer: Boolean) {
        logger.debug("updateHasDrawer hasDrawer=$drawer, style=$style")
        hasDrawer = drawer
        drawerView.visibility = if (drawer) View.VISIBLE else View.GONE
        // In click-mode styles the drawer is toggled rather than dragged, so every margin is 0 and
        // the main view is never pushed down.
        if (style.clickMode) {
            maxTopMargin = 0
            minTopMargin = 0
            currentTopMargin = 0
            midTopMargin = 0
        } else {
            // Example: drawerHeightPx 48, iconSizePx 24 and drawerMargin 20 give topM 92 and
            // midTopMargin 46. With a drawer, the main view starts fully pushed down at 92.
            val topM = if (drawer) drawerHeightPx + iconSizePx + drawerMargin else 0
            maxTopMargin = topM
            minTopMargin = 0
            midTopMargin = topM / 2
            currentTopMargin = if (drawer) topM else 0
            logger.debug("setupGesture isVisible=${drawerView.visibility == View.VISIBLE} $minTopMargin/$maxTopMargin result=$currentTopMargin")
        }
        // isAnim is false, so the margin change is applied without a transition.
        currentSession().switchLensTo(false)
    }

    // The call screen's names.
    /** The status bar's height in portrait: the drawer's extra top margin. */
    fun setTopInset(top: Int) = setDrawerMargin(top)

    /**
     * Rerunning updateHasDrawer recomputes the margins for the new clickMode and re-applies the
     * layout in the new style's anchoring.
     */
    fun updateStyle(newStyle: WindowStyle) {
        style = newStyle
        updateHasDrawer(hasDrawer)
    }

    /** The device drawer is offered when there is more than one device to switch to. */
    fun setDevices(devices: List<*>) = updateHasDrawer(devices.size > 1)

    fun onSessionsChanged(bundle: SessionBundle?) = updateSessions(bundle)

    fun setDrawerMargin(margin: Int) {
        // Skipping an unchanged value avoids rebuilding and reapplying the whole constraint set.
        if (margin == drawerMargin) return
        drawerMargin = margin
        updateHasDrawer(hasDrawer)
    }

    /**
     * Flips the drawer between VISIBLE and GONE, then reports the resulting visibility to the
     * subclass through setDrawerVisible.
     */
    private val drawerToggleListener = View.OnClickListener {
        drawerView.visibility = if (drawerView.visibility != View.VISIBLE) View.VISIBLE else View.GONE
        setDrawerVisible(drawerView.visibility == View.VISIBLE)
    }

    /**
     * dragView is the small floating window and clickView is the full-size view. applyLens swaps
     * which physical view plays each role when the lens changes.
     */
    private fun setupDragAndClick(dragView: View, clickView: View) {
        logger.debug("setupDragAndClick win=${RtcUtils.instance.getViewIdName(dragView)}, full=${RtcUtils.instance.getViewIdName(clickView)}, style=$style, hasDrawer=$hasDrawer")
        // Listeners are cleared from both views first. Roles swap between windowContainer and
        // lensWidget, so without this the view that was just the small window would keep its drag
        // listener.
        for (v in listOf(windowContainer, lensWidget)) {
            v.setOnTouchListener(null)
            v.setOnClickListener(null)
        }
        // The style's leftBottom has to be set before dragging, so the drag edits the same margins
        // that createConstraintSet anchors.
        dragListener.setLeftBottom(style.leftBottom)
        dragView.setOnTouchListener(dragListener)
        // A tap on the small window goes through DragMarginTouchListener.performClick and reaches
        // lensClickListener, which swaps the two feeds.
        dragView.setOnClickListener(lensClickListener)
        if (style.clickMode) {
            val target = extraDrawerView ?: clickView
            // Without a drawer the click listener is removed.
            target.setOnClickListener(if (hasDrawer) drawerToggleListener else null)
        } else {
            // In drag mode the full view's touch listener moves the drawer. Without a drawer the
            // listener is removed.
            clickView.setOnTouchListener(if (hasDrawer) drawerTouchListener else null)
        }
    }

    /**
     * Wraps one presenter together with its lens mode and current lens. It drives the shared
     * helper views, so only the current slot's actions decide the on-screen layout.
     */
    abstract class SessionSlot(private val helper: RtcWindowHelper, private val mainSession: Boolean) {
        abstract fun getContainer(): ViewGroup
        var session: RtcBasePresenter? = null
            private set

        /**
         * 引擎控制器不是 ProtectController 时为 null
         */
        val controller: ProtectController?
            get() = session?.rtcController as? ProtectController

        /**
         * playerView is the controller's second, package-camera player. textureView below is its
         * primary player.
         */
        val playerView: PlayerView?
            get() = controller?.secondPlayerView

        fun setGestureEnabled(enabled: Boolean) {
            if (enabled) {
                textureView?.gestureListenerEnabled = false
            }
        }

        val textureView: PlayerView?
            get() = controller?.playerView

        private val logger = helper.logger
        fun isMainSession(): Boolean = mainSession

        /**
         * Starts as BOTH, but updateSessions and resetToDefault overwrite it. In BOTH mode the
         * small window is visible.
         */
        var state: LensMode = LensMode.BOTH
        val sessionLabel by lazy { if (isMainSession()) "main" else "side" }
        /**
         * The last applied lens, remembered so switchLensTo can rebuild the same layout after
         * margins or style change.
         */
        private var lens = CameraLens.DEFAULT

        /**
         * Forces DEFAULT_ONLY, updates the icon, lays out the default lens with the window
         * invisible, and hides this slot's bundle in the lens widget.
         */
        fun resetToDefault() {
            state = LensMode.DEFAULT_ONLY
            helper.stateIcon.setImageResource(stateToIconRes(state))
            applyLens(CameraLens.DEFAULT)
            helper.lensWidget.hideBundle(mainSession)
        }

        fun switchLensTo(isAnim: Boolean) {
            applyLens(lens, isAnim)
        }

        /**
         * BOTH and DEFAULT_ONLY both show the default camera full size; they differ only in
         * whether the small window is visible. PACKAGE_ONLY puts the package camera full size.
         */
        fun toggleState() {
            state = state.switchState()
            helper.stateIcon.setImageResource(stateToIconRes(state))
            when (state) {
                LensMode.BOTH -> applyLens(CameraLens.DEFAULT)
                LensMode.DEFAULT_ONLY -> applyLens(CameraLens.DEFAULT)
                LensMode.PACKAGE_ONLY -> applyLens(CameraLens.PACKAGE)
            }
        }

        fun switchLens() {
            applyLens(lens.switchLens(), true)
        }

        /**
         * Records the lens, then assigns roles. The full-size view gets the small window's aspect
         * ratio from the other player, the zoom icon follows the full-size player, and listeners
         * are rewired before the constraint set is built and applied.
         */
        fun applyLens(cameraLens: CameraLens, animate: Boolean = false) {
            logger.debug("switchWrapper $cameraLens ${RtcUtils.instance.identityHash(textureView)}/${RtcUtils.instance.identityHash(playerView)}")

            lens = cameraLens
            // Only BOTH shows the small window. INVISIBLE keeps the window's constraints and size
            // while hiding it.
            val overlayVisibility = if (state == LensMode.BOTH) View.VISIBLE else View.INVISIBLE

            // Default lens: windowContainer is full size and lensWidget is the small window, sized
            // by the package player's aspect ratio.
            val constraint = if (cameraLens == CameraLens.DEFAULT) {
                textureView?.gestureListenerEnabled = helper.style.supportGesture
                helper.setupDragAndClick(helper.lensWidget, helper.windowContainer)
                helper.updateCorpButton(textureView?.isCorp == true)
                helper.createConstraintSet(helper.windowContainer, helper.lensWidget, playerView?.aspectRatio, overlayVisibility)
            } else {
                // Package lens: the primary player's gestures are turned off, windowContainer
                // becomes the small window and lensWidget fills the main area.
                textureView?.gestureListenerEnabled = false
                helper.setupDragAndClick(helper.windowContainer, helper.lensWidget)
                helper.updateCorpButton(playerView?.isCorp == true)
                helper.createConstraintSet(helper.lensWidget, helper.windowContainer, textureView?.aspectRatio, overlayVisibility)
            }

            if (animate) {
                // Any running transition is ended first, so this 300ms AutoTransition animates
                // from the current state to the new constraints applied right after.
                TransitionManager.endTransitions(helper.rootLayout)
                val tr = androidx.transition.AutoTransition()
                tr.setDuration(300L)
                TransitionManager.beginDelayedTransition(helper.rootLayout, tr)
            }
            constraint.applyTo(helper.rootLayout)
        }

        /**
         * With the package lens showing, zoom is a flag on the second player. Otherwise the
         * presenter toggles zoom and the button is refreshed from it. A null presenter does
         * nothing.
         */
        fun toggleCorp() {
            if (lens == CameraLens.PACKAGE) {
                val newCorp = playerView?.isCorp != true
                playerView?.isCorp = newCorp
                helper.updateCorpButton(newCorp)
            } else {
                when (val s = session) {
                    null -> {}
                    else -> {
                        s.toggleZoom()
                        helper.updateCorpButton(s.isCorp())
                    }
                }
            }
        }

        /**
         * A null presenter clears this slot's container. The package-camera bundle is shown only
         * when the device has a package camera and the controller is a ProtectController.
         */
        fun updateSession(s: RtcBasePresenter?) {
            this.session = s
            if (s == null) {
                getContainer().removeAllViews()
            }
            val hasPresidePlayer = s?.rtcDevice?.hasPackageCamera() ?: false
            logger.debug("${sessionLabel}:updateSession session=${s?.identityHash()}, device=${s?.rtcDevice?.deviceId}, hasPacketCamera=$hasPresidePlayer,\n$s/${s?.rtcDevice}/$controller")
            val packageBundle = helper.lensWidget.selectBundle(mainSession)
            val device = s?.rtcDevice
            if (hasPresidePlayer && controller != null && device != null) {
                packageBundle.container.visibility = View.VISIBLE
                // The second player is set up only when it is not already inside this bundle's
                // container, so repeated updates for the same device neither reload the snapshot
                // nor rebuild the player.
                if (controller?.secondPlayerView?.parent != packageBundle.container) {
                    // The aspect ratio is looked up per device from the engine's RTC storage and
                    // passed to the second player's setup.
                    val parentRatio = helper.rtcViewModel.engineController.getRtcStorage()
                        .aspectRatioFor(device.deviceId)
                    helper.rtcViewModel.loadSnapshot(
                        device,
                        packageBundle.snapshot,
                        CameraLens.PACKAGE
                    )
                    controller?.setupSecondPlayer(
                        helper.lensWidget,
                        packageBundle.container,
                        packageBundle.snapshot,
                        parentRatio
                    )
                }
            } else {
                // Without a package camera, the bundle is hidden and emptied so no stale second
                // player remains.
                packageBundle.container.visibility = View.GONE
                packageBundle.container.removeAllViews()
            }
        }
    }

    /**
     * Clicks on the small window swap the lens of the current slot with animation.
     */
    private val lensClickListener = View.OnClickListener {
        val current = currentSession()
        current.switchLens()
    }

    /**
     * 在 [minTopMargin] 与 [maxTopMargin] 之间竖向拖动，
     * 由 ACTION_UP / ACTION_CANCEL 吸附到最终位置。
     */
    private val drawerTouchListener = object : View.OnTouchListener {
        // The drag state lives on the single listener and is reset on each ACTION_DOWN.
        // currentTopMargin itself changes only when the finger is released.
        private var dragging = false
        private var startX = 0f
        private var startY = 0f
        private var deltaX = 0f
        private var deltaY = 0f

        // targetMargin 暂存当前位置，用于决定吸附方向
        private var targetMargin = 0
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    logger.debug("drawerTouch ACTION_DOWN ${RtcUtils.instance.getViewIdName(v)}")
                    dragging = false
                    targetMargin = 0
                    startX = event.rawX
                    startY = event.rawY
                    return true
                }

                MotionEvent.ACTION_MOVE -> {
                    deltaX = event.rawX - startX
                    deltaY = event.rawY - startY
                    // 仅在已确认是竖向拖动，或首次超过阈值时进入拖动态
                    if (dragging || isVerticalDrag()) dragging = true
                    if (!dragging) return true
                    // Example: with currentTopMargin 0, maxTopMargin 92 and a 60px drag down, the
                    // margin is 60. A 200px drag is clamped to 92.
                    targetMargin = (currentTopMargin + deltaY.toInt()).coerceIn(minTopMargin, maxTopMargin)
                    setTopMargin(v, targetMargin)
                    return true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // 手指抬起时：拖动过则吸附到最小或最大边距；未拖动过直接触发点击
                    if (dragging) {
                        dragging = false
                        // Example: released at 60 with midTopMargin 46, the drawer snaps to 92.
                        // Released at 30, it snaps back to 0.
                        currentTopMargin = if (targetMargin < midTopMargin) {
                            minTopMargin
                        } else {
                            maxTopMargin
                        }
                        // Animates the margin from the release point to the snapped value, setting
                        // the layout params on each frame.
                        ValueAnimator.ofInt(targetMargin, currentTopMargin).apply {
                            addUpdateListener { anim ->
                                setTopMargin(v, anim.animatedValue as Int)
                            }
                            start()
                        }
                    } else {
                        // A touch that never became a vertical drag counts as a tap. ACTION_CANCEL
                        // goes through the same path.
                        v.performClick()
                    }
                    return true
                }
            }
            return true
        }

        /**
         * 仅将两个方向都超过阈值、且以竖向为主的位移视为拖动。
         */
        fun isVerticalDrag(): Boolean =
            abs(deltaX) >= 1f &&
                    abs(deltaY) >= 1f &&
                    abs(deltaY) > abs(deltaX)

        // Layout params are reassigned so the view lays out again with the new top margin.
        private fun setTopMargin(v: View, margin: Int) {
            val lp = v.layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = margin
            v.layoutParams = lp
        }
    }

    /**
     * 窗口拖动监听，按 leftBottom 决定调整左下还是右上边距
     */
    private val dragListener = DragMarginTouchListener()

    /**
     * Builds the layout from the current rootLayout constraints. windowView becomes the small
     * window, with a fixed width, height taken from windowRatio, and anchoring per style. mainView
     * fills the screen, or in PORTRAIT spans from currentTopMargin down to videoBottomId.
     */
    fun createConstraintSet(
        mainView: View,
        windowView: View,
        windowRatio: AspectRatio?,
        windowVisibility: Int
    ): ConstraintSet {
        val cs = ConstraintSet()
        logger.debug(
            "genConstraintSet " +
                    "style=$style " +
                    "${RtcUtils.instance.getViewIdName(mainView)}/${RtcUtils.instance.getViewIdName(windowView)}, " +
                    "windowRatio=$windowRatio"
        )
        // Cloning keeps the constraints of every other child. Only the two swapped views are
        // cleared and rebuilt below.
        cs.clone(rootLayout)
        val windowId = windowView.id
        val mainID = mainView.id
        val windowWidth = getDimenPx(DimenRes.rtc_win_width)
        val windowMarginSides = getDimenPx(DimenRes.rtc_win_margin_hor)

        cs.clear(windowId)
        cs.setDimensionRatio(windowId, windowRatio?.constraintRatioHeight)
        // A height of 0 means match constraint, so the height comes from the dimension ratio and
        // the fixed width. A null ratio clears it.
        cs.constrainHeight(windowId, 0)
        // PORTRAIT and VIEWER pin the window to the bottom left, differing only in bottom margin.
        // LANDSCAPE pins it to the top right.
        when (style) {
            WindowStyle.PORTRAIT -> {
                cs.constrainWidth(windowId, windowWidth)
                cs.connect(
                    windowId,
                    ConstraintSet.LEFT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.LEFT
                )
                cs.setMargin(windowId, ConstraintSet.LEFT, windowMarginSides)
                cs.connect(
                    windowId,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
                cs.setMargin(
                    windowId,
                    ConstraintSet.BOTTOM,
                    getDimenPx(DimenRes.rtc_win_margin_ver)
                )
            }

            WindowStyle.LANDSCAPE -> {
                cs.constrainWidth(windowId, windowWidth)
                cs.connect(
                    windowId,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP
                )
                cs.setMargin(
                    windowId,
                    ConstraintSet.TOP,
                    getDimenPx(DimenRes.rtc_win_margin_ver_land)
                )
                cs.connect(
                    windowId,
                    ConstraintSet.RIGHT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT
                )
                cs.setMargin(windowId, ConstraintSet.RIGHT, windowMarginSides)
            }

            WindowStyle.VIEWER -> {
                cs.constrainWidth(windowId, windowWidth)
                cs.connect(
                    windowId,
                    ConstraintSet.LEFT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.LEFT
                )
                cs.setMargin(windowId, ConstraintSet.LEFT, windowMarginSides)
                cs.connect(
                    windowId,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
                cs.setMargin(
                    windowId,
                    ConstraintSet.BOTTOM,
                    getDimenPx(DimenRes.rtc_win_margin_ver_viewer)
                )
            }
        }
        cs.setVisibility(windowId, windowVisibility)

        // The old ratio is removed, since this view may have been the small window in the previous
        // layout.
        cs.clear(mainID)
        cs.setDimensionRatio(mainID, null)

        when (style) {
            WindowStyle.PORTRAIT -> {
                cs.constrainHeight(mainID, ConstraintSet.MATCH_CONSTRAINT)
                cs.constrainWidth(mainID, android.view.ViewGroup.LayoutParams.MATCH_PARENT)

                cs.connect(mainID, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                cs.setMargin(mainID, ConstraintSet.TOP, currentTopMargin)

                // The bottom is tied to the top of videoBottomId, so the main view sits between
                // the drawer margin and that view.
                cs.connect(
                    mainID,
                    ConstraintSet.BOTTOM,
                    style.videoBottomId,
                    ConstraintSet.TOP
                )
                cs.setMargin(mainID, ConstraintSet.BOTTOM, 0)
            }

            else -> {
                // Outside PORTRAIT, no edge connections are added back after clear, and the view
                // is sized to match its parent.
                cs.constrainHeight(mainID, android.view.ViewGroup.LayoutParams.MATCH_PARENT)
                cs.constrainWidth(mainID, android.view.ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
        windowView.setBackgroundResource(DrawableIds.rtc_win_bg)
        windowView.setPadding(padding, padding, padding, padding)
        mainView.setBackgroundResource(ColorRes.rtc_background)
        mainView.setPadding(0, 0, 0, 0)

        // Higher translationZ keeps the small window drawn above the main view no matter which
        // physical view holds each role.
        cs.setTranslationZ(windowId, 1.0f)
        cs.setTranslationZ(mainID, 0.0f)

        return cs
    }

    /**
     * Moves a view by margins measured from ACTION_DOWN. Left and bottom are used when leftBottom
     * is set, otherwise right and top, matching the window's anchoring.
     */
    class DragMarginTouchListener: View.OnTouchListener {
        private var leftBottom = true
        private var deltaX: Float = 0f
        private var deltaY: Float = 0f
        private var startMargin = 0
        private var startCrossMargin = 0
        private var moved = false
        private var startX = 0f
        private var startY = 0f

        fun setLeftBottom(leftBottom: Boolean){
            this.leftBottom = leftBottom
        }

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    moved = false
                    startX = event.rawX
                    startY = event.rawY

                    if (leftBottom) {
                        startMargin = (v.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
                        startCrossMargin = (v.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                    } else {
                        startMargin = (v.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
                        startCrossMargin = (v.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
                    }

                    return true
                }

                MotionEvent.ACTION_MOVE -> {
                    deltaX = event.rawX - startX
                    deltaY = event.rawY - startY

                    // Moving at least 1px on either axis turns the touch into a drag, and
                    // ACTION_UP then skips the click.
                    if (!moved && (abs(deltaX) >= 1f || abs(deltaY) >= 1f)) {
                        moved = true
                    }

                    // 仅移动自身 margin
                    val lp = v.layoutParams as ViewGroup.MarginLayoutParams

                    // Example: start margins left 16 and bottom 100, then a drag of +30 x and -50
                    // y (upward) gives left 46 and bottom 150.
                    if (leftBottom) {
                        lp.leftMargin = startMargin + deltaX.toInt()
                        lp.bottomMargin = startCrossMargin - deltaY.toInt()
                    } else {
                        // The right margin shrinks as the finger moves right, and the top margin
                        // grows as it moves down.
                        lp.rightMargin = startMargin - deltaX.toInt()
                        lp.topMargin = startCrossMargin + deltaY.toInt()
                    }

                    v.layoutParams = lp

                    return true
                }

                MotionEvent.ACTION_UP -> {
                    // performClick reaches the click listener set by setupDragAndClick, which is
                    // lensClickListener.
                    if (!moved) {
                        v.performClick()
                    }
                    return true
                }
            }
            return true
        }
    }
}
