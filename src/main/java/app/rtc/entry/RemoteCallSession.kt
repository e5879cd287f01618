/*
 * Adapts one remote-call payload to the CallSessionBase contract for a door-entry call. It takes
 * its repository, engine factory and session store from RemoteCallManager. dialCall and answerCall
 * wrap startAnswer and acceptCall in Completable.defer, so a null controller or empty request id
 * throws only on subscription and arrives as an error. The admin and complete reports become
 * Completables built from accessRepository calls. setSpeakerOn(true) and setSpeakerOn(false) start
 * and stop a looping ringtone, and both share the ringtonePlayer and ringing fields with the
 * prepared callback.
 */
package app.rtc.entry

import android.app.Notification
import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Parcelable
import api.ApiWrapper
import app.analytics.AnalyticsLogger
import res.R.raw as RawResources
import app.rtc.CallSessionBase
import app.ui.util.applyJsonResult
import call.CallPayloadInfo
import call.CallSession
import call.CallSessionStore
import com.ui.access.cmpts.rtc.CallPayload
import com.ui.access.cmpts.rtc.DoorCommand
import com.ui.access.cmpts.rtc.RemoteCallManager
import com.ui.access.cmpts.rtc.RtcCallback
import com.ui.access.cmpts.rtc.RtcDevice
import com.ui.access.cmpts.rtc.RtcEngineController
import com.ui.access.cmpts.rtc.RtcEngineFactory
import com.ui.access.cmpts.rtc.RtcServiceImpl
import com.ui.access.cmpts.rtc.bean.CallAdminResultParam
import com.ui.access.cmpts.rtc.bean.RemoteCallCompleteParam
import com.ui.rtc.ui.rtc.CallTimings
import com.ui.rtc.ui.rtc.RtcBasePresenter
import com.ui.rtc.ui.rtc.RtcErrorCode
import com.privovio.data.models.access.RemoteCallPayload
import logging.Logger
import logging.LoggerFactory
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import rxutil.RxSchedulers
import util.RandomIdGenerator

class RemoteCallSession(
    private val payload: RemoteCallPayload,
    private val rtcDevice: RtcDevice,
    val serviceImpl: RtcServiceImpl,
    val remoteCallManager: RemoteCallManager
) : CallSessionBase() {

    /**
     * The tag carries the fixed request id, so log lines from different sessions can be told
     * apart.
     */
    private val logger = LoggerFactory.getInstance().getLogger("ui", "Session@${payload.getRequestIdFix()}")
    private val rtcEngineFactory: RtcEngineFactory = remoteCallManager.rtcEngineFactory
    private val accessRepository = remoteCallManager.accessRepository
    private val callSessionStore: CallSessionStore = remoteCallManager.engineHolder
    val context: Context by lazy { remoteCallManager.context }
    /**
     * A missing device id or door id becomes "", and that value then goes into
     * buildRemoteViewParam, CallAdminResultParam and getChannelName.
     */
    private val deviceIdOrEmpty: String by lazy { payload.deviceId ?: "" }
    private val doorIdOrEmpty: String by lazy { payload.location?.doorId ?: "" }
    val callPayload: CallPayload by lazy { CallPayload(payload) }
    val remoteCallPayload: RemoteCallPayload get() = payload
    private var ringtonePlayer: MediaPlayer? = null
    private var ringing = false

    /**
     * Each call builds a new channel name from the engine prefix, "-ent-talk-" and a 16-character
     * random id, so a prefix "p" yields "p-ent-talk-" plus 16 characters. The throw for a null
     * controller turns into onError because callers defer this method.
     */
    private fun startAnswer(controller: RtcEngineController?, isTalk: Boolean): CompletableSource {
        if (null == controller) {
            throw Exception("null controller")
        }
        val rtcEngine = controller.getRtcEngine()
        val randomId = RandomIdGenerator(16).generate()
        val channel = rtcEngine.prefix + "-ent-talk-" + randomId
        val requestId = payload.requestId
        val remoteView = rtcEngineFactory.buildRemoteViewParam(
            deviceIdOrEmpty, channel, doorIdOrEmpty, payload.fetchChannelFix(),
            isTalk, requestId
        )

        // With quickConnect the room is joined at once, before the server request, and without a
        // token. Otherwise the join waits for a successful startRemoteView response and uses its
        // video token, which may be null.
        if (rtcEngine.quickConnect) controller.joinRoom(channel)

        return RxSchedulers.toCompletable(
            accessRepository.startRemoteView(remoteView)
                .doOnNext {
                    logger.info("postRemoteCall result")
                    if (it.isSuccess) {
                        if (!rtcEngine.quickConnect) {
                            val token = it.data?.videoToken?.token
                            controller.joinRoom(channel, token)
                        }
                        return@doOnNext
                    }

                    // A non-success result is only logged and its code passed to handleUidError.
                    // ignoreElements drops the item, so the Completable still completes normally,
                    // and only thrown errors fail it.
                    logger.info("error on connectRequest " + it)
                    serviceImpl.handleUidError(it.code)
                }
                .ignoreElements()
        )
    }

    /**
     * Unlike startAnswer, this method joins the channel already carried in the payload with a null
     * token, and it requires a non-empty request id.
     */
    private fun acceptCall(controller: RtcEngineController?): CompletableSource {
        if (null == controller) {
            throw Exception("null controller")
        }
        val channel = payload.fetchChannelFix()
        val requestId = payload.getRequestIdFix()
        logger.info("onAccept -> $requestId,channel=$channel")
        if (requestId.isEmpty()) {
            throw Exception("empty requestId")
        }

        // The join happens when the deferred Completable is subscribed. The returned Completable
        // completes at once and does not wait for the room join.
        controller.joinRoom(payload.fetchChannelFix(), null)
        return Completable.complete()
    }

    /**
     * Reports an "accept" admin result that carries the door-command method and control command.
     */
    override fun joinCall(entryMethod: DoorCommand): Completable {
        logger.info("onUnlock enter-> ${payload.getRequestIdFix()}")
        val param = CallAdminResultParam(
            payload.deviceId, doorIdOrEmpty,
            "accept", entryMethod.method, entryMethod.controlCmd
        )
        return RxSchedulers.toCompletable(accessRepository.reportCallAdminResult(param).ignoreElements())
    }

    override fun isInCall(): Boolean = payload.supportDoorbellBind()

    /**
     * Tells the server the remote call is complete, keyed only by the fixed request id.
     */
    override fun startCall(): Completable {
        val param = RemoteCallCompleteParam(payload.getRequestIdFix())
        return RxSchedulers.toCompletable(accessRepository.completeRemoteCall(param).ignoreElements())
    }

    override fun dialCall(rtcController: RtcEngineController?, disablePickup: Boolean): Completable {
        logger.info("answerByRemoteView enter-> " + payload.fetchChannelFix())
        return Completable.defer { startAnswer(rtcController, disablePickup) }
    }

    override fun answerCall(rtcController: RtcEngineController?): Completable = Completable.defer { acceptCall(rtcController) }

    override fun isRinging(): Boolean = payload.canUnlock()

    override fun checkExpired(forceExpireTime: Long): Boolean = payload.isExpire()

    override fun createEngine(initParam: RtcEngineController.RtcInitParam, callback: RtcCallback): RtcEngineController {
        return rtcEngineFactory.createController(payload, rtcDevice, initParam, callback)
    }

    override fun hangUpCall(disablePush: Boolean): Completable {
        // An empty door id falls back to the location's building id, and the value is null when
        // both are absent.
        val doorId = doorIdOrEmpty.takeIf { it.isNotEmpty() }
            ?: payload.location?.buildingId
        val param = CallAdminResultParam(payload.deviceId, doorId, "denied")
        // Only this report is wrapped with ApiWrapper.doOnIO and applyJsonResult before its items
        // are ignored.
        return RxSchedulers.toCompletable(
            ApiWrapper.doOnIO(accessRepository.reportCallAdminResult(param))
                .applyJsonResult()
                .ignoreElements()
        )
    }

    override fun endCall() {

    }

    override fun reset() {
    }

    /**
     * The muted argument is ignored. The call removes this session's entry from the session store,
     * keyed by the fixed request id.
     */
    override fun setMicMuted(muted: Boolean) {
        callSessionStore.remove(payload.getRequestIdFix())
    }

    override fun getRoomInfo(): CallSession = callSessionStore

    override fun getMediaInfo(): CallPayloadInfo? = callPayload

    override fun getCallDevice(): Logger = logger

    override fun sendCallEvent(reasonStr: String, err: RtcErrorCode) {}

    override fun getChannelName(): String? = doorIdOrEmpty

    override fun getParcelableState(): Parcelable? = payload

    override fun getCallId(): String? = payload.getRequestIdFix()

    override fun getDuration(): Long = 0

    override fun isConnected(): Boolean = false

    /**
     * Seeds the presenter's subjects before wiring the service: video off, and local video,
     * frame-ready, remote video and remote audio on. The channel passed to checkLocationIsPined is
     * the door id or "".
     */
    override fun setRtcSession(rtcSession: RtcBasePresenter) {
        super.setRtcSession(rtcSession)
        rtcSession.videoEnabledSubject.onNext(false)
        rtcSession.getLocalVideoSubject().onNext(true)
        rtcSession.frameReadySubject.onNext(true)
        rtcSession.getRemoteVideoSubject().onNext(true)
        rtcSession.getRemoteAudioSubject().onNext(true)
        serviceImpl.refreshHook()
        val channel = getChannelName()
        serviceImpl.checkLocationIsPined(rtcSession, channel.orEmpty(), logger)
        serviceImpl.setupBlurSnapshot(rtcSession)
    }

    override fun setSpeakerOn(creator: Boolean) {
        // This check guards only the start branch, so when it reads "1" no ringtone starts.
        val enabled = context.readDndEnabled()
        if (creator && "1" == enabled) {
            logger.info("ignore playRingingOnCreator by dndEnabled $enabled")
            return
        }

        logger.info("playRingingOnCreator $creator")
        // true starts the ringtone and false stops it, and the flag also decides whether the
        // do-not-disturb check applies.
        if (creator) {
            ringing = true
            runCatching {
                val context = remoteCallManager.context
                // Any exception during setup is logged, not thrown. A previous player is released
                // first, and ringtonePlayer stays null if construction fails before assignment.
                ringtonePlayer?.release()
                ringtonePlayer = null
                // Playback does not begin here: prepareAsync finishes later and the prepared
                // listener calls startRingtonePlayback, which checks the ringing flag.
                ringtonePlayer = MediaPlayer().apply {
                    setOnPreparedListener { startRingtonePlayback(this, it) }
                    isLooping = true
                    setAudioAttributes(Notification.AUDIO_ATTRIBUTES_DEFAULT)
                    // The URI points at a raw resource in this app's own package.
                    val uri = Uri.parse("android.resource://" + context.packageName + "/" + RawResources.doorbell_v4_plus_9db)
                    setDataSource(context, uri)
                    prepareAsync()
                }
            }.onFailure {
                logger.error("playRingingOnCreator", it)
            }
        } else {
            // If stop throws, release and the null assignment are skipped, and the failure is only
            // logged.
            runCatching {
                ringtonePlayer?.stop()
                ringtonePlayer?.release()
                ringtonePlayer = null
            }.onFailure {
                logger.error("playRingingOnCreator", it)
            }
        }
    }

    override fun hasVideo(): Boolean = serviceImpl.isTalk()

    override fun reportResult(success: Boolean, err: Throwable?, errorCode: String?, callTimings: CallTimings?) {
        // The same payload flag used by isInCall picks between the doorbell-bind and doorbell-call
        // analytics events. Timings become a Bundle only when present.
        if (payload.supportDoorbellBind()) {
            AnalyticsLogger.logDoorbellBind(success, err, errorCode, callTimings?.toBundle())
        } else {
            AnalyticsLogger.logDoorbellCall(success, err, errorCode, callTimings?.toBundle())
        }
    }

    // Starts the ringtone once prepared, unless ringing was not requested.
    private fun startRingtonePlayback(mediaPlayer: MediaPlayer, it: MediaPlayer) {
        if (ringing) {
            runCatching {
                mediaPlayer.start()
            }.onFailure {
                logger.logException(it)
            }
        }
    }
}
