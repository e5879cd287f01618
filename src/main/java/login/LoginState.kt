/*
 * Immutable MvRx login screen state holding the domain, login-way details and company, plus an
 * Async status for each request, every one starting Uninitialized.
 */
package login

import com.airbnb.mvrx.MvRxState
import com.privovio.data.models.JsonResult
import com.privovio.data.models.account.QCodeCompanyBean
import com.privovio.data.models.account.UserInfo

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized

data class LoginState(
    val disableVisitor: Boolean = false,
    val domain: String = "",
    val holder: LoginWayInfo? = null,
    val company: QCodeCompanyBean? = null,
    val fetchCellBaseRequest: Async<LoginWayInfo> = Uninitialized,
    val loginRequest: Async<JsonResult<UserInfo>> = Uninitialized,
    val domainRequest: Async<Boolean> = Uninitialized,
    val mfaConfirmRequest: Async<LoginMfaProcess> = Uninitialized,
    val qrCodeSetupRequest: Async<Any> = Uninitialized,
    val qrCodeQueryRequest: Async<Any> = Uninitialized,
) : MvRxState {
    /**
     * Treats a null flag as false, so only an explicit true sets disableVisitor.
     */
    constructor(disableVisitor: Boolean?) : this(disableVisitor == true)
}
