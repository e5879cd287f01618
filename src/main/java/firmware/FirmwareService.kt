package firmware

import com.raldero.appupdate.models.FirmwareResult
import io.reactivex.Single

/**
 * 固件信息服务接口
 */
interface FirmwareService {
    /**
     * 获取固件信息
     * @param url 请求地址
     * @param token 访问令牌
     */
    fun fetchFirmware(url: String, token: String): Single<FirmwareResult>
}
