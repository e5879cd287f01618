/*
 * Drives one incoming call on top of RtcBasePresenter. startIncoming registers the call with the
 * room tracker and rings. Pickup or unlock then acknowledges the call and connects it once, by
 * dialing a remote view when the session is already in a call or by answering directly. Engine
 * events reach rtcCallback through createController and move the state subject through CONNECTING,
 * CONNECTED and FRAME. Three Rx timers guard the flow: a 3-second expiry poll, a 5-second
 * remote-join check and a 50-second connect check, each stopped by calling its start method with
 * false.
 */
package app.rtc

import android.os.Parcelable
import android.os.SystemClock
import call.CallSession
import call.RemoteCallEvent
import com.ui.access.cmpts.rtc.DoorCommand
import com.ui.access.cmpts.rtc.DoorUnlockMode
import com.ui.access.cmpts.rtc.RtcCallback
import com.ui.access.cmpts.rtc.RtcDevice
import com.ui.access.cmpts.rtc.RtcEngineController
import com.ui.access.cmpts.rtc.RtcExtraControl
import com.ui.rtc.ui.rtc.CallTimings
import com.ui.rtc.ui.rtc.RtcBasePresenter
import com.ui.rtc.ui.rtc.RtcCallState
import com.ui.rtc.ui.rtc.RtcErrorCode
import com.ui.rtc.ui.rtc.RtcErrorException
import com.ui.rtc.ui.rtc.RtcService
import com.ui.rtc.ui.rtc.RtcUtils
import com.ui.rtc.ui.rtc.UnlockState
import logging.Logger
import observer.LogCompletableObserver
import observer.LoggingObserver
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.TimeUnit

class RtcCallSession(
    rtcDevice: RtcDevice,
    creator: CallSessionBase,
    initParam: RtcEngineController.RtcInitParam?,
    serviceImpl: RtcService,
) : RtcBasePresenter(
    rtcDevice,
    serviceImpl,
    initParam
) {

    @JvmField
    val logger: Logger = creator.getCallDevice()

    @get:JvmName("callStateTrackerValue")
    private val callStateTracker: CallSession by lazy { getRtcSession().getRoomInfo() }

    private val disposables = CompositeDisposable()

    private val session: CallSessionBase = creator

    /**
     * Timings for the latest connect attempt, replaced by answerDirectly and connectByRemoteView
     * and passed to reportResult; null until one of them runs.
     */
    private var remoteViewCallback: CallTimings? = null

    /**
     * Set once by ackRemoteCall so session.startCall runs at most once; onCreated also reads it to
     * decide whether to hang up.
     */
    private var remoteCallAcked: Boolean = false

    // 呼叫方被拉取到本地，处理比较重量级的占用资源的逻辑
    private var connectRequested = false

    // 远端已加入房间
    private var remoteJoined = false
    /**
     * Set by the engine's limited code or by setRemoteLimited; while true, canAnswer returns
     * false.
     */
    private var remoteLimited = false

    // 解锁操作
    private var unlocking: Boolean = false

    // 会话已转接
    private var transferred: Boolean = false

    /**
     * Set by release and never cleared; a remote cancel arriving afterwards only disconnects.
     */
    private var released2: Boolean = false

    /**
     * Timeouts in milliseconds: 50 s to reach the frame state after a connect starts, 5 s for the
     * remote side to join, and 60 s from the first ring until expiry.
     */
    private val connectTimeoutMillis = 50 * 1000L
    private val remoteJoinTimeoutMillis = 5 * 1000L
    private val expireDurationMillis = 1 * 60 * 1000L

    private var expireCheckDisposable: Disposable? = null
    private var connectTimeoutDisposable: Disposable? = null
    private var remoteJoinTimeoutDisposable: Disposable? = null

    /**
     * Absolute wall-clock deadline, where 0 means unset; startExpiryCheck fills it only once, so
     * restarting the poll never moves it.
     */
    private var expireTime = 0L

    /**
     * Built on first access and reused afterwards; only enableRemoteAudio comes from the
     * constructor's initParam, defaulting to false when that is null, and every other argument
     * comes from the rtc config.
     */
    private val initParam2: RtcEngineController.RtcInitParam by lazy {
        // 根据外部参数初始化,且切保持不变化
        RtcEngineController.RtcInitParam(
            getRtcConfig().filterState(initParam?.enableRemoteAudio ?: false),
            getRtcConfig().filterState(false),
            getRtcConfig().isHardBlocked(),
            getDataListener(),
            getRtcConfig().isHardBlocked(),
            getRtcConfig().isPreviewOnly()
        )

    }

    fun isRemoteJoined() = remoteJoined

    fun canAnswer(): Boolean = !remoteLimited && getStateSubject().value != RtcCallState.ERROR

    /**
     * Engine callback passed to session.createEngine; each event becomes a state, error or media
     * subject update, plus timing marks and reportResult calls for join and first-frame events.
     */
    private val rtcCallback: RtcCallback = object : RtcCallback {

        override fun onRinging() {
            logger.info("onConnecting")
            getStateSubject().onNext(RtcCallState.CONNECTING)
        }

        override fun onConnected() {
            getErrorSubject().onNext(RtcErrorCode.NONE_ERROR)
        }

        // Setting remoteJoined keeps a pending join check from reporting, and the check is then
        // cancelled.
        override fun onTokenReceived(uid: String) {
            logger.info("onRemoteJoined")
            getSessionCallback()?.markJoin()
            remoteJoined = true
            getStateSubject().onNext(RtcCallState.CONNECTED)
            startRemoteJoinTimeout(false)
        }

        override fun onClosed() {
            logger.info("onRemoteExited hasRelease ${isReleased()}")
            // A close after release is ignored; otherwise it is reported as an error.
            if (isReleased()) return
            reportError("onRemoteExited")
        }

        override fun onMessage(code: String) {
            logger.info("onBusinessInfo $code")
            // The limited code returns before mapErrorCode. ERROR_ROOM_FULL reports a failed join
            // and still falls through, and an error is posted only when mapErrorCode maps the
            // code.
            if (code == RtcExtraControl.limitedCode()) {
                remoteLimited = true
                getRtcController().setLocalAudioMuted(false)
                return
            }
            if (code == "ERROR_ROOM_FULL") {
                getRtcSession().reportResult(
                    false,
                    RuntimeException("onRemoteLimited"), "join", getSessionCallback()
                )
            }
            mapErrorCode(code)?.let { postError("onLiveBusiness($code)", it) }
        }

        override fun onError(error: Throwable) {
            logger.error(error, "onConnectFailure")
            reportError("onConnectFailure")
            getRtcSession().reportResult(false, error, "join", getSessionCallback())
        }

        // Acts as the first-frame event: it reports a successful join, ends the call on the
        // session and cancels the 50-second connect check. Live time is stamped only if the call
        // was already picked up.
        override fun onHangUp() {
            logger.info("onFirstFrame")
            getSessionCallback()?.markFrame()
            getStateSubject().onNext(RtcCallState.FRAME)
            getErrorSubject().onNext(RtcErrorCode.NONE_ERROR)
            getRtcSession().reportResult(true, timings = getSessionCallback())
            getRtcSession().endCall()
            startConnectTimeout(false)
            if (isPaused()) getLiveTimeSubject().onNext(SystemClock.elapsedRealtime())
            setupLiveTimeoutCheck(true, getRtcSession().getDuration())
        }

        override fun onVideoChanged(isVideoUsed: Boolean) {
            logger.info("onLocalAudioChange $isVideoUsed")
            getTalkSubject().onNext(isVideoUsed)
        }

        override fun onStatusChanged(userId: String, status: Boolean) {
            logger.info("onRemoteAudioChange $status")
            getAudioEnabledSubject().onNext(status)
        }

        override fun onMuteChanged(isMode: Boolean) {
            logger.info("onSignalingEnable enter-> $isMode")
            // true starts the join check unless the session is already in a call; false
            // disconnects through connect when the session reports itself available.
            if (isMode) {
                if (!getRtcSession().isInCall()) {
                    startRemoteJoinTimeout(true)
                }
            } else {
                if (getRtcSession().isAvailable()) {
                    connect("onSignalingEnable False")
                }
            }
        }
    }

    //region bind init by view
    override fun onPageDestroy() {
        super.onPageDestroy()
        logger.info("onPickup enter-> hasPickup ${isPaused()}")
        // Pickup with the mic enabled, then a single connect; connectIfNeeded returns at once if a
        // connect was already requested.
        pickupInternal(true, "onPickup")
        connectIfNeeded(false)
    }

    override fun onPageStop(from: String) {
        super.onPageStop(from)
        if (session.hasVideo()) dismiss("onPageStop")
    }

    override fun setVideoMute(isVideoMode: Boolean) {
        logger.info("onViewBind disablePickup = $isVideoMode")
        // With isVideoMode false the call is picked up and connected now. The speaker then follows
        // the paused flag, so it is off after a pickup. A protected engine also triggers a
        // connect, which does nothing if one already ran.
        if (!isVideoMode) {
            pickupInternal(true, "onViewBind")
            connectIfNeeded(isVideoMode)
        }
        session.setSpeakerOn(!isPaused())
        if (session.isProtected(getRtcController()?.getRtcEngine())) connectIfNeeded(isVideoMode)
    }

    private fun pickupInternal(
        enableMic: Boolean,
        from: String,
    ): Boolean {
        logger.info("onPickup enter-> hasPickup = ${isPaused()}, from $from")
        // The paused flag marks pickup, so a repeated pickup returns false with no side effects.
        if (isPaused()) return false
        postCallState(pickedUp = true)
        setPaused(true)
        getRtcController()?.sendPickupEnter()
        // Stopping the poll means an answered call is no longer cancelled on expiry.
        startExpiryCheck(false)
        if (getStateSubject().value == RtcCallState.FRAME) {
            getLiveTimeSubject().onNext(SystemClock.elapsedRealtime())
        }
        getFrameReadySubject().onNext(false)
        getVideoEnabledSubject().onNext(true)
        session.reset()
        session.setSpeakerOn(false)

        // 以下是通话态处理逻辑:
        getRtcController()?.setRemoteAudioMuted(getRtcConfig().filterState(true))
        getRtcController()?.setLocalAudioMuted(getRtcConfig().filterState(enableMic))
        // Acknowledges through the video engine path; ackRemoteCall ignores this if the call is
        // already acknowledged.
        ackRemoteCall(true)
        return true
    }

    // endregion

    private class DelayedUnlockConsumer(private val delay: Boolean) : Consumer<Disposable> {

        @Throws(Exception::class)
        override fun accept(t: Disposable) {
            // Blocks the subscribing thread for 100 ms when delay is true. unlock passes true only
            // when it did the pickup itself, and unlockOnly always passes true.
            if (delay) Thread.sleep(100)
        }

    }

    /**
     * unlocking stays true until the chain ends, so onCreated skips its hang-up in the meantime.
     * DEFAULT is replaced by the device's doorAction, but posted states keep entryMethod. A
     * 30-second timeout ends in FAILED, and doFinally clears the flag and calls requestUnlock on
     * either outcome.
     */
    private fun unlockInternal(entryMethod: DoorCommand, delay: Boolean) {
        logger.info("unlockInternal $entryMethod delay = $delay")
        unlocking = true
        postUnlockState(entryMethod, UnlockState.UNLOCKING)
        val command = if (entryMethod == DoorCommand.DEFAULT) {
            getRtcDevice().doorAction
        } else entryMethod
        RtcUtils.instance.subscribeOnIo(session.createUnlockCompletable(command))
            .doOnSubscribe(DelayedUnlockConsumer(delay))
            .timeout(30L, TimeUnit.SECONDS)
            .doOnComplete { postUnlockState(entryMethod, UnlockState.SUCCEED) }
            .doOnError { postUnlockState(entryMethod, UnlockState.FAILED) }
            .doFinally {
                unlocking = false
                requestUnlock(entryMethod, logger)
            }
            .subscribe(LogCompletableObserver(logger, "unlockInternal"))
    }

    // 拒接来电
    override fun onCreated() {
        // Disconnects and dismisses first, then stops the expiry poll and resets both audio mutes
        // before deciding on a hang-up.
        super.onCreated()
        logger.info("onReject")
        connect("onDecline")
        startExpiryCheck(false)
        muteLocalAndRemote()
        // A transferred call, or an unlock still in progress, keeps the remote call open.
        if (transferred) {
            logger.info("do not decline because this call has cancel.")
            return
        }
        if (unlocking) return
        // With the config enabled, ackRemoteCall(false) leaves remoteCallAcked true, so the
        // hang-up is sent only while ringing. Otherwise an unacknowledged call is always hung up.
        if (session.isConfigEnabled(getRtcService().rtcConfig)) ackRemoteCall(false)
        else session.onNetworkChanged(false)
        if (remoteCallAcked && !session.isRinging()) {
            logger.info("ignore decline because can not unlock")
            return
        }
        RtcUtils.instance.subscribeOnIo(session.hangUpCall(remoteCallAcked))
            .timeout(30L, TimeUnit.SECONDS)
            .subscribe(LogCompletableObserver(logger, "onDecline"))
    }

    private fun muteLocalAndRemote() {
        getRtcController().setRemoteAudioMuted(false)
        getRtcController().setLocalAudioMuted(false)
    }

    override fun onAfterConnect() {
        getRtcService().onTogglePin(this, session.getChannelName().orEmpty())
    }

    /**
     * Acknowledges and unlocks without pickup or connect.
     */
    fun unlockOnly(entryMethod: DoorCommand = DoorCommand.DEFAULT) {
        logger.info("unlockOnly")
        ackRemoteCall(true)
        unlockInternal(entryMethod, true)
    }

    fun startIncoming(disableRing: Boolean) {
        logger.info("onStart disableRing=$disableRing")
        val now = System.currentTimeMillis()
        // Registering under the call id lets postCallState(cancelled = true) remove this entry
        // later.
        getCallStateTracker().register(
            getSessionKey(),
            this
        )
        session.setRtcSession(this)
        // With disableRing there is no expiry poll, no deadline, no ringing event and no RINGING
        // state.
        if (!disableRing) {
            startExpiryCheck(true)
            postCallState(ringing = true)
            getStateSubject().onNext(RtcCallState.RINGING)
        }
        if (!disableRing) getRtcController().logEvent("notification received", false, rtcCallId = now)
    }

    override fun unlock(entryMethod: DoorCommand) {
        logger.info("requestUnlock enter->")
        // hasPickup is read before pickupInternal sets the paused flag, so the 100 ms delay
        // applies only when this call does the pickup, which uses a mic argument of false.
        val hasPickup = isPaused()
        if (!isPaused()) {
            pickupInternal(false, "requestUnlock")
        }
        if (!connectRequested) {
            connectIfNeeded(false)
        }
        unlockInternal(entryMethod, !hasPickup)
    }

    override fun createController(): RtcEngineController {
        // Engine events reach this class only through the rtcCallback passed here, together with
        // the fixed initParam2.
        return session.createEngine(getInitParam(), rtcCallback)
    }

    override fun getInitParam(): RtcEngineController.RtcInitParam {
        return initParam2
    }

    override fun getLogger(): Logger {
        return logger
    }

    override fun getRtcCallback(): DoorUnlockMode? {
        return getRtcDevice().gateMode
    }

    private fun ackRemoteCall(useVideoEngine: Boolean) {
        logger.info("ackRemoteCall enter-> hasAckCall = $remoteCallAcked")
        // Runs at most once; any later call returns here, whatever useVideoEngine it passes.
        if (remoteCallAcked) return
        remoteCallAcked = true
        session.onNetworkChanged(useVideoEngine)
        session.startCall()
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .subscribe(LogCompletableObserver(logger, "ackRemoteCall"))
    }

    // 不提前join房间直接answer
    private fun answerDirectly(controller: RtcEngineController?) {
        logger.info("answerByDirectly")
        controller?.logEvent("start join")
        // Fresh timings start here; the 50-second connect check begins only after answerCall
        // completes.
        remoteViewCallback = CallTimings().also { it.markStart() }
        session.answerCall(controller)
            .doOnComplete { startConnectTimeout(true) }
            .doOnError { reportError("answerByDirectly_error") }
            .subscribe(LogCompletableObserver(logger, "answerDirectly"))
    }

    private fun connectIfNeeded(disablePickup: Boolean) {
        if (connectRequested) return
        // The flag is set before either path runs, so a failed dial or answer is not retried here.
        connectRequested = true
        if (session.isInCall()) connectByRemoteView(getRtcController(), disablePickup)
        else answerDirectly(getRtcController())
    }

    fun handleCancel(from: String, remoteEvent: Boolean = false) {
        logger.info(
            "onCancelEvent from $from, remoteEvent=$remoteEvent, " +
                    "pickup=${isPaused()}, " +
                    "hasConnect=$connectRequested"
        )
        // A remote cancel after release only disconnects, and one after local pickup is ignored. A
        // connected session with a connect request is marked transferred once and posts dismissed.
        // Any other case mutes the mic, posts cancelled and dismisses. For example, the expiry
        // poll passes remoteEvent false, so an unconnected ringing call takes the last branch.
        if (released2 && remoteEvent) {
            logger.info("doorbell cancel but session has release")
            connect("callButRelease")
            return
        }
        if (remoteEvent && isPaused()) {
            logger.info("ignore cancel because has pickup this request")
            return
        }
        if (session.isConnected() && connectRequested) {
            if (transferred) {
                logger.info("this session has trans, ignore cancel event")
                return
            }
            logger.info("hasConnect, we trans session")
            transferred = true
            startExpiryCheck(false)
            postCallState(dismissed = true)
            if (getStateSubject().value == RtcCallState.FRAME) {
                getLiveTimeSubject().onNext(SystemClock.elapsedRealtime())
            }
            getFrameReadySubject()
                .onNext(false)
            getVideoEnabledSubject()
                .onNext(true)
        } else {
            startExpiryCheck(false)
            session.setMicMuted(false)
            postCallState(cancelled = true)
            dismiss("onCancelEvent($from)")
        }
    }

    override fun postError(from: String, error: RtcErrorCode) {
        logger.info("sessionFailed $from")
        // release runs first, so the timers stop and the tracker entry is removed before the error
        // reaches the session and the error subject.
        release("sessionFailed($from)", RtcCallState.ERROR)
        session.sendCallEvent(from, error)
        getErrorSubject().onNext(error)
    }

    //释放
    override fun release(from: String, state: RtcCallState) {
        super.release(from, state)
        logger.info("release enter-> from=$from")
        // After the flag is set, all three timers stop, the speaker goes off and the mic mute
        // follows whether frames were reached; cancelled then unregisters the call.
        released2 = true
        startExpiryCheck(false)
        startRemoteJoinTimeout(false)
        startConnectTimeout(false)
        session.setSpeakerOn(false)
        disposables.dispose()
        session.setMicMuted(isFrameState())
        postCallState(cancelled = true)
    }

    override fun connect(from: String) {
        logger.info("postDismiss enter-> from $from")
        // Publishes DISCONNECTED before dismissing; the decline and signaling-loss paths both go
        // through here.
        getStateSubject().onNext(RtcCallState.DISCONNECTED)
        dismiss("postDismiss($from)")
    }

    fun connectByRemoteView(controller: RtcEngineController?, disablePickup: Boolean) {
        logger.info("connectByRemoteView disablePickup=$disablePickup")
        remoteViewCallback = CallTimings().also { it.markStart() }
        // The connect check starts before dialing, and calling onRinging directly shows CONNECTING
        // at once.
        startConnectTimeout(true)
        controller?.logEvent("start remote view")
        rtcCallback.onRinging()
        val requestReady = SystemClock.elapsedRealtime()
        RtcUtils.instance.subscribeOnIo(session.dialCall(controller, disablePickup))
            .doOnComplete {
                logger.info("answerByDoorbellBind doOnComplete, ${SystemClock.elapsedRealtime() - requestReady}ms")
                remoteViewCallback?.markAck()
            }
            .doOnError {
                logger.warn("error on connectRequest,${it.message}, ${SystemClock.elapsedRealtime() - requestReady}ms", it)
                getRtcSession().reportResult(false, it, "remote_view", getSessionCallback())
                // An RtcErrorException keeps its own code; any other failure becomes OTHER before
                // postError releases the session.
                val errorCode =
                    (it as? RtcErrorException)?.error ?: RtcErrorCode.OTHER
                postError("remoteView errorCheck", errorCode)
            }
            .subscribe(LogCompletableObserver(logger, "answerByRemoteView"))
    }

    fun startRemoteJoinTimeout(enable: Boolean) {
        // The old timer is always cancelled first, so false stops it and true restarts the full 5
        // seconds; doOnSubscribe stores the new one for the next call.
        remoteJoinTimeoutDisposable?.dispose()
        remoteJoinTimeoutDisposable = null
        if (!enable) return
        Observable.timer(
            remoteJoinTimeoutMillis,
            TimeUnit.MILLISECONDS
        )
            .doOnNext { if (!isRemoteJoined()) reportError("remote_join_timeout") }
            .doOnSubscribe { remoteJoinTimeoutDisposable = it }
            .subscribe(LoggingObserver(logger, "setRemoteReaderConnectTimeoutCheck"))
    }

    fun startConnectTimeout(enable: Boolean) {
        connectTimeoutDisposable?.dispose()
        connectTimeoutDisposable = null
        if (!enable) return
        Observable.timer(
            connectTimeoutMillis,
            TimeUnit.MILLISECONDS
        )
            .doOnNext {
                // Reports an error and a failed join only if the frame state was never reached;
                // onHangUp cancels this check earlier when frames arrive.
                if (!isFrameState()) {
                    reportError("connect_time_out")
                    getRtcSession().reportResult(
                        false,
                        RuntimeException("connect time out"), "join", getSessionCallback()
                    )
                }
            }
            .doOnSubscribe { connectTimeoutDisposable = it }
            .subscribe(LoggingObserver(logger, "setConnectTimeoutCheck"))
    }

    fun startExpiryCheck(enable: Boolean) {
        expireCheckDisposable?.dispose()
        expireCheckDisposable = null
        if (!enable) return
        // Example: the first enable at 1,000 ms wall time sets expireTime to 61,000, and a later
        // restart keeps that value.
        if (expireTime == 0L) {
            expireTime = System.currentTimeMillis() + expireDurationMillis
        }
        // 每3秒检查来电是否过期
        Observable.interval(3L, TimeUnit.SECONDS)
            .doOnNext {
                // The session judges expiry against the stored deadline; an expired call goes
                // through handleCancel as a local event.
                if (getRtcSession().checkExpired(getExpireTime())) {
                    logger.info("check expire try to stop")
                    handleCancel("expire check")
                } else {
                    logger.info("check expire in progress")
                }
            }
            .doOnSubscribe { expireCheckDisposable = it }
            .subscribe(LoggingObserver(logger, "expiredTimeDisposable"))
    }

    fun getRtcSession() = session

    /** The call was picked up here (the presenter's paused flag is set at pickup). */
    val isCallState: Boolean get() = isPaused()

    fun getSessionCallback() = remoteViewCallback

    fun postCallState(
        ringing: Boolean = false,
        pickedUp: Boolean = false,
        cancelled: Boolean = false,
        dismissed: Boolean = false,
    ) {
        // The entry is unregistered even when getMediaInfo returns null, but the event is emitted
        // only when it returns a value; dismissed and cancelled share the event's closing flag.
        if (cancelled) getCallStateTracker().unregister(getSessionKey())
        val creator = session.getMediaInfo() ?: return
        getCallStateTracker().getEvents().onNext(
            RemoteCallEvent(
                creator,
                ringing,
                pickedUp,
                dismissed || cancelled
            )
        )
    }

    fun getExpireTime(): Long = expireTime

    fun getCallStateTracker() = callStateTracker

    fun getSavedState(): Parcelable? = session.getParcelableState()

    fun setRemoteJoined(remoteJoined: Boolean) {
        // The qualified this assigns the field that the parameter shadows.
        this@RtcCallSession.remoteJoined = remoteJoined
    }

    fun getSessionKey() = session.getCallId()

    fun setRemoteLimited(remoteLimited: Boolean) {
        this@RtcCallSession.remoteLimited = remoteLimited
    }

}
