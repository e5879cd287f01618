/*
 * Adapts the Retrofit FirmwareApi to the FirmwareService interface by forwarding each fetch
 * unchanged, so the updater can use it as its HTTP layer.
 */
package update

import com.raldero.appupdate.models.FirmwareResult
import firmware.FirmwareService
import io.reactivex.Single

class FirmwareRepositoryImpl(private val fwUpdateApi: FirmwareApi) : FirmwareService {

    override fun fetchFirmware(url: String, token: String): Single<FirmwareResult> {
        return fwUpdateApi.fetchFirmware(url, token)
    }
}
