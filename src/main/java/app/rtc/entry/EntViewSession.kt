/*
 * Runs one remote-view call to a single device. It builds an engine controller for the device's
 * channel type and sets up the attached RemoteRtcController for view-only playback. It then
 * requests the view stream and connects RTC with the returned video token. Unlocking is passed to
 * the owning wrapper's createEntry. AppClient collaborators are fetched lazily on first use.
 */
package app.rtc.entry

import android.content.Context
import access.repository.AccessRepository
import app.analytics.AnalyticsLogger
import app.di.AppClient
import logging.Logger
import logging.LoggerFactory
import app.rtc.CallSessionHost
import app.rtc.RemoteRtcController
import rxutil.RxSchedulers
import util.RandomIdGenerator
import com.ui.access.cmpts.rtc.DeviceInfo
import com.ui.access.cmpts.rtc.DoorCommand
import com.ui.access.cmpts.rtc.RtcCallback
import com.ui.access.cmpts.rtc.RtcDevice
import com.ui.access.cmpts.rtc.RtcEngineController
import com.ui.access.cmpts.rtc.RtcEngineFactory
import com.ui.access.cmpts.rtc.RtcServiceImpl
import com.ui.rtc.ui.rtc.CallTimings

class EntViewSession(
    val context: Context,
    val serviceImpl: RtcServiceImpl,
    private val wrapper: BaseEntWrapper,
    private val device: RtcDevice,
    private val sideSession: Boolean = false
) : CallSessionHost() {

    /**
     * The channel type comes from the device, given the wrapper's forced provider, which may be
     * null.
     */
    private val channelInfo = device.getRtcType(wrapper.callDevice)

    private val rtcServiceLazy = lazy { AppClient.from(context).rtcEngineFactory() }

    private val sessionApiLazy = lazy { AppClient.from(context).accessRepository() }

    private val gsonLazy = lazy { AppClient.from(context).gson() }

    private val apiServiceLazy = lazy { AppClient.from(context).apiService() }

    // Channel name unique to this remote-view request
    private val talkId = "${channelInfo.prefix}-ent-talk-${RandomIdGenerator(16).generate()}"

    /**
     * The door id serves as the tag and is also passed to checkLocationIsPined.
     */
    override fun getTag(): String = device.doorId

    val sessionApi: AccessRepository
        get() = sessionApiLazy.value

    val rtcService: RtcEngineFactory
        get() = rtcServiceLazy.value

    private val logger: Logger = LoggerFactory.getInstance().getLogger("ui", "ViewSession@${device.deviceId}")

    override fun getLogger(): Logger = logger

    override fun createEngineController(initParam: RtcEngineController.RtcInitParam, callback: RtcCallback): RtcEngineController {
        // deviceName is null unless the device is a DeviceInfo.
        val deviceName = (device as? DeviceInfo)?.deviceName
        return rtcService.createControllerForType(channelInfo, deviceName, device, initParam, callback)
    }

    override fun getDelay(): Long = 0L

    override fun release() {
    }

    override fun setMuted(muted: Boolean) {
    }

    /**
     * The base attach runs first. The session is then set to auto-join in view mode, with the
     * microphone off and the speaker and video on.
     */
    override fun onSessionAttached(rtcSession: RemoteRtcController) {
        super.onSessionAttached(rtcSession)
        rtcSession.remoteViewMode().onNext(true)
        rtcSession.autoJoin().onNext(true)
        rtcSession.microphoneOn().onNext(false)
        rtcSession.speakerOn().onNext(true)
        rtcSession.videoOn().onNext(true)
        serviceImpl.refreshHook()
        serviceImpl.setupBlurSnapshot(rtcSession)
        serviceImpl.checkLocationIsPined(rtcSession, getTag(), logger)
    }

    /**
     * Join failures are only reported to analytics. The timings bundle is null when no timings are
     * given.
     */
    override fun onJoinFailed(forRenew: Boolean, error: Throwable?, msg: String, timings: CallTimings?) {
        AnalyticsLogger.logDoorbellBind(forRenew, error, msg, timings?.toBundle())
    }

    override fun createRequestCompletable(session: RemoteRtcController): io.reactivex.rxjava3.core.Completable {
        val param = rtcService.buildRemoteViewParam(device.deviceId, talkId, device.doorId)
        // prepareRtc runs as soon as the completable is built, not when it is subscribed.
        session.prepareRtc(true, session.rtcController, talkId)
        val completable = sessionApi.startRemoteView(param)
            .doOnNext { result ->
                if (result.isSuccess) {
                    // The token is null if the result carries no data or video token.
                    session.connectRtc(false, session.rtcController, talkId, result.data?.videoToken?.token)
                } else {
                    logger.error("error on requestRemoteView")
                    // A failed result is logged and its code is handed to handleUidError. No error
                    // is raised, so the completable still completes.
                    serviceImpl.handleUidError(result.code)
                }
            }
            .ignoreElements()
        return RxSchedulers.toCompletable(completable)
    }

    override fun createUnlockCompletable(entryMethod: DoorCommand): io.reactivex.rxjava3.core.Completable {
        return wrapper.createEntry(device, entryMethod)
    }

    /**
     * This reports the sideSession flag, which is false unless the caller sets it.
     */
    override fun isSessionActive(): Boolean = sideSession

}
