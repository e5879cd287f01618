/*
 * Declares, as RxJava 3 Singles, lookups for per-device controller connections and clients, an
 * update channel list, doorbell signaling sockets and cloud credentials.
 */
package access

import com.ui.unifi.core.base.net.models.devices.ControllerType
import com.raldero.unifi.UidControllerClient
import io.reactivex.rxjava3.core.Single
import xf.DoorbellSignalingWebSocket

interface AccessConnectionProvider {
    fun getAccessConnectionOb(ncaDeviceId: String): Single<UcoreConnection>
    fun getAccessUpdateChannel(): Single<List<String>>
    fun getConnectionOb(ncaDeviceId: String, controllerType: ControllerType): Single<UidControllerClient>
    /**
     * Needs a UidControllerClient, such as one emitted by getConnectionOb, plus a channel name.
     */
    fun getDoorbellSignalingWS(clientObj: UidControllerClient, channel: String): Single<DoorbellSignalingWebSocket>
    fun getEglContext(): Any
    fun getCloudCredentials(refresh: Boolean): Single<*>
}
