/*
 * Supplies connections to Access and Protect controllers by fetching controller clients from a
 * lazily resolved UnifiModule and pairing each client with its data client in a UcoreConnection.
 * getConnectionOb is the shared entry point, and both connection methods flatMap its client into
 * getDataClient for their controller type. Cloud credentials and update channels each retry once
 * after an auth failure. Their counters are reset at the start of each call but are instance
 * fields, as is pullIceWithAuth, so overlapping calls share them. Doorbell signaling reuses a
 * client's Access data client to open a websocket for a room.
 */
package bridge

import access.AccessConnectionProvider
import access.UcoreConnection
import android.content.Context
import client.DoorbellSignalingWebSocket
import com.ui.unifi.core.base.net.models.devices.ControllerType
import com.ui.unifi.core.http.exceptions.UnauthorisedException
import com.raldero.unifi.UidControllerClient
import com.raldero.unifi.UnifiModule
import com.raldero.unifi.eglContext
import com.raldero.unifi.getRegistry
import com.raldero.unifi.logDebug
import com.raldero.unifi.logError
import com.raldero.unifi.ucore
import com.ui.unifi.core.base.net.client.getSignalingWs
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.HttpException
import rxutil.RxSchedulers
import java.util.concurrent.TimeUnit

class UnifiConnectionProvider(val context: Context) : AccessConnectionProvider {
    private var retries = 0
    private var retriesUpdateChannel = 0
    private var pullIceWithAuth = false
    private val unifiModule by lazy { UnifiModule.getRegistry().getModule() as UnifiModule }

    /**
     * Only Retrofit HTTP 401 and 403 count here, and any other throwable returns false, which is
     * why getAccessUpdateChannel also checks UnauthorisedException on its own.
     */
    private fun isAuthError(it: Throwable): Boolean {
        return if (it is HttpException) {
            it.code() == 403 || it.code() == 401
        } else false
    }

    /** Connection to the Access controller of the given device. */
    override fun getAccessConnectionOb(ncaDeviceId: String): Single<UcoreConnection> {
        return getConnectionOb(ncaDeviceId, ControllerType.ACCESS).flatMap { client ->
                client.getDataClient(ControllerType.ACCESS)
                    .map { approvalData -> UcoreConnection(client, client.host, client.isDirect, approvalData) }
            }
    }

    fun getProtectConnectionOb(ncaDeviceId: String): Single<UcoreConnection> {
        return getConnectionOb(ncaDeviceId, ControllerType.PROTECT).flatMap { client ->
            client.getDataClient(ControllerType.PROTECT)
                .map { approvalData -> UcoreConnection(client, client.host, client.isDirect, approvalData) }
        }
    }

    /** Release channel of each console's Access controller, falling back to the console's own. */
    override fun getAccessUpdateChannel(): Single<List<String>> {
        // Reset per call so each call gets one credential refresh.
        retriesUpdateChannel = 0
        return unifiModule.fetchControllers().onErrorResumeNext { error ->
            // On the first auth failure, refresh the credentials and fetch again
            if (error is UnauthorisedException || isAuthError(error)) {
                // Post-increment means the first failure sees 0 and refreshes the credentials
                // before fetching again, while a later failure sees 1 and passes the error on. An
                // error from the second fetch goes straight downstream, because this handler does
                // not wrap it.
                if (retriesUpdateChannel++ < 1) {
                    return@onErrorResumeNext unifiModule.fetchCloudCredentials(true)
                        .flatMap {
                            unifiModule.fetchControllers()
                        }
                }
            }
            return@onErrorResumeNext Single.error(error)
        }.map { consoles ->
            val releaseChannels: List<String> = consoles.map { device ->
                val controller = device.device.controllers.firstOrNull { controller ->
                    controller.controllerType == ControllerType.ACCESS
                }

                // The result holds one entry per console, in the same order. It uses the Access
                // controller's channel, then the console's own channel, then an empty string when
                // both are null or there is no Access controller.
                return@map controller?.let {
                    it.releaseChannel
                } ?: device.device.releaseChannel ?: ""
            }
            releaseChannels
        }
    }

     override fun getCloudCredentials(refresh: Boolean): Single<*> {
         retries = 0
        pullIceWithAuth = false
        // Deferred so the flag is read on every subscription, including resubscriptions triggered
        // by retryWhen. Without this, a retry would skip the session step that the flag requests.
        return Completable.defer {
            if (pullIceWithAuth) {
                RxSchedulers.toCompletable(unifiModule.sessionStore)
            } else {
                Completable.complete()
            }
        }.andThen(unifiModule.ucore.getAccountClient().getCloudCredentials(refresh))
            .retryWhen { handler ->
                // After the first auth failure, authenticate first and retry once
                return@retryWhen handler.flatMapSingle mapper@{ error ->
                    if (isAuthError(error)) {
                        // The first auth failure sets the flag and emits after a 50 ms timer,
                        // which resubscribes the whole chain so the session step runs first. A
                        // second auth failure, or any other error, ends the chain with that error.
                        if (retries++ < 1) {
                            pullIceWithAuth = true
                            return@mapper Single.timer(50, TimeUnit.MILLISECONDS)
                        }
                    }
                    return@mapper Single.error<Any>(error)
                }
             }
    }

    /** Client for the device's controller of the given type, with its result and errors logged. */
    override fun getConnectionOb(
        ncaDeviceId: String,
        controllerType: ControllerType,
    ) =
        unifiModule.fetchController(ncaDeviceId, controllerType).doOnSuccess {
                unifiModule.logDebug("getConnectionOb_result $it")
            }
        .doOnError { error ->
            unifiModule.logError(error, "getConnectionOb_error $error")
        }

    override fun getDoorbellSignalingWS(
        clientObj: UidControllerClient,
        channel: String
    ): Single<DoorbellSignalingWebSocket> {
        unifiModule.logDebug("getDoorbellSignalingWS $channel")

        // Uses the channel as the roomId of the signaling URL and opens the websocket through the
        // Access data client, with its logs suppressed.
        return clientObj?.let { client ->
            val url = "/proxy/access/api/v2/ws/signaling?roomId=$channel"
            client.getDataClient(ControllerType.ACCESS)
                .flatMap {
                     unifiModule.logDebug("getDoorbellSignalingWS DataClient get")
                    it.getSignalingWs(url, suppressLogs = true)
                }
        } ?: Single.error(Exception("client obj not match"))
    }

    /**
     * Clears the account client's session.
     */
    fun invalidateSession() {
        unifiModule.ucore.getAccountClient().clearSession()
    }

    /**
     * Passes the module's EGL context through unchanged.
     */
    override fun getEglContext(): Any = unifiModule.eglContext
}
