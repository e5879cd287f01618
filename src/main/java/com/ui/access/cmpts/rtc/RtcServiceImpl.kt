/*
 * Connects the app's shared components to the call screen. The constructor pulls its dependencies
 * from AppComponentFactory. The init block forwards the user-session subjects to sessionHolder.
 * For a door, the code builds a list of readers and cameras, picks one device and launches the
 * view activity with it. Pin state is read and written through accessRepository and mirrored into
 * each session's speakerOnSubject. Previews come from the local snapshot cache, and remote
 * snapshots are fetched over a per-call access connection with VideoStreamClient.
 */
package com.ui.access.cmpts.rtc

import android.content.Context
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.os.Build
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import app.rtc.RtcCallSession
import camera.CameraLens
import com.ui.access.cmpts.rtc.direct.PeerConnectionClient
import com.ui.rtc.ui.rtc.CallSessionProvider
import com.ui.rtc.ui.rtc.RtcBasePresenter
import com.ui.rtc.ui.rtc.RtcConfig
import com.ui.rtc.ui.rtc.RtcDeviceInfo
import com.ui.rtc.ui.rtc.RtcService
import com.ui.rtc.ui.rtc.RtcUtils
import com.privovio.basebusiness.App
import com.privovio.data.models.access.AccessDoor
import com.privovio.data.models.access.RemoteCallPayload
import res.R as CommonR
import app.device.DeviceTypes
import app.di.AppComponentFactory
import app.rtc.entry.EntViewWrapper
import app.rtc.entry.RemoteCallWrapper
import logging.Logger
import logging.LoggerFactory
import observer.LogCompletableObserver
import observer.LogObserver
import observer.LogSingleObserver
import app.stream.CameraService
import app.stream.VideoStreamClient
import router.ActivityRouter
import res.R as RtcUiR
import rxutil.RxSchedulers
import res.R as ServerR
import account.AlertDialogs

class RtcServiceImpl(context: Context) : RtcService(context) {
    private val logger = LoggerFactory.getInstance().getLogger("ui", "RtcServiceImpl")

    /**
     * Each dependency is resolved with non-null assertions, so a missing factory or component
     * throws NullPointerException while this service is being constructed.
     */
    val gson = AppComponentFactory.getInstance(context)!!.gson!!

    val appToast = AppComponentFactory.getInstance(context)!!.networkComponent!!

    val accessRepository = AppComponentFactory.getInstance(context)!!.getApiClient()!!

    val remoteCallManager: RemoteCallManager = AppComponentFactory.getInstance(context)!!.rtcController!!

    val rtcFactory = AppComponentFactory.getInstance(context)!!.rtcSessionManager!!

    val serverHolder = AppComponentFactory.getInstance(context)!!.userSession!!

    val appPreference = AppComponentFactory.getInstance(context)!!.analyticsTracker!!

    /**
     * Lazy, so EntRtcView is only built on the first read of rtcConfig, after construction has
     * finished.
     */
    private val appConfig by lazy { EntRtcView(this) }

    override val rtcConfig: RtcConfig
        get() = appConfig

    override fun findProtectService(): CameraService {
        return ActivityRouter.getService(CameraService::class.java, "/singleton", context) as CameraService
    }

    init {
        PeerConnectionClient.setEnabled(false)

        // Each value from inCallSubject is passed straight to onHookChange.
        serverHolder.inCallSubject.doOnNext {
            sessionHolder.onHookChange(it)
        }.subscribe(
            LogObserver(
                logger,
                "rtc_sub_hook",
                logNext = true
            )
        )

        serverHolder.connectedSubject.doOnNext {
            sessionHolder.setWirelessHeadset(it)
        }.subscribe(LogObserver(logger, "rtc_sub_wirelessHeadset", logNext = true))

        // The emitted value is ignored here and on durationSubject below: any emission just
        // triggers onHookClick or onMuteBtnClick.
        serverHolder.startTimeSubject.doOnNext {
            sessionHolder.onHookClick()
        }.subscribe(LogObserver(logger, "rtc_sub_callControlBtnOB", logNext = true))

        serverHolder.durationSubject.doOnNext {
            sessionHolder.onMuteBtnClick()
        }.subscribe(LogObserver(logger, "rtc_sub_micMuteBtnOB", logNext = true))
    }

    /**
     * Delegates to remoteCallManager and returns null when it has no session for the id.
     */
    override fun findSession(id: String): RtcCallSession? {
        return remoteCallManager.findSession(id)
    }

    /**
     * Readers are added before cameras, and the combined list then goes through
     * RtcUtils.filterDevices. For example, two readers and one camera give three entries in that
     * order before filtering, and this order decides the first-device fallback in
     * startRemoteViewInternal.
     */
    fun genDeviceList(
        door: AccessDoor,
        canRemoteUnlock: Boolean
    ): List<DeviceInfo> {

        val list = door.readers.map {
            RtcReaderDevice(it, door, canRemoteUnlock)
        } + door.cameras.map {
            RtcCameraDevice(door, it, canRemoteUnlock)
        }

        return RtcUtils.filterDevices(context, list)
    }

    /**
     * Reads the door's pinned state and, on success, pushes it into the session's speakerOnSubject
     * through PinToggleCallback. The caller supplies the logger.
     */
    fun checkLocationIsPined(
        session: RtcBasePresenter,
        doorId: String,
        logger: Logger
    ) {
        RxSchedulers.applySingle(accessRepository.isDoorPinned(doorId)).doOnSuccess(PinToggleCallback(session))
            .subscribe(LogSingleObserver(logger, "checkLocationIsPined"))
    }

    override fun onTogglePin(session: RtcBasePresenter, doorId: String) {
        // Pin only when the current state is explicitly unpinned
        val checked = session.speakerOnSubject.value == false
        logger.info("togglePin enter -> $checked")
        // The subject is only updated once the request completes. On an error doOnComplete does
        // not run, so the shown pin state stays as it was.
        RxSchedulers.applyCompletable(accessRepository.setLocationPinned(checked, doorId)).doOnComplete {
            logger.info("togglePin complete  -> $checked")
            session.speakerOnSubject.onNext(checked)
        }.subscribe(LogCompletableObserver(logger, "togglePin"))
    }

    /**
     * When isEnhancerConnected returns null, nothing changes. Otherwise the speakerphone, if a
     * manager was given, and the hook state are both set to that boolean.
     */
    fun refreshHook(manager: AudioManager? = null) {
        val enhancerConnected = App.getInstance().isEnhancerConnected()
        enhancerConnected?.let {
            manager?.isSpeakerphoneOn = it
            sessionHolder.refreshIsHook(it)
        }

    }

    /**
     * Both dialogs, for an explained denial and for sending the user to settings, use the same
     * message. The callback only receives whether every permission was granted.
     */
    override fun requestRtcPermission(
        activity: AppCompatActivity,
        permissions: List<String>,
        callback: (Boolean) -> Unit
    ) {
        com.permissionx.guolindev.PermissionX.init(activity)
            .permissions(permissions).onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList,
                    activity.getString(CommonR.string.uum_rationale_message_permission_always_failed_no_format),
                    activity.getString(CommonR.string.uum_ok),
                    activity.getString(CommonR.string.uum_cancel)
                )
            }.onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    activity.getString(CommonR.string.uum_rationale_message_permission_always_failed_no_format),
                    activity.getString(CommonR.string.uum_ok),
                    activity.getString(CommonR.string.uum_cancel)
                )
            }.request { allGranted, grantedList, deniedList ->
                callback(allGranted)
            }
    }

    override fun requestViewWrapper(savedStateHandle: SavedStateHandle): CallSessionProvider? {
        // The same "mavericks:arg" key is read first as a remote-call payload and then as a view
        // parameter. Any exception from a read becomes null, so a stored value of the other type
        // falls through to the next check. A payload wins if both reads could succeed.
        val payload =
            runCatching { savedStateHandle.get<RemoteCallPayload>("mavericks:arg") }.getOrNull()
        if (payload != null) {
            return RemoteCallWrapper(context, this, payload)
        }

        val param =
            runCatching { savedStateHandle.get<EntRemoteViewParam>("mavericks:arg") }.getOrNull()
        if (param != null) {
            return EntViewWrapper(context, this, param)
        }

        logger.info("requestViewWrapper return null $savedStateHandle")
        return null
    }

    override fun setInCall(inCall: Boolean) {
        App.getInstance().setCallActive(inCall)
    }

    /**
     * Function object used as the doOnSuccess action in checkLocationIsPined; it emits the pin
     * result into the session.
     */
    private class PinToggleCallback(private val session: RtcBasePresenter) : (Boolean) -> Unit {
        override fun invoke(pin: Boolean) = onPinChanged(pin)

        private fun onPinChanged(pin: Boolean) {
            session.speakerOnSubject.onNext(pin)
        }
    }

    fun setupBlurSnapshot(session: RtcBasePresenter) {
        // Wraps the session's current device in a one-item observable. The map step builds
        // RtcDeviceInfo from the cached snapshot only, with no network request, and emits it on
        // snapshotSubject as a side effect.
        RxSchedulers.applyObservable(
            io.reactivex.Observable.just(session.rtcDevice).map {
                val info =
                    RtcDeviceInfo(
                        it.deviceId,
                        snapshotRepository.loadCacheOnly(it),
                        5
                    )
                session.snapshotSubject.onNext(info)
            }
        ).subscribe(LogObserver(logger, "setup_deviceInfo"))
    }

    override fun showPreview(deviceInfo: RtcDeviceInfo, imageView: ImageView, blur: Int?) {
        if (deviceInfo.snapshot != null) {
            // Memory and disk caching are turned off, so every call decodes the snapshot again
            // instead of showing a cached image.
            val request: com.bumptech.glide.RequestBuilder<Drawable> =
                com.bumptech.glide.Glide.with(imageView.context)
                    .load(deviceInfo.snapshot).skipMemoryCache(true).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).dontAnimate()
                    .centerInside()
            // The blur transformation is only requested above API level 25 (N_MR1) and when a blur
            // value is passed.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1 && blur != null) {
                request
                    .transform(
                        jp.wasabeef.glide.transformations.BlurTransformation(
                            blur, 3
                        )
                    )
            }
            request.into(imageView)
        } else {
            // Resource id 0 clears any previous image when there is no snapshot.
            imageView.setImageResource(0)
        }
    }

    override fun snapshotRemote(rtcDevice: RtcDevice, lens: CameraLens): io.reactivex.rxjava3.core.Single<ByteArray> {
        // Failures are returned as Single.error rather than thrown. This covers a device that is
        // not a DeviceInfo and a DeviceInfo with an empty deviceName.
        val remoteDevice = (rtcDevice as? DeviceInfo) ?: return io.reactivex.rxjava3.core.Single.error(
            Exception(
                "device_error"
            )
        )

        val routerId = remoteDevice.deviceName
        logger.info("snapshotRemote ${rtcDevice.deviceId}/$routerId")
        if (routerId.isEmpty()) {
            return io.reactivex.rxjava3.core.Single.error(
                Exception(
                    "device_error null NcaId"
                )
            )
        }

        // A connection is looked up for each snapshot request, and a new VideoStreamClient is
        // built from its clients.
        return serverHolder.rtcConfig.getAccessConnectionOb(routerId).flatMap {
            val videoClient = VideoStreamClient(
                it.client.deviceClient,
                it.dataClient,
                gson
            )
            // The default lens sends no lens value, so the request falls back to the device's
            // default. Any other lens sends its lens field.
            val event = if (lens == CameraLens.DEFAULT) null else lens.lens

            videoClient.requestSnapshot(rtcDevice, event)
        }
    }

    fun startRemoteView(
        activity: AppCompatActivity,
        accessDoor: AccessDoor,
        canRemoteUnlock: Boolean
    ) {
        val device = genDeviceList(accessDoor, canRemoteUnlock)

        val param = EntRemoteViewParam(
            accessDoor,
            canRemoteUnlock, device
        )

        startRemoteViewInternal(activity, param)

    }


    /**
     * Only when the param has no device yet, the stored preferred device for the door is used if
     * it is in the list and online, and it gets marked as preferred. Otherwise the first listed
     * device is used. For example, with [reader A (preferred but offline), camera B], the search
     * finds nothing and reader A is chosen anyway, unmarked.
     */
    fun startRemoteViewInternal(activity: AppCompatActivity, param: EntRemoteViewParam) {
        logger.info("startRemoteViewInternal $param")

        if (param.getDeviceInfo() == null) {
            val preferViewDevice = getPreferViewDevice(param.info.fetchDoorId())
            logger.info("findPrefer->${param.info.fetchDoorId()}:${preferViewDevice}")
            val find =
                param.getDeviceList().find { it.deviceId == preferViewDevice && it.isOnline() }
            find?.preferred = true
            param.setDeviceInfo(find)

            if (param.getDeviceInfo() == null) {
                param.setDeviceInfo(param.getDeviceList().firstOrNull())
            }
        }

        // An empty device list leaves no device, so no activity is launched.
        if (param.getDeviceInfo() == null) {
            return
        }

        RtcService.launchViewActivity(activity, bundleOf("mavericks:arg" to param))
    }

    override fun unlockTipDialog(
        activity: AppCompatActivity, session: RtcBasePresenter, provider: CallSessionProvider, callback: () -> Unit
    ) {
        val tag = provider?.tag

        // For tags that DeviceTypes.isUel accepts, the callback only runs if the user confirms the
        // dialog. For all other tags it runs at once.
        if (DeviceTypes.isUel(tag)) {
            AlertDialogs.showConfirmDialog(
                activity,
                activity.getString(RtcUiR.string.rtc_ui_unlock_floor_buttons),
                activity.getString(RtcUiR.string.rtc_ui_unlock_floor_buttons_tip),
                cancelTip = activity.getString(ServerR.string.uum_cancel),
                confirm = activity.getString(ServerR.string.uum_unlock),
                confirmAction = UnlockCallbackWrapper(callback)
            )
        } else {
            callback.invoke()
        }
    }

    /**
     * Function object passed as the dialog's confirm action; it just calls the wrapped callback.
     */
    private class UnlockCallbackWrapper(private val callback: () -> Unit) : () -> Unit {
        override fun invoke() {
            invokeCallback()
        }

        internal fun invokeCallback() {
            callback()
        }
    }
}
