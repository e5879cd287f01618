/*
 * Decides which controller a device should talk to, and builds a stream provider in the background
 * that it then publishes through a subject that replays its latest value. Subclasses supply
 * createLiveStreamClient and openChannel. initController subscribes to the provider Single on the
 * io scheduler and pushes each result into initSubject, so observers that subscribe later still
 * get the latest provider. Failures are only logged, except that a MissingDataClientException also
 * sends "ERROR_PERMISSION" to the callback.
 */
package app.stream

import com.ui.access.cmpts.rtc.RtcCallback
import com.ui.access.cmpts.rtc.RtcDevice
import com.ui.access.cmpts.rtc.RtcEngineController
import com.ui.core.Version
import com.ui.unifi.core.base.net.client.MissingDataClientException
import com.ui.unifi.core.base.net.models.devices.ControllerType
import logging.Logger
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import xf.DoorbellSignalingWebSocket

abstract class ControllerInitializer() {

    /**
     * The BehaviorSubject keeps the most recent provider for new subscribers, and only this class
     * can replace the field.
     */
    var initSubject: BehaviorSubject<CameraStreamProvider> = BehaviorSubject.create()
        private set

    // Cameras use the Access controller from Access 4.1.1 on, older versions use Protect
    fun getControllerType(
        device: RtcDevice,
        logger: Logger,
        versionCallback: () -> String?
    ): ControllerType {
        // Non-camera devices go straight to ACCESS, and versionCallback is never invoked for them.
        if (!device.getIsCamera()) return ControllerType.ACCESS
        try {
            val accessVersionStr: String? = versionCallback.invoke()
            logger.info("accessVersionStr ($accessVersionStr)")
            // A missing or empty version is treated as new enough and gives ACCESS, while errors
            // in the try block give PROTECT.
            if (accessVersionStr.isNullOrEmpty()) {
                return ControllerType.ACCESS
            }
            // For example, "4.2.0" gives ACCESS and "4.1.0" gives PROTECT. A string that
            // Version.parse rejects lands in the catch and gives PROTECT.
            return if (Version.parse(accessVersionStr) >= Version.parse("4.1.1")) {
                ControllerType.ACCESS
            } else {
                ControllerType.PROTECT
            }
        } catch (throwable: Throwable) {
            logger.warn("version compare error", throwable)
            return ControllerType.PROTECT
        }
    }

    /**
     * The returned Disposable belongs to the caller, and disposing it before success means no
     * provider reaches initSubject.
     */
    fun initController(
        initParam: RtcEngineController.RtcInitParam,
        logger: Logger,
        callback: RtcCallback?
    ): Disposable {
        return createLiveStreamClient(initParam, callback)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .doOnSuccess {
                initSubject.onNext(it)
            }
            .subscribe({
                logger.info("init_ProtectController_result")
            }, {
                if (it is MissingDataClientException) {
                    callback?.onMessage("ERROR_PERMISSION")
                }
                logger.exception(it, "init_ProtectController_error")
            })
    }

    abstract fun createLiveStreamClient(
        initParam: RtcEngineController.RtcInitParam,
        callback: RtcCallback?
    ): Single<CameraStreamProvider>

    abstract fun openChannel(liveStreamClient: CameraStreamProvider, channel: String?): Single<DoorbellSignalingWebSocket>?
}
