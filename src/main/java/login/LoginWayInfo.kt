/*
 * Describes how login proceeds for one domain: optional cell-based info, email, a QR-code bundle,
 * and the user and company tied to it.
 */
package login

import com.privovio.data.models.CellBasedInfo
import com.privovio.data.models.account.QCodeCompanyBean
import com.privovio.data.models.account.QCodeUserInfoBean

data class LoginWayInfo(
    val domain: String,
    val cellBasedInfo: CellBasedInfo? = null,
    val email: String = "",
    /**
     * 二维码扫码登录
     */
    val qrCodeBundle: QrCodeBundle? = null,
    val user: QCodeUserInfoBean? = null,
    val company: QCodeCompanyBean? = null,

    )
