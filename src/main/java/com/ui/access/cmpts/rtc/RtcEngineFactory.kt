/*
 * Picks and builds the controller for a call. createController lets the device choose its
 * provider, passing a provider name stored in preferences as a forced choice when that name
 * parses. It then builds a Twilio, Protect or direct WebRTC controller. createControllerForType
 * skips the device's choice and uses the given provider. Protect controllers use an RtcServiceImpl
 * that is fetched through the router on first use and then reused.
 */
package com.ui.access.cmpts.rtc

import android.content.Context
import app.ServerHolder
import app.preference.AppPreferences
import access.repository.AccessRepository
import app.stream.ProtectController
import app.twilio.StaticTokenInitializer
import app.twilio.TokenInitializer
import app.twilio.TwilioRtcController
import app.ui.util.applyJsonResult
import com.google.gson.Gson
import com.ui.access.cmpts.rtc.RtcEngineController.RtcInitParam
import com.ui.access.cmpts.rtc.bean.RemoteViewParam
import com.ui.access.cmpts.rtc.direct.DirectRtcController
import com.ui.rtc.ui.rtc.RtcService
import com.privovio.data.models.access.RemoteCallPayload
import rxutil.RxSchedulers
import logging.LoggerFactory
import rtc.protect.DirectWebrtcController
import rtc.protect.ProtectRtcController
import router.ActivityRouter
import api.ApiWrapper

class RtcEngineFactory(
    val context: Context,
    private val gson: Gson,
    private val serverHolder: ServerHolder,
    private val appPreference: AppPreferences,
    val accessRepository: AccessRepository
) {
    private val logger = LoggerFactory.getInstance().getLogger("voip", "RtcEngineFactory")
    /**
     * Resolved the first time protectService is read, then reused. The cast throws if the router
     * returns some other type.
     */
    private val lazyService = lazy { ActivityRouter.getService(RtcService::class.java, "/singleton", context) as RtcServiceImpl }
    val protectService get() = lazyService.value
    private fun createInitializer(channel: String): TokenInitializer{
        return object : TokenInitializer() {
            /**
             * Asks the repository to prepare a remote call for the channel and maps each result to
             * its token through TokenExtractor. It returns the first token as a Single, or an
             * error if none arrives.
             */
            override fun fetchToken(initParam: RtcInitParam): io.reactivex.rxjava3.core.Single<String> {
                return RxSchedulers.convert(ApiWrapper.doOnIO(accessRepository.prepareRemoteCall(channel)).applyJsonResult().map(TokenExtractor).firstOrError())
            }
        }
    }

    private fun createProtectController(
        ncaDeviceId: String,
        initParam: RtcInitParam,
        rtcDevice: RtcDevice,
        callback: RtcCallback
    ): ProtectController {
        // Throws when the service holds no inner protectService, so a Protect call needs that
        // service set up first.
        val protectService = protectService.protectService!!
        val rtcController = ProtectRtcController(ncaDeviceId, rtcDevice, protectService, serverHolder)
        val cameraInfo = protectService.getAndCacheCameraInfo(rtcDevice)
        return ProtectController(context, initParam, rtcDevice, cameraInfo, rtcController, protectService, callback)
    }

    private fun createTwilioController(initParam: RtcInitParam, initializer: TokenInitializer?, callback: RtcCallback): TwilioRtcController {
        // Without an initializer, a StaticTokenInitializer is used, which is always the case for
        // createControllerForType.
        return TwilioRtcController(context, initParam, initializer ?: StaticTokenInitializer(), callback)
    }

    private fun createDirectController(ncaDeviceId: String, initParam: RtcInitParam, callback: RtcCallback): DirectRtcController {
        val webrtcController = DirectWebrtcController(ncaDeviceId, serverHolder)
        return DirectRtcController(context, initParam, gson, webrtcController, callback)
    }

    fun createController(payload: RemoteCallPayload, rtcDevice: RtcDevice, initParam: RtcInitParam, callback: RtcCallback): RtcEngineController {
        val ncaDeviceId = payload.ncaDeviceId.orEmpty()
        // A stored value that names no provider makes valueOf throw and becomes null, so the
        // device picks its own provider. For example, a stored "TWILLIO" forces TWILLIO on a
        // doorbell device, but a camera device still returns PROTECT.
        val rtcType = rtcDevice.getRtcType(runCatching { RtcProvider.valueOf(appPreference.getDoorbellType()) }.getOrNull(), logger)
        // Every provider other than TWILLIO and PROTECT, WEBRTC included, gets the direct
        // controller.
        return when (rtcType) {
            RtcProvider.TWILLIO -> createTwilioController(initParam, createInitializer(payload.fetchChannelFix()), callback)
            RtcProvider.PROTECT -> createProtectController(ncaDeviceId, initParam, rtcDevice, callback)
            else -> createDirectController(ncaDeviceId, initParam, callback)
        }

    }

    fun createControllerForType(
        rtcType: RtcProvider,
        ncaDeviceId: String?,
        rtcDevice: RtcDevice,
        initParam: RtcInitParam,
        callback: RtcCallback
    ): RtcEngineController {
        val ncaDeviceId = ncaDeviceId.orEmpty()
        return when (rtcType) {
            RtcProvider.TWILLIO -> createTwilioController(initParam, null, callback)
            RtcProvider.PROTECT -> createProtectController(ncaDeviceId, initParam, rtcDevice, callback)
            else -> createDirectController(ncaDeviceId, initParam, callback)
        }
    }

    /**
     * doorId is passed as locationId, and this client's unique id is added as appId. Optional
     * fields stay null when not given.
     */
    fun buildRemoteViewParam(deviceId: String,
                             channel: String,
                             doorId: String,
                             doorbellChannel: String? = null,
                             disablePickup: Boolean? = null,
                             requestId: String? = null) : RemoteViewParam {
        return RemoteViewParam(
            appId = appPreference.getClientUniqueId(),
            requestId = requestId,
            channel = channel,
            deviceId = deviceId,
            locationId = doorId,
            doorbellChannel = doorbellChannel,
            disable_pickup = disablePickup
        )
    }
}
