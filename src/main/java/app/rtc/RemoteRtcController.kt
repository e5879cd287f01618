/*
 * Runs one remote video session for a device on top of RtcBasePresenter: it builds the engine init
 * parameters, turns engine callbacks into updates on the presenter's state, error, audio and talk
 * subjects, and reports join results to the CallSessionHost. setVideoMute starts a session by
 * running doConnect on the IO scheduler. doConnect either connects a camera directly or first
 * waits for the host's request completable. A 30-second first-frame timer is then armed; it is
 * cancelled when onHangUp reports the frame or when the session is released. Errors release into
 * the ERROR state before the error code is published.
 */
package app.rtc

import android.os.SystemClock
import com.ui.access.cmpts.rtc.DoorCommand
import com.ui.access.cmpts.rtc.DoorUnlockMode
import com.ui.access.cmpts.rtc.RtcCallback
import com.ui.access.cmpts.rtc.RtcDevice
import com.ui.access.cmpts.rtc.RtcEngineController
import com.ui.access.cmpts.rtc.RtcEngineController.RtcInitParam
import com.ui.rtc.ui.rtc.CallTimings
import com.ui.rtc.ui.rtc.RtcBasePresenter
import com.ui.rtc.ui.rtc.RtcCallState
import com.ui.rtc.ui.rtc.RtcErrorCode
import com.ui.rtc.ui.rtc.RtcErrorException
import com.ui.rtc.ui.rtc.RtcService
import com.ui.rtc.ui.rtc.RtcUtils
import com.ui.rtc.ui.rtc.UnlockState
import observer.LogCompletableObserver
import observer.LoggingObserver
import java.util.concurrent.TimeUnit
import logging.Logger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class RemoteRtcController(
    rtcDevice: RtcDevice,
    val creator: CallSessionHost,
    initParam: RtcInitParam?,
    serviceImpl: RtcService
) : RtcBasePresenter(rtcDevice, serviceImpl, initParam) {
    /**
     * Holds the CompositeDisposable of the current first-frame timer, so disposing it cancels the
     * pending check.
     */
    private var frameCheckDisposable: Disposable? = null
    @JvmField
    val logger: Logger = creator.getLogger()

    override fun getLogger(): Logger = logger

    /**
     * Timing record for the current attempt, replaced in each doConnect and passed to every
     * onJoinFailed report; it is null before the first attempt, hence the safe calls.
     */
    private var session: CallTimings?

    private val eventListener = object : RtcCallback {
        override fun onRinging() {
            logger.info("onConnecting")
            stateSubject.onNext(RtcCallState.CONNECTING)
        }

        override fun onConnected() {
            errorSubject.onNext(RtcErrorCode.NONE_ERROR)
        }

        override fun onTokenReceived(uid: String) {
            logger.info("onRemoteJoined")
            session?.markJoin()
            stateSubject.onNext(RtcCallState.CONNECTED)
        }

        override fun onStatusChanged(uid: String, status: Boolean) {
            logger.info("onRemoteAudioChange $status")
            audioEnabledSubject.onNext(status)
        }

        override fun onVideoChanged(status: Boolean) {
            logger.info("onLocalAudioChange $status")
            talkSubject.onNext(status)
        }

        // Treated as first-frame arrival: publishes FRAME, clears the error, reports a successful
        // join, records the live start time, stops the first-frame checker and arms the live
        // timeout with the host's delay.
        override fun onHangUp() {
            logger.info("onFirstFrame")
            stateSubject.onNext(RtcCallState.FRAME)
            errorSubject.onNext(RtcErrorCode.NONE_ERROR)
            creator.onJoinFailed(true, null, "join", session)
            liveTimeSubject.onNext(SystemClock.elapsedRealtime())
            creator.release()
            setupFirstFrameChecker(false)
            setupLiveTimeoutCheck(true, creator.getDelay())
        }

        override fun onError(error: Throwable) {
            logger.info("onConnectFailure")
            // Reports the failed join with the engine error before disconnecting, so the host sees
            // the cause first.
            creator.onJoinFailed(false, error, "join", session)
            disconnect("onConnectFailure")
        }

        override fun onClosed() {
            logger.info("onRemoteExited hasRelease ${isReleased()}")
            // A close arriving after release is ignored, so it causes no second disconnect.
            if (isReleased()) return
            disconnect("onRemoteExited")
        }

        override fun onMessage(message: String) {
            logger.info("onBusinessInfo $message")
            // A full room is reported as a join failure. The message can still post a mapped error
            // below.
            if (message == "ERROR_ROOM_FULL") {
                creator.onJoinFailed(false, RuntimeException("onRemoteLimited"), "join", session)
            }
            // Only messages that mapErrorCode maps to a non-null code post an error, and posting
            // an error also releases the session.
            mapErrorCode(message)?.let { errorCode ->
                postError("onLiveBusiness($message)", errorCode)
            }
        }
    }
    override fun getInitParam(): RtcInitParam = initParam

    /**
     * The getter is renamed for the JVM so it does not clash with getInitParam().
     */
    @get:JvmName("initParamValue")
    val initParam: RtcInitParam by lazy {
        // Built once on first access. Here initParam is the nullable constructor argument, and
        // rtcConfig values fill in where it is null. For example, a null argument gives
        // filterState(true) for remote audio and isHardBlocked() for camera control and debug.
        RtcInitParam(
            rtcConfig.filterState(initParam?.enableRemoteAudio ?: true),
            rtcConfig.filterState(false),
            initParam?.enableCameraControl ?: rtcConfig.isHardBlocked(),
            dataListener,
            initParam?.debug ?: rtcConfig.isHardBlocked(),
            rtcConfig.isPreviewOnly(),
            creator.isSessionActive()
        )
    }

    override fun getRtcCallback(): DoorUnlockMode? = rtcDevice.gateMode

    init {
        session = null
    }

    override fun onCreated() {
        super.onCreated()
        // Here connect only logs and publishes DISCONNECTED; the actual request starts from
        // setVideoMute.
        connect("end view for remote view")
    }

    override fun onPageDestroy() {
        super.onPageDestroy()
        paused = true
    }

    override fun setVideoMute(mute: Boolean) {
        logger.info("onViewBind disablePickup=$mute")
        // The mute value is only logged; the page is marked paused before connecting.
        onPageDestroy()
        Schedulers.io().scheduleDirect {
            doConnect(rtcDevice)
            // Runs after doConnect returns on the IO thread, so the host is attached once the
            // request or direct connect has been started.
            creator.onSessionAttached(this)
        }
    }

    private fun doConnect(rtcDevice: RtcDevice) {
        stateSubject.onNext(RtcCallState.CONNECTING)
        session = CallTimings().apply { markStart() }
        rtcController.trace("start request interface", true)
        // Cameras have their ack marked at once. An offline camera ends with DEVICE_NO_CONNECTED.
        // A camera that cannot unlock remotely connects the engine directly and skips the host
        // request. Online cameras that can unlock fall through to the request.
        if (rtcDevice.isCamera()) {
            logger.info("requestRemoteView protect camera")
            session?.markAck()
            if (!rtcDevice.isOnline()) {
                postError("protect_camera_offline", RtcErrorCode.DEVICE_NO_CONNECTED)
                return
            }
            if (!rtcDevice.canUnlockRemotely()) {
                connectRtc(true, rtcController, "")
                setupFirstFrameChecker(true)
                return
            }
        }
        // Captured so the error log can show how many milliseconds the request took.
        val start = SystemClock.elapsedRealtime()
        RtcUtils
            .subscribeOnIo(creator.createRequestCompletable(this))
            .doOnComplete {
                // The first-frame timer is armed only after the request completes.
                setupFirstFrameChecker(true)
                session?.markAck()
            }.doOnError { error ->
                logger.error(
                    "error on connectRequest,${error.message}, ${SystemClock.elapsedRealtime() - start}ms",
                    error
                )
                creator.onJoinFailed(false, error, "remote_view", session)
                // Any error that is not an RtcErrorException is posted as OTHER.
                val errorCode = (error as? RtcErrorException)?.error ?: RtcErrorCode.OTHER
                postError("request_error ${error.message}", errorCode)
            }.subscribe(LogCompletableObserver(logger, "requestRemoteView"))
    }

    override fun connect(from: String) {
        logger.info("postDismiss enter-> from $from")
        stateSubject.onNext(RtcCallState.DISCONNECTED)
    }

    /** Disconnects if no first frame has arrived 30 seconds after enabling. */
    private fun setupFirstFrameChecker(enable: Boolean) {
        // Any earlier timer is disposed first, so at most one first-frame check is pending.
        frameCheckDisposable?.dispose()
        frameCheckDisposable = null
        if (!enable) return
        val holder = CompositeDisposable()
        frameCheckDisposable = holder
        // doOnSubscribe puts the timer's subscription into the holder, so disposing
        // frameCheckDisposable stops the timer before it fires.
        val throwableMaybe = Observable.timer(30, TimeUnit.SECONDS).doOnSubscribe {
            holder.add(it)
        }.doOnNext {
            val stateFrame = isFrameState()
            logger.info("first frame get check enter-> $stateFrame")
            // After 30 seconds, a session already in frame state is left alone; otherwise it is
            // disconnected.
            if (stateFrame) return@doOnNext
            disconnect("firstFrameChecker")
        }
        RtcUtils.subscribeOnIoObservable(throwableMaybe).subscribe(
            LoggingObserver(
                logger,
                "setupFirstFrameChecker"
            )
        )
    }

    override fun postError(from: String, error: RtcErrorCode) {
        logger.info("postError enter-> from $from")
        // The session is released into ERROR before the error code reaches the subject and the
        // host.
        release("postError($from)", RtcCallState.ERROR)
        errorSubject.onNext(error)
        creator.onError(error)
    }

    override fun release(from: String, state: RtcCallState) {
        super.release(from, state)
        setupFirstFrameChecker(false)
        // After stopping the checker, the host is told whether the frame state had been reached at
        // release.
        creator.setMuted(isFrameState())
    }

    override fun onAfterConnect() {
        rtcService.onTogglePin(this, creator.getTag())
    }

    override fun unlock(entryMethod: DoorCommand) {
        logger.info("onUnlock enter-> $entryMethod")
        // UNLOCKING and the later result are posted under the original entryMethod, even when a
        // different command is sent.
        postUnlockState(entryMethod, UnlockState.UNLOCKING)
        // DEFAULT is replaced by the device's doorAction. For example, DEFAULT sends
        // rtcDevice.doorAction, while every state update is still posted as DEFAULT.
        val unlockState = if (entryMethod == DoorCommand.DEFAULT) rtcDevice.doorAction else entryMethod
        RtcUtils
            .subscribeOnIo(creator.createUnlockCompletable(unlockState))
            .timeout(30, TimeUnit.SECONDS)
            .doOnComplete { postUnlockState(entryMethod, UnlockState.SUCCEED) }
            .doOnError { postUnlockState(entryMethod, UnlockState.FAILED) }
            .doFinally { requestUnlock(entryMethod, logger) }
            .subscribe(LogCompletableObserver(logger, "onUnlock"))
    }

    /**
     * Reading initParam here triggers its lazy build if nothing has read it earlier.
     */
    override fun createController(): RtcEngineController =
        creator.createEngineController(initParam, eventListener)

}
