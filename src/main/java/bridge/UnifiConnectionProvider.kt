package bridge

import access.AccessConnectionProvider
import access.UcoreConnection
import android.content.Context
import client.DoorbellSignalingWebSocket
import com.ui.unifi.core.base.net.models.devices.ControllerType
import com.ui.unifi.core.http.exceptions.UnauthorisedException
import com.raldero.unifi.UidControllerClient
import com.raldero.unifi.UnifiModule
import nm.b_2
import nm.u_2
import retrofit2.HttpException
import rx.RxSchedulers
import java.util.concurrent.TimeUnit

class UnifiConnectionProvider(val context: Context) : AccessConnectionProvider {
    private var retries = 0
    private var retriesUpdateChannel = 0
    private var pullIceWithAuth = false
    private val unifiModule by lazy { UnifiModule.getRegistry().getModule() as UnifiModule }

    private fun isAuthError(it: Throwable): Boolean {
        return if (it is HttpException) {
            // Both 401 and 403 count as auth failures.
            it.a() == 403 || it.a() == 401
        } else false
    }

    /** Connection to the Access controller of the given device. */
    override fun getAccessConnectionOb(ncaDeviceId: String): u_2<UcoreConnection> {
        return getConnectionOb(ncaDeviceId, ControllerType.ACCESS).s { client ->
                client.getDataClient(ControllerType.ACCESS)
                    .A { approvalData -> UcoreConnection(client, client.host, client.isDirect, approvalData) }
            }
    }

    fun getProtectConnectionOb(ncaDeviceId: String): u_2<UcoreConnection> {
        return getConnectionOb(ncaDeviceId, ControllerType.PROTECT).s { client ->
            client.getDataClient(ControllerType.PROTECT)
                .A { approvalData -> UcoreConnection(client, client.host, client.isDirect, approvalData) }
        }
    }

    /** Release channel of each console's Access controller, falling back to the console's own. */
    override fun getAccessUpdateChannel(): u_2<List<String>> {
        retriesUpdateChannel = 0
        return unifiModule.fetchControllers().E { error ->
            // On the first auth failure, refresh the credentials and fetch again
            if (error is UnauthorisedException || isAuthError(error)) {
                // Allows one credential refresh per call; the counter is reset at the top of the
                // method, so each call gets its own single retry.
                if (retriesUpdateChannel++ < 1) {
                    return@E unifiModule.fetchCloudCredentials(true)
                        .s {
                            unifiModule.fetchControllers()
                        }
                }
            }
            // Non-auth errors, and an auth failure after the one refresh, are passed on unchanged.
            return@E u_2.q(error)
        }.A { consoles ->
            val releaseChannes: List<String> = consoles.map { device ->
                val controller = device.device.controllers.firstOrNull { controller ->
                    controller.controllerType == ControllerType.ACCESS
                }

                // Falls back to the console's own channel when there is no Access controller or
                // its channel is null. Empty string when neither exists, so the result stays one
                // entry per console.
                return@map controller?.let {
                    it.releaseChannel
                } ?: device.device.releaseChannel ?: ""
            }
            releaseChannes
        }
    }

     override fun getCloudCredentials(refresh: Boolean): u_2<*> {
         // Reset per call, so each call starts without authenticating and gets one auth retry.
         retries = 0
        pullIceWithAuth = false
        return b_2.l {
            // The flag is read when this block runs, not when the method is called, so the retry
            // handler below can switch it on for the next attempt.
            if (pullIceWithAuth) {
                RxSchedulers.authenticate(unifiModule.sessionStore)
            } else {
                b_2.j()
            }
        }.i(unifiModule.ucore.getAccountClient().getCloudCredentials(refresh))
            .G { handler ->
                // After the first auth failure, authenticate first and retry once
                return@G handler.H mapper@{ error ->
                    if (isAuthError(error)) {
                        // Only the first auth failure retries. Setting the flag makes the next
                        // attempt authenticate before fetching credentials.
                        if (retries++ < 1) {
                            pullIceWithAuth = true
                            return@mapper u_2.N(50, TimeUnit.MILLISECONDS)
                        }
                    }
                    // Non-auth errors, and any failure after the one retry, end the retries with
                    // that error.
                    return@mapper u_2.q<Any>(error)
                }
             }
    }

    /** Client for the device's controller of the given type, with its result and errors logged. */
    override fun getConnectionOb(
        ncaDeviceId: String,
        controllerType: ControllerType,
    ) =
        unifiModule.fetchController(ncaDeviceId, controllerType).p {
                unifiModule.logDebug("getConnectionOb_result $it")
            }
        .n { error ->
            unifiModule.logError(error, "getConnectionOb_error $error")
        }

    override fun getDoorbellSignalingWS(
        clientObj: UidControllerClient,
        channel: String
    ): u_2<DoorbellSignalingWebSocket> {
        unifiModule.logDebug("getDoorbellSignalingWS $channel")

        return clientObj?.let { client ->
            val url = "/proxy/access/api/v2/ws/signaling?roomId=$channel"
            client.getDataClient(ControllerType.ACCESS)
                .s {
                     unifiModule.logDebug("getDoorbellSignalingWS DataClient get")
                    it.getSignalingWs(url, suppressLogs = true)
                }
        } ?: u_2.q(Exception("client obj not match"))
    }

    fun invalidateSession() {
        unifiModule.ucore.getAccountClient().clearSession()
    }

    override fun getEglContext(): Any = unifiModule.eglContext
}
