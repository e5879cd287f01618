package update

import com.raldero.appupdate.models.FirmwareResult
import firmware.FirmwareService
import ol.y_2

class FirmwareRepositoryImpl(private val fwUpdateApi: FirmwareApi) : FirmwareService {

    /**
     * Passes the URL and token through unchanged and returns the API's result as is.
     */
    override fun fetchFirmware(url: String, token: String): y_2<FirmwareResult> {
        return fwUpdateApi.fetchFirmware(url, token)
    }
}
