/*
 * Declares two callbacks: one supplies an NCA token as an Observable, and the other reports a host
 * connection attempt with its outcome and duration.
 */
package calnolor

import com.ui.unifi.core.base.net.models.devices.ControllerType
import io.reactivex.rxjava3.core.Observable

interface HostConnectionListener {

    /**
     * @return the NCA token string.
     */
    fun fetchNcaToken(): Observable<String>

    fun postHostConnect(secure: Boolean, host: String?, fallback: Boolean,
                        controllerType: ControllerType?, error: Throwable?,
                        connectDuration: Long)

}
