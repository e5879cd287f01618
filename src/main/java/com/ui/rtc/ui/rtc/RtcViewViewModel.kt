/*
 * Keeps the RTC call page's state: sessionState holds the current SessionBundle (a main session
 * plus an optional side session), and each session's Rx subjects are copied into LiveData for the
 * screen. Sessions come from requestWrapper; requestNewSession first releases the old bundle, then
 * publishes the new one and binds its subjects on Dispatchers.Default. setupWrapper combines
 * sessionState with the provider's device stream into previewState, and doorState is filled by a
 * flow the provider creates. During a call, changeReader opens a side session for another device
 * instead of ending the call. onCleared releases every bundle and then resets the provider.
 */
package com.ui.rtc.ui.rtc

import android.annotation.SuppressLint
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.rtc.RtcCallSession
import camera.CameraLens
import com.ui.access.cmpts.rtc.DoorCommand
import com.ui.access.cmpts.rtc.RtcDevice
import com.ui.access.cmpts.rtc.RtcEngineController
import app.device.DoorStatusInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.withContext
import logging.LoggerFactory
import observer.LogObserver

@SuppressLint("StaticFieldLeak")
class RtcViewViewModel(savedStateHandle: SavedStateHandle): ViewModel() {
    /**
     * Collector launched by setupWrapper; it is cancelled before a new one starts and in
     * onCleared, so at most one collector writes previewState.
     */
    private var wrapperJob: Job? = null
    /**
     * Job returned by wrapper.createFlow(doorState); each setupDoorState call cancels the previous
     * one first.
     */
    private var doorStateJob: Job? = null
    // 页面实例id
    val viewId: Int = System.identityHashCode(this)
    /**
     * The tag includes viewId, so log lines from different page instances can be told apart.
     */
    private val logger by lazy {
        LoggerFactory.getInstance().getLogger(
            RtcUtils.instance.tag, "RtcViewViewModel@$viewId"
        )
    }

    /**
     * Apart from loading (also set by setUnlocking), these are written only by bindSession's
     * subscriptions, always with postValue, so they may be written from background threads; values
     * posted before the main thread runs are coalesced to the latest one.
     */
    val micMuted = MutableLiveData<Boolean>()
    val speakerOn = MutableLiveData<Boolean>()
    val cameraOn = MutableLiveData<Boolean>()
    val doorLocked = MutableLiveData<Boolean>()
    val alarmActive = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()
    val networkBusy = MutableLiveData<Boolean>()
    val pickupDisabled = MutableLiveData<Boolean>()
    val volumeLevels = MutableLiveData<List<Double>>()
    val deviceStatus = MutableLiveData<RtcDeviceInfo>()
    val duration = MutableLiveData<Long>()
    val connectionState = MutableLiveData<RtcCallState>()
    val errorState = MutableLiveData<RtcErrorCode>()
    /**
     * Written only by the subscriptions that setSideSession makes on the side session.
     */
    val sideErrorState = MutableLiveData<RtcErrorCode>()
    val sideConnectionState = MutableLiveData<RtcCallState>()
    /**
     * Starts with UnlockState.buildDoorStateMap(), so observers get a map before any session
     * emits.
     */
    val doorDevices = MutableLiveData<Map<DoorCommand, UnlockState>>(UnlockState.buildDoorStateMap())
    /**
     * Posted true only by requestNewSession when no session could be created.
     */
    val sessionSwitch = MutableLiveData<Boolean>()

    /**
     * requestWrapper's initializer uses this during construction, so the service is resolved when
     * the ViewModel is created rather than on first use.
     */
    val engineController by lazy { RtcService.requireService() }
    /**
     * May be null; every use goes through ?., so register, setCurrentSession and setActive are
     * then skipped.
     */
    val sessionHolder by lazy { engineController.sessionHolder }

    /**
     * Obtained once from the saved state. When it is null, createSession is never reached, every
     * new session is null, and previewState is never filled.
     */
    var requestWrapper: CallSessionProvider? = engineController.requestViewWrapper(savedStateHandle)
        private set
    // 所有状态依赖session
    val sessionState = MutableStateFlow<SessionBundle?>(null)

    // 设备切换状态
    val previewState = MutableStateFlow<ReaderListState?>(null)

    /**
     * Holds a default DoorStatusInfo until a provider's flow writes to it, and is reset to one
     * when there is no provider.
     */
    val doorState = MutableStateFlow(DoorStatusInfo())

    /**
     * Runs after the properties above it are initialized, so the wrapper's flows and the logger
     * are ready here.
     */
    init {
        logger.info("init_invoke")
        setupWrapper(requestWrapper)
        sessionHolder?.register()
    }

    private var sideDisposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    private var sessionDisposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    /**
     * wrapperJob is cancelled first so previewState stops updating before the sessions are
     * released.
     */
    override fun onCleared() {
        super.onCleared()
        wrapperJob?.cancel()
        // 释放所有会话
        releaseAllBundles("viewModel_clear")
        requestWrapper?.onReset()
    }

    /**
     * Always resets doorState through setupDoorState, even when wrapper is null, and only then
     * launches the preview collector.
     */
    private fun setupWrapper(wrapper: CallSessionProvider?) {
        wrapperJob?.cancel()
        setupDoorState(wrapper)
        if(wrapper == null) return
        wrapperJob = viewModelScope.launch {
            // combine emits only after both sources have a value; sessionState starts as null, so
            // the first ReaderListState appears once the provider's stateFlow emits, and
            // afterwards on every bundle or device change.
            combine(
                sessionState,
                wrapper.stateFlow.asFlow()
            ) { bundle: SessionBundle?, devices: Map<String, RtcDevice> ->
                val sessionId = bundle?.session?.rtcDevice?.deviceId ?: ""
                val sideDeviceId = bundle?.sideSession?.rtcDevice?.deviceId ?: ""
                logger.info("doorDeviceOb update ($sessionId)/($sideDeviceId)")
                val filterDevices = RtcUtils.instance.filterDevices(engineController.context, devices.values)
                val sessionName = wrapper.getDeviceName(devices[sessionId])
                ReaderListState(
                    doorName = sessionName,
                    list = filterDevices,
                    deviceId = sessionId,
                    sideDeviceId = sideDeviceId
                )
            }.collect {
                previewState.emit(it)
            }
        }
    }

    /**
     * Cancelling the previous job first keeps a single provider flow writing doorState.
     */
    fun setupDoorState(wrapper: CallSessionProvider?) {
        logger.info("setupDoorSate $wrapper")
        doorStateJob?.cancel()
        if(wrapper == null) {
            doorState.value = DoorStatusInfo()
        } else {
            doorStateJob = wrapper.createFlow(doorState)
        }
    }

    // The call screen's names for this state.
    fun deviceInfo(): androidx.lifecycle.LiveData<RtcDeviceInfo> = deviceStatus
    fun unlockStateMap(): androidx.lifecycle.LiveData<Map<DoorCommand, UnlockState>> = doorDevices
    fun startTime(): androidx.lifecycle.LiveData<Long> = duration
    fun connectState(): androidx.lifecycle.LiveData<RtcCallState> = connectionState
    fun errorState(): androidx.lifecycle.LiveData<RtcErrorCode> = errorState
    fun sideConnectState(): androidx.lifecycle.LiveData<RtcCallState> = sideConnectionState
    fun sideErrorState(): androidx.lifecycle.LiveData<RtcErrorCode> = sideErrorState
    fun soundLevel(): androidx.lifecycle.LiveData<List<Double>> = volumeLevels
    fun sessions() = sessionState
    fun devicesState() = previewState
    fun doorStateInfo() = doorState
    /**
     * Same as onPickup.
     */
    fun answer(session: RtcBasePresenter) = onPickup(session)
    /**
     * Only logs the source; no state changes.
     */
    fun reportError(from: String) = logger.info("reportError $from")

    // The call screen's control state.
    private val answerShown = MutableLiveData<Boolean>()
    private val declineShown = MutableLiveData<Boolean>()
    private val micShown = MutableLiveData<Boolean>()
    private val pinShown = MutableLiveData<Boolean>()
    private val speakerShown = MutableLiveData<Boolean>()
    private val speakerAudio = MutableLiveData<Boolean>()
    fun answerVisible(): androidx.lifecycle.LiveData<Boolean> = answerShown
    fun declineVisible(): androidx.lifecycle.LiveData<Boolean> = declineShown
    fun micVisible(): androidx.lifecycle.LiveData<Boolean> = micShown
    fun pinVisible(): androidx.lifecycle.LiveData<Boolean> = pinShown
    fun speakerVisible(): androidx.lifecycle.LiveData<Boolean> = speakerShown
    /** Pin state: the presenter keeps it in speakerOnSubject. */
    fun pinOn(): androidx.lifecycle.LiveData<Boolean> = speakerOn
    /** Talking (talkSubject) means the mic is on. */
    fun micEnabled(): androidx.lifecycle.LiveData<Boolean> = micMuted
    fun speakerOn(): androidx.lifecycle.LiveData<Boolean> = speakerAudio
    /** Set when no session could be made for the page. */
    fun requestFinish(): androidx.lifecycle.LiveData<Boolean> = sessionSwitch
    fun permissionHelper(): RtcService = engineController
    /**
     * Throws NullPointerException when requestWrapper is null.
     */
    fun unlockTarget(): CallSessionProvider = requestWrapper!!
    /**
     * The session is used only in the log line; only the shared loading LiveData changes.
     */
    fun setUnlocking(unlocking: Boolean, session: RtcBasePresenter) {
        logger.info("setUnlocking $unlocking ${session.getDeviceIdentity()}")
        loading.postValue(unlocking)
    }

    /** The accept action starts with autoreply false and picks the call up; otherwise pickup waits for answer. */
    fun startSession(device: RtcDevice?, autoreply: Boolean) = requestNewSession(device, autoreply)

    /** A call shows answer (until picked up) and decline; a remote view shows the pin; talk needs the service's talk. */
    private fun updateControls(session: RtcBasePresenter) {
        // Example: an RtcCallSession not yet in call gives answer, decline, pin = true, true,
        // false, and mic false; a session of another type gives answer false, decline false, pin
        // true, and mic equal to isTalk().
        val call = session as? RtcCallSession
        answerShown.postValue(call != null && !call.isCallState)
        declineShown.postValue(call != null)
        micShown.postValue(engineController.isTalk() && (call == null || call.isCallState))
        pinShown.postValue(call == null)
        speakerShown.postValue(true)
    }

    /**
     * The blur flag is read from deviceInfo and passed separately with it.
     */
    fun loadPreview(deviceInfo: RtcDeviceInfo, imageView: ImageView) {
        logger.info("loadPreview bitmap=${deviceInfo.bitmap != null},blur=${deviceInfo.blur}")
        engineController.showPreview(deviceInfo, imageView, deviceInfo.blur)
    }

    fun loadSnapshot(
        device: RtcDevice,
        imageView: ImageView,
        lens: CameraLens = CameraLens.DEFAULT
    ) {
        // The tag is what the doOnNext check compares against; if a later loadSnapshot reuses this
        // ImageView for another device, the tag changes and this earlier bitmap is dropped.
        imageView.tag = device.deviceId
        logger.info("snapshotWithCache ${device.deviceId}/$lens")
        // The snapshot is fetched through RtcUtils' IO subscription and delivered on the main
        // thread; LogObserver logs errors.
        RtcUtils.instance.subscribeOnIoObservable(engineController.snapshotWithCache(device, lens))
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext { bitmap ->
                // 只在ImageView仍对应该设备时设置图片
                if (imageView.tag == device.deviceId) imageView.setImageBitmap(bitmap)
            }
            .subscribe(
                LogObserver(
                    logger,
                    "loadPicture(${device.deviceId})",
                    logError = true
                )
            )
    }

    /**
     * Only the main session is paused; a side session is left as it is.
     */
    fun onPagePause() {
        val bundle = sessionState.value
        logger.info("onPagePause ${bundle?.session}")
        bundle?.session?.pause("viewmodel")
    }

    fun onPageStart() {
        val bundle = sessionState.value
        val session = bundle?.session
        val currentState = session?.connectionState?.value
        val errorState = session?.errorState?.value
        logger.info("onPageStart $currentState/$errorState/$session")
        // A main session left in FRAME or ERROR with a real error code is replaced through
        // reconnect instead of resumed; a matching currentState implies session is non-null.
        if ((currentState == RtcCallState.FRAME || currentState == RtcCallState.ERROR) &&
            errorState != RtcErrorCode.NONE_ERROR) {
            reconnect(session!!)
            return
        }
        session?.resume("viewmodel")
    }

    /**
     * Order: activate, pick up, refresh controls, then, if the session is already in ERROR,
     * reconnect, which replaces it with a new session.
     */
    fun onPickup(session: RtcBasePresenter) {
        logger.info("onPickup enter->")
        setSessionActive(true, session)
        session.pickup()
        updateControls(session)
        if (session.connectionState.value == RtcCallState.ERROR) {
            reconnect(session)
        }
    }

    /**
     * The current session is cleared and deactivated, and its subscriptions are dropped before
     * detach and release, so the released session no longer posts to the LiveData. The side
     * session is released with update false, so sessionState changes only when reset is true.
     */
    fun releaseBundle(bundle: SessionBundle?, from: String, reset:Boolean) {
        logger.info("releaseBundle $bundle from $from")
        sessionHolder?.setCurrentSession(null)
        setSessionActive(false, bundle?.session)
        sessionDisposables.clear()
        bundle?.session?.detachView()
        bundle?.session?.release(from)
        setSideSession(bundle, null, "releaseBundle",false)
        if (reset) {
            sessionState.tryEmit(null)
        }
    }

    /**
     * Compare-and-set loop: the bundle that was read is released, then null is stored only if
     * sessionState still holds it; if another bundle was emitted in between, that one is released
     * on the next pass too.
     */
    fun releaseAllBundles(from: String) {
        val value = sessionState
        var oldValue: SessionBundle?
        do {
            oldValue = value.value
            oldValue?.let {
                releaseBundle(it, from,false)
            }
        } while (!value.compareAndSet(oldValue, null))
    }

    /**
     * setSideSession runs with update false, releases the side session and returns a copy without
     * it, which is stored only if the bundle is unchanged; when there is no bundle this stores
     * null over null.
     */
    fun clearSideSession(from: String) {
        val value = sessionState
        var oldValue: SessionBundle?
        do {
            oldValue = value.value
        } while (!value.compareAndSet(oldValue, setSideSession(oldValue, null, from,false)))
    }

    /**
     * The old bundle's init parameters are read before release and reused for the new session. The
     * session is returned at once, before the coroutine below publishes and binds it.
     */
    fun requestNewSession(
        device: RtcDevice?,
        disablePickup: Boolean = false
    ): RtcBasePresenter? {
        logger.info("requestNewSession enter-> device=$device disablePickup=$disablePickup")
        val bundle = sessionState.value
        val param = bundle?.session?.getInitParam()
        releaseBundle(bundle, "requestNewSession param=$param",false)
        val rtcSession = requestWrapper?.createSession(device, param)
        logger.info("rtcSession update-> ${rtcSession?.rtcDevice?.deviceId}/${rtcSession}")
        val session = rtcSession
        viewModelScope.launch {
            logger.info("requestNewSession scope-> session=${session?.getDeviceIdentity()}")
            if(session == null) {
                // A failed creation publishes no bundle and posts sessionSwitch, which
                // requestFinish() exposes.
                sessionState.emit(null)
                sessionSwitch.postValue(true)
                return@launch
            }
            sessionState.emit(SessionBundle(session, null))
            // Runs on Dispatchers.Default; this is allowed because the LiveData writes made while
            // binding use postValue.
            withContext(kotlinx.coroutines.Dispatchers.Default) {
                session.setVideoMute(disablePickup)
                sessionHolder?.setCurrentSession(session)
                // 设置观察者
                bindSession(session)
                // Example: disablePickup false makes the session active at once; disablePickup
                // true on a session that is not paused leaves it inactive until onPickup.
                if(session.isPaused() || !disablePickup) {
                    setSessionActive(true, session)
                }
            }
        }
        return rtcSession
    }

    /**
     * The preferred device is recorded first. Choosing the same device during a call only drops
     * the side session. Choosing another device during a call tries a side session. In every other
     * case, including a failed side session, requestNewSession replaces the main session and ends
     * any call.
     */
    fun changeReader(rtcDevice: RtcDevice) {
        logger.info("changeReader enter-> ${rtcDevice.deviceId}")
        engineController.setPreferViewDevice(rtcDevice)
        val bundle = sessionState.value
        val mainSession = bundle?.session as? RtcCallSession
        if(mainSession != null) {
            val isCallState = mainSession.isCallState
            val curDeviceId = mainSession.rtcDevice.deviceId
            logger.info("RemoteCallSession $curDeviceId $isCallState")
            if (rtcDevice.deviceId == curDeviceId) {
                if (isCallState) {
                    setSideSession(bundle, null, "resumeCallSession")
                    return
                }
            } else if (isCallState) {
                // 通话中切换到其他读头时，以旁路session查看
                val param = RtcEngineController.RtcInitParam(false, false)
                val sideSession: RtcBasePresenter? = requestWrapper?.createSession(rtcDevice, param)
                logger.info("try get side session (${sideSession?.getDeviceIdentity()})")
                if(sideSession != null) {
                    setSideSession(bundle, sideSession, "changeReader")
                    return
                }
            }
        }
        requestNewSession(rtcDevice)
    }

    /**
     * Clearing first means only one session feeds the LiveData at a time.
     */
    private fun bindSession(session: RtcBasePresenter) {
        sessionDisposables.clear()
        sessionDisposables.add(session.speakerOnSubject.doOnNext {
            speakerOn.postValue(it)
        }.subscribe())
        sessionDisposables.add(session.cameraOnSubject.doOnNext {
            cameraOn.postValue(it)
        }.subscribe())
        sessionDisposables.add(session.micMutedSubject.doOnNext {
            micMuted.postValue(it)
        }.subscribe())
        sessionDisposables.add(session.doorLockedSubject.doOnNext {
            doorLocked.postValue(it)
        }.subscribe())
        sessionDisposables.add(session.alarmActiveSubject.doOnNext {
            alarmActive.postValue(it)
        }.subscribe())
        sessionDisposables.add(session.loadingSubject.doOnNext {
            loading.postValue(it)
        }.subscribe())
        sessionDisposables.add(session.networkBusySubject.doOnNext {
            networkBusy.postValue(it)
        }.subscribe())
        sessionDisposables.add(session.pickupDisabledSubject.doOnNext {
            pickupDisabled.postValue(it)
        }.subscribe())
        sessionDisposables.add(session.volumeLevelsSubject.doOnNext {
            volumeLevels.postValue(it)
        }.subscribe())
        sessionDisposables.add(session.durationSubject.doOnNext {
            duration.postValue(it)
        }.subscribe())
        sessionDisposables.add(session.deviceStatusSubject.doOnNext {
            deviceStatus.postValue(it)
        }.subscribe())
        // Each connection state change also recomputes the control visibility.
        sessionDisposables.add(session.connectionState.doOnNext {
            connectionState.postValue(it)
            updateControls(session)
        }.subscribe())
        sessionDisposables.add(session.errorState.doOnNext {
            errorState.postValue(it)
        }.subscribe())
        sessionDisposables.add(session.doorDevicesSubject.doOnNext {
            doorDevices.postValue(it)
        }.subscribe())
        // speakerAudio, exposed by speakerOn(), is separate from the speakerOn field, which
        // pinOn() exposes.
        sessionDisposables.add(session.speakerState().doOnNext { speakerAudio.postValue(it) }.subscribe())
    }

    /**
     * Returns the new bundle. When there is no old side session and no new one, old is returned
     * untouched and nothing is released. When old is null, the result is null even if session is
     * non-null.
     */
    fun setSideSession(old: SessionBundle?, session: RtcBasePresenter?, from: String,update: Boolean = true): SessionBundle? {
        val sessionId = old?.sideSession?.getDeviceIdentity()
        logger.info("setSideSession enter-> ($sessionId)==>(${session?.getDeviceIdentity()}) from $from")
        if(old?.sideSession == null && session == null) {
            return old
        }
        old?.sideSession?.detachView()
        old?.sideSession?.release("changeReader")
        // Drops the old side session's subscriptions, so sideErrorState and sideConnectionState
        // then follow only the new session.
        sideDisposables.clear()
        if (session != null) {
            session.setVideoMute(false)
            sideDisposables.add(session.errorState.doOnNext {
                sideErrorState.postValue(it)
            }.subscribe())
            sideDisposables.add(session.connectionState.doOnNext {
                sideConnectionState.postValue(it)
            }.subscribe())
        }
        val result = old?.let {
            it.copy(sideSession = session)
        }
        // With update false the caller decides how to publish: releaseBundle does not emit, and
        // clearSideSession uses compare-and-set.
        if (update) {
            sessionState.tryEmit(result)
        }
        return result
    }

    /**
     * Example: an RtcCallSession with an error other than TIME_LIMIT reconnects with a null
     * device; a TIME_LIMIT error or a session of another type reconnects to the same rtcDevice.
     */
    fun reconnect(session: RtcBasePresenter) {
        val errorState = session.errorState.value
        logger.info("reconnect enter-> ${session.rtcDevice},error=$errorState wrapper= $requestWrapper, $session")
        val newDevice = if (session is RtcCallSession &&
            errorState != RtcErrorCode.TIME_LIMIT
        ) null else session.rtcDevice
        requestNewSession(newDevice)
    }

    fun setSessionActive(active: Boolean, session: RtcBasePresenter?) {
        // 代理给sessionHolder
        sessionHolder?.setActive(active, session)
    }
}
