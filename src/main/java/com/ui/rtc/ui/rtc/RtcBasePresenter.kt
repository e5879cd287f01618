/*
 * Abstract base for one RTC session with a device. It keeps the call state, error, audio flags,
 * volume levels, unlock states and timers in RxJava BehaviorSubjects that the screens observe.
 * Subclasses supply the engine controller, the connection, error posting, unlocking and the
 * logger. The storage is read during construction to get the crop flag, while createController
 * runs only on the first getRtcController call. onPageStop saves the audio-enabled value and
 * onPageStart hands it back to the remote mute setter; release marks the session released, emits a
 * final state, detaches the controller callback and cancels the live timeout timer. Many members
 * are aliases that return the same subjects under other names.
 */
package com.ui.rtc.ui.rtc

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ui.access.cmpts.rtc.AudioSampleProcessor
import com.ui.access.cmpts.rtc.DoorCommand
import com.ui.access.cmpts.rtc.DoorUnlockMode
import com.ui.access.cmpts.rtc.RtcDevice
import com.ui.access.cmpts.rtc.RtcEngineController
import com.ui.access.cmpts.rtc.RtcExtraControl
import java.util.concurrent.TimeUnit
import logging.Logger
import io.reactivex.rxjava3.core.Observable
import observer.LoggingObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.snapshot.RtcStorage

abstract class RtcBasePresenter(
  @get:JvmName("rtcDeviceValue") val rtcDevice: RtcDevice,
  @get:JvmName("rtcServiceValue") val rtcService: RtcService,
  private val lastParam: RtcEngineController.RtcInitParam?
) {
  /**
   * Built by the subclass's createController on the first getRtcController call, not while this
   * base constructor runs.
   */
  private val rtcControllerLazy = lazy { createController() }
  @get:JvmName("snapshotSubjectValue") val snapshotSubject = BehaviorSubject.create<RtcDeviceInfo>()
  /**
   * Subjects with a default give a new subscriber a value at once (INIT, NONE_ERROR, false, 0);
   * those made with create(), such as the snapshot, volume, video-enabled and frame-ready
   * subjects, emit nothing until their first onNext.
   */
  @get:JvmName("stateSubjectValue") val stateSubject = BehaviorSubject.createDefault<RtcCallState>(RtcCallState.INIT)
  @get:JvmName("errorSubjectValue") val errorSubject = BehaviorSubject.createDefault<RtcErrorCode>(RtcErrorCode.NONE_ERROR)
  @get:JvmName("talkSubjectValue") val talkSubject = BehaviorSubject.createDefault<Boolean>(false)
  @get:JvmName("audioEnabledSubjectValue") val audioEnabledSubject = BehaviorSubject.createDefault<Boolean>(false)
  @get:JvmName("speakerOnSubjectValue") val speakerOnSubject = BehaviorSubject.createDefault<Boolean>(false)
  @get:JvmName("volumeSubjectValue") val volumeSubject = BehaviorSubject.create<List<Double>>()
  /**
   * Starts from the map UnlockState.buildDoorStateMap() builds; postUnlockState replaces one entry
   * at a time.
   */
  @get:JvmName("unlockStateSubjectValue") val unlockStateSubject = BehaviorSubject.createDefault<Map<DoorCommand, UnlockState>>(UnlockState.buildDoorStateMap())
  @get:JvmName("videoEnabledSubjectValue") val videoEnabledSubject = BehaviorSubject.create<Boolean>()
  @get:JvmName("frameReadySubjectValue") val frameReadySubject = BehaviorSubject.create<Boolean>()
  private val remoteVideoSubject = BehaviorSubject.create<Boolean>()
  private val localVideoSubject = BehaviorSubject.create<Boolean>()
  private val remoteAudioSubject = BehaviorSubject.create<Boolean>()
  @get:JvmName("liveTimeSubjectValue") val liveTimeSubject = BehaviorSubject.createDefault(0L)
  private val storage = lazy {
    rtcService.getRtcStorage()
  }
  private val rtcConfigLazy = lazy {
    rtcService.rtcConfig
  }
  /**
   * The per-device flag saved in storage wins; only when storage returns null is
   * rtcConfig.canUseDevice(rtcDevice) asked. This runs during construction, so the storage lazy is
   * forced here. toggleZoom flips it and writes it back.
   */
  private var corp: Boolean = storage.value.getCorpFlag(rtcDevice.deviceId)
      ?: rtcConfigLazy.value.canUseDevice(rtcDevice)
  /**
   * At most one pending reset timer per door command; requestUnlock disposes the old one before
   * storing the new.
   */
  private val unlockJobs = androidx.collection.ArrayMap<DoorCommand, Disposable>()
  @get:JvmName("pausedValue") @set:JvmName("pausedValue") var paused = false
  private var released = false
  private var videoView: View? = null
  /**
   * Null until the first onPageStop; while null, onPageStart restores nothing.
   */
  private var savedAudioEnabled: Boolean? = null
  /**
   * Filled by doOnSubscribe of the timer in setupLiveTimeoutCheck, which also disposes it.
   */
  private var liveTimeoutJob: Disposable? = null

  // The names the subclasses, the view model and the call screens read these by.
  @get:JvmName("rtcControllerValue") val rtcController: RtcEngineController get() = getRtcController()
  @get:JvmName("rtcConfigValue") val rtcConfig: RtcConfig get() = getRtcConfig2()
  val connectionState get() = stateSubject
  val errorState get() = errorSubject
  val doorDevicesSubject get() = unlockStateSubject
  val volumeLevelsSubject get() = volumeSubject
  val deviceStatusSubject get() = snapshotSubject
  val durationSubject get() = liveTimeSubject
  val cameraOnSubject get() = videoEnabledSubject
  val micMutedSubject get() = talkSubject
  // The view model's names for the remaining state subjects.
  val doorLockedSubject get() = remoteVideoSubject
  val alarmActiveSubject get() = localVideoSubject
  val loadingSubject get() = remoteAudioSubject
  val networkBusySubject get() = frameReadySubject
  val pickupDisabledSubject get() = audioEnabledSubject

  /** Remote audio (the speaker) on or off. */
  @set:JvmName("audioEnableValue")
  var audioEnable: Boolean
    get() = audioEnabledSubject.value == true
    set(value) = setAudioEnable(value)

  fun speakerState() = audioEnabledSubject
  fun micState() = talkSubject
  fun pinState() = speakerOnSubject
  fun unlockType() = getRtcCallback()
  fun callConfig() = getRtcConfig2()
  fun previewCrop() = isCorp()
  fun id() = getIdentityHash()
  /**
   * For device id "abc" and identity hash "1a2b" this gives "abc@1a2b", so two presenters for the
   * same device get different identities.
   */
  fun getDeviceIdentity() = "${rtcDevice.deviceId}@${getIdentityHash()}"

  /** The speaker and mic buttons toggle remote and local audio. */
  fun toggleSpeaker() = updateAudioEnable()
  fun toggleMic() = updateVideoEnable()

  /** Answer: for a ringing call this picks it up and joins; for a view it is already up. */
  fun pickUp() = onPageDestroy()
  fun pickup() = pickUp()

  /** Decline or end the call (a view is closed). */
  fun hangUp(from: String = "user") {
    getLogger().info("hangUp from $from")
    onCreated()
  }

  fun pause(from: String) = onPageStop(from)
  fun resume(from: String) = onPageStart(from)
  fun attachTo(parent: FrameLayout) = setupVideoView(parent)
  fun detachView() = removeVideoView()

  /**
   * FRAME is the state in which a video stream has arrived.
   */
  fun isFrameState(): Boolean {
    return this.stateSubject.value == RtcCallState.FRAME
  }

  fun getRemoteAudioSubject(): BehaviorSubject<Boolean> {
    return this.remoteAudioSubject
  }

  fun getLocalVideoSubject(): BehaviorSubject<Boolean> {
    return this.localVideoSubject
  }

  fun getAudioEnabledSubject(): BehaviorSubject<Boolean> {
    return this.audioEnabledSubject
  }

  fun getLiveTimeSubject(): BehaviorSubject<Long> {
    return this.liveTimeSubject
  }

  fun getUnlockStateSubject(): BehaviorSubject<Map<DoorCommand, UnlockState>> {
    return this.unlockStateSubject
  }

  fun setPaused(paused: Boolean) {
    this.paused = paused
  }

  /**
   * The view reference is kept after removal, so setupVideoView can hand the same view back to
   * attachView later; it returns silently when there is no view or its parent is not a ViewGroup.
   */
  fun removeVideoView() {
    val view = this.videoView ?: return
    val parent = view.parent
    val viewGroup = if (parent is ViewGroup)  parent else null
    if (viewGroup == null) {
      return

    }
    getLogger().info("removeVideoView->$viewGroup:$view")
    viewGroup.removeView(view)
  }

  /**
   * Flips the crop flag and saves it for this device; with no view attached, the new flag takes
   * effect on the next setupVideoView.
   */
  open fun toggleZoom() {
    getLogger().info("toggleZoom $corp->${!corp}, view=${videoView != null}")
    this.corp = !this.corp
    getRtcStorage2().setCorpFlag(rtcDevice.deviceId, this.corp)
    val view = this.videoView
    if (view != null) {
      getRtcController().applyZoom(view, this.corp)
    }
  }

  fun isCorp(): Boolean {
    return this.corp
  }


  /**
   * enable goes unchanged to both the local and the remote setter.
   */
  open fun setAudioEnable(enable: Boolean) {
    getLogger().info("setAudioEnable $enable")
    getRtcController().setLocalAudioMuted(enable)
    getRtcController().setRemoteAudioMuted(enable)
  }

  abstract fun createController(): RtcEngineController

  abstract fun setVideoMute(mute: Boolean)

  abstract fun connect(from: String)

  /**
   * If the controller is null or returns no engine, nothing joins and only a log line is written.
   * Given one call with each connect flag for the same engine, only one of them reaches joinRoom:
   * a quick-connect engine joins on the true call, any other on the false call.
   */
  fun connectRtc(connect: Boolean, controller: RtcEngineController?, channel: String, extraParam:String?=null){
    val rtcInfo = controller?.getRtcEngine()
    if(rtcInfo != null){
      // a quick-connect engine joins only when connect is true, any other only when it is false
      if(connect){
        if(!rtcInfo.quickConnect){
          return
        }
      }else{
        if(rtcInfo.quickConnect){
          return
        }
      }
    }else{
      getLogger().info("null rtcController")
      return
    }
    controller.joinRoom(channel,extraParam)
  }

  open fun onCreated() {

  }

  abstract fun postError(from: String, rtcErrorCode: RtcErrorCode = RtcErrorCode.OTHER)

  /**
   * ERROR_PLAY_STOP is handled here: it pushes OTHER and the ERROR state and returns null. Other
   * known codes map to an error code without touching the subjects, and any unknown code also
   * returns null. The time-limit code is read from RtcExtraControl.timeLimitCode() on each call.
   */
  fun mapErrorCode(code: String): RtcErrorCode? {
    var rtcErrorCode: RtcErrorCode? = null
    if (code == "ERROR_PLAY_STOP") {
      getLogger().info("onLiveBusiness ERROR_PLAY_STOP")
      this.errorSubject.onNext(RtcErrorCode.OTHER)
      this.stateSubject.onNext(RtcCallState.ERROR)
      return rtcErrorCode
    }
    rtcErrorCode = if (code == "ERROR_AV1_CODEC") {
      RtcErrorCode.CODEC_ERROR_AV1
    } else if (code == "ERROR_ROOM_FULL") {
      RtcErrorCode.HANDED_BY_OTHER
    } else if (code == "ERROR_PERMISSION") {
      RtcErrorCode.NO_PERMISSION_PROTECT
    } else if (code == RtcExtraControl.timeLimitCode()) {
      RtcErrorCode.TIME_LIMIT
    } else {
      null
    }
    return rtcErrorCode

  }

  abstract fun getRtcCallback(): DoorUnlockMode?

  abstract fun getInitParam(): RtcEngineController.RtcInitParam

  abstract fun getLogger(): Logger

  abstract fun unlock(entryMethod: DoorCommand)

  open fun onPageStart(from: String) {
    getLogger().info("onPageStart from " + from + ", isTalk=" + getRtcConfig2().isTalkEnabled())
    // Only the remote mute setter gets the saved value; the local one is left as onPageStop set
    // it.
    val saved: Boolean? = this.savedAudioEnabled
    if (saved != null) {
      getRtcController().setRemoteAudioMuted(saved)
    }
  }

  open fun onPageStop(from: String) {
    getLogger().info("onPageStop from ".plus(from))
    // Saved before the mute setters run, so the value onPageStart restores is the one in the
    // subject at the moment the page stopped.
    this.savedAudioEnabled = this.audioEnabledSubject.value
    getRtcController().setLocalAudioMuted(false )
    getRtcController().setRemoteAudioMuted(false)
    // A session already in ERROR is released when the page stops.
    if (stateSubject.value == RtcCallState.ERROR) {
      release("onPageStop(alive=false)")
    }
  }

  open fun onPageDestroy() {

  }

  open fun updateAudioEnable() {
    // Passes true unless the subject holds exactly TRUE; for example, a value of false gives
    // setRemoteAudioMuted(true).
    getRtcController().setRemoteAudioMuted(this.audioEnabledSubject.value != java.lang.Boolean.TRUE)
  }

  open fun updateVideoEnable() {
    // Same rule on the talk subject for the local side: false or no value gives
    // setLocalAudioMuted(true).
    getRtcController().setLocalAudioMuted(this.talkSubject.value != java.lang.Boolean.TRUE)
  }

  /**
   * Any earlier timer is always disposed first, so a call with needSetup false only cancels;
   * release uses that. With needSetup true but a timeout of zero or less, no timer starts.
   */
  fun setupLiveTimeoutCheck(needSetup: Boolean, timeout: Long = 0L) {
    val outJob: Disposable? = this.liveTimeoutJob
    if (outJob != null) {
      outJob.dispose()
    }
    this.liveTimeoutJob = null
    if (needSetup) {
      if (timeout <= 0L) {
        getLogger().info("live_timeout not get, ignore")
        return
      }
      getLogger().info("setup live_timeout check $timeout")
      // The timer waits timeout plus five seconds, in seconds; a timeout of 60 fires after 65 s.
      val observable=
         Observable.timer(timeout+5, TimeUnit.SECONDS)
          .doOnSubscribe{ d -> liveTimeoutJob = d }
          .doOnNext { _ ->
              val s = stateSubject.value
              getLogger().info("live_timeout check invoke current=$s")
              // A session already in ERROR is not posted a second error.
              if (s != RtcCallState.ERROR) {
                postError("live_timeout", RtcErrorCode.TIME_LIMIT)
              }
          }
          RtcUtils.subscribeOnIoObservable(observable)
              .subscribe(LoggingObserver(getLogger(), "setup_live_timeout"))
    }
  }

  /**
   * Resets this command's state to INIT after 3 s; a repeated request disposes the pending reset,
   * so the 3 s restart from the latest call.
   */
  protected fun requestUnlock(entryMethod: DoorCommand, logger: Logger) {
    this.unlockJobs.get(entryMethod)?.dispose()
    Observable.timer(3L, TimeUnit.SECONDS)
        .doOnSubscribe { d -> unlockJobs.put(entryMethod, d) }
        .doOnNext { _ -> this.postUnlockState(entryMethod, UnlockState.INIT) }
        .subscribe(LoggingObserver(logger, "requestUnlock_reset"))
  }

  fun setupVideoView(parent: FrameLayout) {
    getLogger().info("setupVideoView isCorp = $corp, oldParent=${videoView?.parent}")
    // Attaching again to the same parent would be redundant, so it is skipped; a different parent
    // goes through attachView.
    if (videoView?.parent == parent) {
      getLogger().info("videoView has setup, ignore")
      return
    }

    // The current view, possibly null, is passed in, and the controller returns the view to keep,
    // built with the current crop flag.
    this.videoView = getRtcController().attachView(parent, videoView, corp)
  }

  /**
   * map + Pair builds a new map with that key replaced, so subscribers get a fresh map rather than
   * a changed one; for example, {A: INIT} with (A, S) becomes {A: S}. A subject without a value
   * counts as an empty map.
   */
  fun postUnlockState(method: DoorCommand, state: UnlockState) {
    val map = this.unlockStateSubject.value ?: emptyMap()
    val logger: Logger = getLogger()
    logger.info("postUnlockState $method, state=$state")
    this.unlockStateSubject.onNext(map + Pair(method, state))
  }

  /**
   * The released flag is set before anything else; the emitted state defaults to DISCONNECTED, and
   * errors may pass ERROR. The view reference is cleared, but the view is not removed from its
   * parent here.
   */
  open fun release(from: String, state: RtcCallState = RtcCallState.DISCONNECTED) {
    this.released = true
    getLogger().info("release enter-> " + from + ", state=" + state)
    this.stateSubject.onNext(state)
    getRtcController().detachCallback()
    this.videoView = null
    setupLiveTimeoutCheck(false)
  }

  open fun toggleVolume() {
  }

  /** Called once the call screen shows this session connected. */
  open fun onAfterConnect() {
  }

  /** The session failed: released in the ERROR state with OTHER as the error. */
  fun reportError(from: String) = postError(from)

  fun disconnect(from: String) = postError(from)

  /** The session ended: released in the DISCONNECTED state. */
  fun dismiss(from: String) = release(from)

  fun getRtcConfig(): RtcConfig = getRtcConfig2()

  /**
   * The first call reads rtcService.rtcConfig once; later calls return that cached object.
   */
  fun getRtcConfig2(): RtcConfig {
    return this.rtcConfigLazy.value
  }

  fun getDataListener(): AudioSampleProcessor {
    return this.dataListener
  }

  fun getVolumeSubject(): BehaviorSubject<List<Double>> {
    return this.volumeSubject
  }

  fun getStateSubject(): BehaviorSubject<RtcCallState> {
    return this.stateSubject
  }

  fun getSnapshotSubject(): BehaviorSubject<RtcDeviceInfo> {
    return this.snapshotSubject
  }

  fun getErrorSubject(): BehaviorSubject<RtcErrorCode> {
    return this.errorSubject
  }

  fun getTalkSubject(): BehaviorSubject<Boolean> {
    return this.talkSubject
  }

  fun isPaused(): Boolean {
    return this.paused
  }

  fun getSpeakerOnSubject(): BehaviorSubject<Boolean> {
    return this.speakerOnSubject
  }

  fun isReleased(): Boolean {
    return this.released
  }

  /**
   * The first call runs createController; every later call returns that same controller.
   */
  fun getRtcController(): RtcEngineController {
    return this.rtcControllerLazy.value
  }

  fun getRtcDevice(): RtcDevice {
    return this.rtcDevice
  }

  fun getRtcService(): RtcService {
    return this.rtcService
  }

  /**
   * Taken once from rtcService.getRtcStorage and cached.
   */
  fun getRtcStorage2(): RtcStorage {
    return this.storage.value
  }

  fun identityHash() = getIdentityHash()

  /** Quick-connect engines join the channel now, before the backend's answer. */
  fun prepareRtc(connect: Boolean, controller: RtcEngineController?, channel: String) = connectRtc(connect, controller, channel)

  // The remote-view session's names for the state it sets on attach (the call session sets the same subjects).
  fun remoteViewMode(): BehaviorSubject<Boolean> = remoteVideoSubject
  fun autoJoin(): BehaviorSubject<Boolean> = frameReadySubject
  fun microphoneOn(): BehaviorSubject<Boolean> = talkSubject
  fun speakerOn(): BehaviorSubject<Boolean> = remoteAudioSubject
  fun videoOn(): BehaviorSubject<Boolean> = localVideoSubject

  /**
   * The hex form of this object's System.identityHashCode; open, so subclasses may replace it.
   */
  open fun getIdentityHash(): String {
    return Integer.toHexString(System.identityHashCode(this))
  }

  fun getFrameReadySubject(): BehaviorSubject<Boolean> {
    return this.frameReadySubject
  }

  fun getRemoteVideoSubject(): BehaviorSubject<Boolean> {
    return this.remoteVideoSubject
  }

  fun getVideoEnabledSubject(): BehaviorSubject<Boolean> {
    return this.videoEnabledSubject
  }

  /**
   * Pushes each list of levels straight into volumeSubject. It is built during construction, after
   * all the fields above it.
   */
  @get:JvmName("dataListenerValue") val dataListener = object : AudioSampleProcessor {
    override fun onLevels(list: List<Double>) {
      getVolumeSubject().onNext(list)
    }
  }
}
