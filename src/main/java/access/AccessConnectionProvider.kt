package access

import com.ui.unifi.core.base.net.models.devices.ControllerType
import com.raldero.unifi.UidControllerClient
import nm.u_2
import xf.DoorbellSignalingWebSocket

interface AccessConnectionProvider {
    fun getAccessConnectionOb(ncaDeviceId: String): u_2<UcoreConnection>
    fun getAccessUpdateChannel(): u_2<List<String>>
    fun getConnectionOb(ncaDeviceId: String, controllerType: ControllerType): u_2<UidControllerClient>
    fun getDoorbellSignalingWS(clientObj: UidControllerClient, channel: String): u_2<DoorbellSignalingWebSocket>
    /**
     * Typed as Any, so callers must cast to the context type they expect.
     */
    fun getEglContext(): Any
    /**
     * Wildcard result type; callers must cast the emitted value.
     */
    fun getCloudCredentials(refresh: Boolean): u_2<*>
}
