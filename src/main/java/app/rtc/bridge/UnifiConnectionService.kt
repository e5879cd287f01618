/*
 * Implements the host connection listener. fetchNcaToken loads a token through the camera
 * repository and emits it as a string, while postHostConnect only logs connection outcomes. The
 * camera repository and a host cache are both created lazily on first use by small supplier types.
 * The cache is typed as a read-only Map and nothing here adds to it, so lookups see the empty map
 * the supplier built.
 */
package app.rtc.bridge

import android.content.Context
import app.injection.AppComponentProvider
import com.ui.unifi.core.base.net.models.devices.ControllerType
import com.raldero.unifi.UidConsoleInfo
import rxutil.RxSchedulers
import calnolor.HostConnectionListener
import io.reactivex.rxjava3.core.Observable
import camera.CameraRepository
import api.ApiWrapper
import app.ui.util.applyJsonResult
import logging.LoggerFactory

class UnifiConnectionService(context: Context) : HostConnectionListener {

    val logger by lazy { LoggerFactory.getInstance().getLogger("voip", "LibUnifiServiceImpl") }

    private val cameraRepository by lazy<CameraRepository>(CameraRepositorySupplier(context))

    private val uidHostCache: Map<String, UidConsoleInfo> by lazy(HostCacheSupplier)

    override fun fetchNcaToken(): Observable<String> {
        logger.info("request nca token enter->")

        return RxSchedulers.schedule(
            ApiWrapper.doOnIO(cameraRepository.getNcaToken())
                .applyJsonResult()
                .a0 {
                    // A missing access_token becomes an empty string, and only its length is
                    // logged, not its value.
                    val nca = it.data?.access_token
                    logger.info("request nca token ${nca?.length}")
                    nca ?: ""
                }
        )
    }

    override fun postHostConnect(
        gswResIdIsNull: Boolean,
        hostId: String?,
        useLinkStation: Boolean,
        type: ControllerType?,
        throwable: Throwable?,
        time: Long
    ) {
        // A hostId absent from the cache, or no controller of the given type, yields a null resId,
        // which is logged as a null length.
        val resId = uidHostCache[hostId]?.findController(type)?.uniqueID
        val gwsBroadcastId = uidHostCache[hostId]?.device?.type
        logger.info("postHostConnect resIdSize=${resId?.length} error=$throwable $useLinkStation")
        // A failure is also logged at error level with the throwable attached, in addition to the
        // summary line.
        throwable?.let {
            logger.error(it, "postHostConnect error find")
        }
    }

    fun pullHostDevice(
        controllerType: ControllerType?,
        onlyOnline: Boolean
    ): Observable<Map<String, UidConsoleInfo>> {
        // Both arguments are ignored, and the result is built from an empty map.
        return Observable.E(emptyMap())
    }

    /**
     * Fetches the repository from the component provider when it is first accessed rather than
     * when the service is constructed.
     */
    private class CameraRepositorySupplier(private val context: Context) : () -> CameraRepository {
        override fun invoke(): CameraRepository {
            return AppComponentProvider.get(context).cameraRepository
        }
    }

    /**
     * Returns a fresh mutable map on each call, but lazy invokes it only once per service
     * instance.
     */
    private object HostCacheSupplier : () -> MutableMap<String, UidConsoleInfo> {
        override fun invoke(): MutableMap<String, UidConsoleInfo> {
            return mutableMapOf()
        }
    }
}
