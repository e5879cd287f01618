/*
 * Base class for entry wrappers. It exposes the service's remote call manager and that manager's
 * access repository through lazily resolved properties. It also keeps a device map, keyed by
 * device id, in the inherited stateFlow.
 */
package app.rtc.entry

import android.content.Context
import access.repository.AccessRepository
import app.device.DoorStatusInfo
import com.ui.access.cmpts.rtc.RemoteCallManager
import com.ui.access.cmpts.rtc.RtcDevice
import com.ui.access.cmpts.rtc.RtcServiceImpl
import com.ui.rtc.ui.rtc.CallSessionProvider

abstract class BaseEntWrapper(
    val context: Context,
    val serviceImpl: RtcServiceImpl
) : CallSessionProvider() {

    private val remoteCallManagerLazy = lazy { serviceImpl.remoteCallManager }

    val remoteCallManager: RemoteCallManager
        get() = remoteCallManagerLazy.value

    /**
     * Reading sessionApi first resolves remoteCallManager, which in turn reads serviceImpl's
     * manager on first use.
     */
    private val sessionApiLazy = lazy { remoteCallManager.accessRepository }

    val sessionApi: AccessRepository
        get() = sessionApiLazy.value

    // Merges the given devices into the current device map, keyed by device id
    fun updateDeviceMap(deviceInfo: List<RtcDevice>?) {
        // Null or empty input returns before emitting, so subscribers see no new value.
        val deviceList = deviceInfo ?: return
        if (deviceList.isEmpty()) {
            return
        }
        // A null current value is treated as an empty map.
        val existedMap = stateFlow.value ?: emptyMap()
        val updateMap = deviceList.associateBy { it.deviceId }
        // Entries on the right replace existing ones with the same id, e.g. {A→old, B} plus
        // [A→new, C] gives {A→new, B, C}.
        val finalMap = existedMap + updateMap
        stateFlow.onNext(finalMap)
    }

    override fun createFlow(flow: kotlinx.coroutines.flow.MutableStateFlow<DoorStatusInfo>): kotlinx.coroutines.Job? {
        return null
    }

}
