/*
 * Passes the sign-in calls through to LoginApi unchanged, except that a QR-code check also
 * remembers the e-mail of the user it returns. That e-mail lives only in this repository instance
 * and is lost with it.
 */
package repository

import com.privovio.data.models.CellBasedInfo
import com.privovio.data.models.CellBasedParam
import com.privovio.data.models.JsonResult
import com.privovio.data.models.account.LoginParams
import com.privovio.data.models.account.Profile
import com.privovio.data.models.account.QCodeCheckInfoBean
import com.privovio.data.models.account.QCodeCheckParams
import com.privovio.data.models.account.QCodeInfoBean
import com.privovio.data.models.account.UserInfo
import io.reactivex.Observable

class LoginRepository(private val api: LoginApi) {

    /** The e-mail of the user who last scanned this device's QR code. */
    private var qrAccount = ""

    /**
     * Wraps the domain in a CellBasedParam body.
     */
    fun getCellInfo(domain: String): Observable<JsonResult<CellBasedInfo>> = api.getCellInfo(CellBasedParam(domain))

    fun login(params: LoginParams): Observable<JsonResult<UserInfo>> = api.login(params)

    fun createQrCode(domain: String): Observable<JsonResult<QCodeInfoBean>> = api.createQrCode(domain)

    /**
     * Each result carrying a user e-mail overwrites the remembered one; results without one leave
     * it as it was.
     */
    fun checkQrCode(params: QCodeCheckParams, domain: String): Observable<JsonResult<QCodeCheckInfoBean>> =
        api.checkQrCode(params, domain).doOnNext { result ->
            result.data?.user?.email?.let { qrAccount = it }
        }

    /**
     * Returns an empty string until a QR-code check has returned an e-mail.
     */
    fun getQrAccount(): String = qrAccount

    fun getProfile(bearer: String): Observable<JsonResult<Profile>> = api.getProfile(bearer)
}
