/*
 * LoginViewModel runs the login flow as MvRx state. submitDomain resolves a workspace domain
 * through fetchCellInfo, which stores its endpoints in preferences and puts the domain, a
 * LoginWayInfo holder and the company into state. login (password or QR token) and the QR path
 * (generateQrCode, then setQrCodePolling driving pollQrCodeStatus) both read that domain and
 * holder from state. handleLoginResult takes a JsonResult<UserInfo> and branches on its status: it
 * shows dialogs, opens portal pages in a BrowserFragment, or registers the session. Sign-in
 * finishes in completeLogin, which commits autofill, saves the domain and routes to the main
 * screen.
 */
package login

import account.AccountManager
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Base64
import android.view.autofill.AutofillManager

import network.ApiHelper

import com.google.gson.Gson
import com.privovio.basebusiness.retrofit.RetrofitResponseException
import com.privovio.data.models.JsonResult
import com.privovio.data.models.account.LoginParams
import com.privovio.data.models.account.QCodeCheckInfoBean
import com.privovio.data.models.account.QCodeCheckParams
import com.privovio.data.models.account.QCodeCompanyBean
import com.privovio.data.models.account.QCodeInfoBean
import com.privovio.data.models.account.UserInfo
import com.privovio.library.inject.mvrx.DaggerMvRxViewModelFactory
import com.airbnb.mvrx.Success
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.SupportActivity
import me.yokeyword.fragmentation.SupportFragment

import inject.ViewModelComponentHolder

import java.util.concurrent.TimeUnit

import logging.LoggerFactory

import device.DeviceService
import device.TrueTimeClock

import navigation.NavCallback
import route.Request

import network.ApiWrapper

import observer.LogObserver

import app.login.ui.BrowserFragment
import app.login.ui.QRCodeLoginFragment

import app.preference.AppPreferences

import qrcode.QrCodeEncoder

import repository.LoginRepository

import res.R

import router.ActivityRouter as Router

import app.ServerHolder

import transformer.transformResult

import unnamed.SeatsExceededDialog

import account.AppUtils
import account.ScreenUtils
import account.ToastHelper

import validator.Contact

import viewmodel.BaseViewModel

/**
 * Holds a Context and routes every request result into LoginState through execute or
 * executeWithToast. The state's holder carries the resolved domain info, the QR bundle and the
 * scanned user between calls.
 */
@SuppressLint("StaticFieldLeak")
class LoginViewModel(
    val context: Context,
    private val initState: LoginState,
    private val accountManager: AccountManager,
    private val loginRepository: LoginRepository,
    private val appMMKVPreference: AppPreferences,
    private val domainResManager: DeviceService,
    private val apiHelper: ApiHelper,
    private val serverHolder: ServerHolder,
    private val gson: Gson,
    private val appToast: ToastHelper,
    private val timeClock: TrueTimeClock
) : BaseViewModel<LoginState>(initState) {

    /**
     * 日志输出
     */
    private val logger = LoggerFactory.getInstance().getLogger("ui", "LoginViewModel")

    /**
     * Subscription of the running QR polling timer. setQrCodePolling disposes it before doing
     * anything else, so only the most recent timer is kept here.
     */
    private var qrQueryDisposable: Disposable? = null

    /**
     * Lets MvRx build this view model through the factories returned by ViewModelComponentHolder.
     */
    companion object Factory : DaggerMvRxViewModelFactory<LoginViewModel, LoginState>(
        LoginViewModel::class.java,
        { ViewModelComponentHolder.get(it).viewModelFactories() }
    )

    /**
     * AutofillManager exists only from API 26 (O), so on older devices this is null.
     */
    val autofillManager: AutofillManager? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) context.getSystemService(AutofillManager::class.java) else null
    }

    /**
     * Runs at construction, so a stored session is reflected in state before the screen reads it.
     */
    init {
        sendPending()
    }

    /**
     * A session that is still signed in needs no login steps: domainRequest succeeds at once, and the
     * activity's checkAutoLogin then opens the main screen.
     */
    private fun sendPending() {
        if (accountManager.hasLogin()) {
            setState { copy(domainRequest = Success(true)) }
        }
    }

    /**
     * Does nothing when no session exists.
     */
    fun checkAutoLogin(activity: Activity) {
        if (accountManager.hasLogin()) {
            navigateToMain(activity)
        }
    }

    private fun logError(e: Throwable) {
        logger.error(e)
    }

    /**
     * 切换到下一个登录页面
     * @param supportFragment 当前页面
     * @param holder Holder
     */
    fun showSupportPage(supportFragment: ISupportFragment?, holder: LoginWayInfo?) {
        // Returns silently unless the page is a SupportFragment and a holder exists; the holder's
        // contents are not read here, and the QR login page is pushed onto the current fragment's
        // stack.
        val fragment = supportFragment as? SupportFragment ?: return
        if (holder == null) {
            return
        }
        fragment.start(QRCodeLoginFragment())
    }

    /**
     * 处理异常
     * @param result JsonResult<UserInfo>
     */
    private fun showApiError(ac: SupportActivity, result: JsonResult<UserInfo>) {
        // A seats-exceeded code gets a dialog instead of the toast. Every other failure shows the
        // server message.
        if (result.isCodeEqual("E_U_UD_RESOURCE_LICENSE_USER_SEATS_EXCEEDED")) {
            SeatsExceededDialog(ac).show()
            return
        }
        appToast.show(result.msg)
    }

    fun navigateToMain(activity: Activity?, callback: NavCallback? = null) {
        if (activity == null) return
        // Without a caller callback, the calling activity is finished once navigation succeeds.
        // onFailed is empty, so a failed route leaves it open.
        val cb = callback ?: FinishActivityCallback(activity)
        Router.build("/main")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .navigate(activity, cb)
    }

    /**
     * Same completion as a normal login, but the callback also opens the profile editor after the
     * main screen.
     */
    private fun navigateToProfileEdit(ac: Activity) {
        completeLogin(ac, ProfileEditNavCallback(ac))
    }

    /**
     * Order matters: autofill is committed, then the domain currently in state is saved, and only
     * then does navigation start.
     */
    private fun completeLogin(activity: Activity, callback: NavCallback? = null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            autofillManager?.commit()
        }
        // Reads the domain that fetchCellInfo stored; if no domain was resolved, the state's
        // default is what gets saved.
        withState { state ->
            appMMKVPreference.saveDomain(state.domain)
        }
        navigateToMain(activity, callback)
    }

    class FinishActivityCallback(private val activity: Activity) : NavCallback {
        override fun onNavigated(request: Request) {
            activity.finish()
        }

        override fun onFailed(request: Request, code: Int) {
        }
    }

    /** 跳转完成后打开资料编辑页 */
    class ProfileEditNavCallback(private val activity: Activity) : NavCallback {
        /**
         * Finishes the login activity first, then opens the profile editor on top of the main
         * screen just reached.
         */
        override fun onNavigated(request: Request) {
            activity.finish()
            Router.build("/user/profile/edit")
                .go(activity)
        }

        override fun onFailed(request: Request, code: Int) {
        }
    }

    /**
     * The domain is trimmed before checking, so "  team " is sent as "team". Null, empty or blank
     * input only shows the empty-domain toast.
     */
    fun submitDomain(domain: String?) {
        withState {
            val trimmed = domain?.trim()
            if (!trimmed.isNullOrEmpty()) {
                // The outcome, including failure, lands in fetchCellBaseRequest.
                fetchCellInfo(trimmed).executeWithToast(context) { copy(fetchCellBaseRequest = it) }
                return@withState
            }
            appToast.showRes(R.string.login_domain_no_empty_tip)
        }
    }

    /**
     * Fetches the profile with the MFA token as a Bearer header and copies it into the process
     * object. The result goes to mfaConfirmRequest, which is where loginWithMfaProcess's profile
     * comes from.
     */
    fun loadProfileWithToken(loginMfaProcess: LoginMfaProcess) {
        ApiWrapper.ApiWrapperHolder.doOnIO(loginRepository.getProfile("Bearer " + loginMfaProcess.token))
            .transformResult()
            .map { loginMfaProcess.copy(profile = it.data) }
            .executeWithToast(context) { copy(mfaConfirmRequest = it) }
    }

    fun handleMfaProcess(ac: Activity, loginMfaProcess: LoginMfaProcess) = loginWithMfaProcess(ac, loginMfaProcess)

    /**
     * Needs a process whose profile was filled by loadProfileWithToken; with one, it registers the
     * session and completes login.
     */
    fun loginWithMfaProcess(ac: Activity, loginMfaProcess: LoginMfaProcess) {
        val profile = loginMfaProcess.profile
        if (profile == null) {
            appToast.show("")
            return
        }
        accountManager.onLogin(profile, loginMfaProcess.token, loginMfaProcess.expired)
        completeLogin(ac)
    }

    /**
     * For a QR login the email argument is ignored and the account comes from the repository,
     * while the password argument carries the QR token, as in login(null, qrtoken, true).
     * Otherwise the account must pass Contact.isEmail.
     */
    fun login(email: String?, password: String?, isQrCode: Boolean = false) {
        withState { state ->
            var account = email?.trim() ?: ""
            val pwd = password?.trim() ?: ""
            // Logs only lengths, a hash code of the account and the QR flag.
            logger.info("func enter -> " + account.length + "-" + account.hashCode() + "/" + pwd.length + "/" + isQrCode)
            if (isQrCode) {
                account = loginRepository.getQrAccount()
            } else if (!Contact.isEmail(account)) {
                appToast.showRes(R.string.uum_invalid_email)
                return@withState
            }
            if (pwd.isEmpty()) {
                appToast.showRes(R.string.uum_password_empty)
                return@withState
            }
            // Records the account on the holder; if no holder exists, state stays without one.
            setState { copy(holder = holder?.copy(email = account)) }
            // Uses the domain from the state snapshot taken when withState ran.
            ApiWrapper.ApiWrapperHolder.doOnIO(loginRepository.login(LoginParams(account, pwd, state.domain)))
                .doOnNext { result ->
                    if (!result.isSuccess() && !result.isCodeEqual("E_U_UD_RESOURCE_LICENSE_USER_SEATS_EXCEEDED")) {
                        throw RetrofitResponseException(result.code, result.msg, result.error)
                    }
                }
                .doOnError { logError(it) }
                .executeWithToast(context) { copy(loginRequest = it) }
        }
    }

    /**
     * 打开网址
     * @param activity 当前页面
     * @param url String
     */
    fun openWebUrl(activity: SupportActivity, url: String) {
        // Does nothing when the top fragment is not a SupportFragment.
        val supportFragment = activity.topFragment as? SupportFragment
            ?: return
        supportFragment.start(BrowserFragment.newInstance(url))
    }

    /**
     * The request runs on IO. The mapping writes the returned endpoints to preferences, with ""
     * for null fields, then updates state and returns the holder.
     */
    private fun fetchCellInfo(domainName: String): Observable<LoginWayInfo> {
        return ApiWrapper.ApiWrapperHolder.doOnIO(loginRepository.getCellInfo(domainName).transformResult())
            .map { result ->
                result.data?.endpoints?.let { endpoints ->
                    appMMKVPreference.setApi(endpoints.api ?: "")
                    appMMKVPreference.setPortal(endpoints.portal ?: "")
                    appMMKVPreference.setLogin(endpoints.login ?: "")
                    appMMKVPreference.setEnv(endpoints.env ?: "")
                    appMMKVPreference.setCloud(endpoints.cloud ?: "")
                    // An empty or null token_key falls back to the env name plus a fixed suffix;
                    // env "prod" gives "prod_uid_token". The refresh key below follows the same
                    // rule.
                    val tokenKey = if (!endpoints.token_key.isNullOrEmpty()) {
                        endpoints.token_key
                    } else {
                        endpoints.env + "_uid_token"
                    }
                    val refreshTokenKey = if (!endpoints.refresh_token_key.isNullOrEmpty()) {
                        endpoints.refresh_token_key
                    } else {
                        endpoints.env + "_uid_refresh_token"
                    }
                    appMMKVPreference.setTokenKey(tokenKey ?: "")
                    appMMKVPreference.setRefreshTokenKey(refreshTokenKey ?: "")
                }
                // Prefers a company name saved earlier for this domain by a QR check or login;
                // otherwise the domain itself is shown.
                val savedName = appMMKVPreference.getCompanyName(domainName)
                val companyName = if (!savedName.isNullOrEmpty()) savedName else domainName
                val cellHolder = LoginWayInfo(domainName, result.data)
                // Called only after all endpoint values have been stored.
                domainResManager.reload()
                // Replaces the holder wholesale, so any previous QR bundle or user is dropped.
                setState {
                    copy(domain = domainName, holder = cellHolder, company = QCodeCompanyBean(null, companyName))
                }
                // The holder is returned so it becomes the value of fetchCellBaseRequest.
                cellHolder
            }
    }

    /**
     * Requests a QR code for the current domain. A failure in handleQrCodeInfo fails the stream,
     * so qrCodeSetupRequest records it; no toast is shown here.
     */
    fun generateQrCode() {
        withState { state ->
            ApiWrapper.ApiWrapperHolder.doOnIO(loginRepository.createQrCode(state.domain))
                .transformResult()
                .doOnNext { handleQrCodeInfo(it) }
                .execute { copy(qrCodeSetupRequest = it) }
        }
    }

    /**
     * 开启时每 2 秒查询一次二维码状态
     */
    fun setQrCodePolling(enable: Boolean) {
        // Calling with false only stops polling, and calling with true restarts it from a fresh
        // timer.
        logger.info("setupQrCodeCheck enter-> enable = " + enable + "   /" + qrQueryDisposable)
        qrQueryDisposable?.dispose()
        qrQueryDisposable = null
        if (!enable) {
            return
        }
        // The first tick fires at once (delay 0) on the IO scheduler. Each tick starts its own
        // request without waiting for the previous one to finish.
        Observable.interval(0L, 2L, TimeUnit.SECONDS, Schedulers.io())
            .doOnSubscribe { qrQueryDisposable = it }
            .doOnNext { pollQrCodeStatus() }
            .subscribe(LogObserver(logger, ""))
    }

    /**
     * Skips the tick when the last check marked the QR state terminal, or when there is no domain
     * or no QR bundle yet.
     */
    fun pollQrCodeStatus() {
        withState { state ->
            val domain = state.holder?.domain
            val qrCodeBundle = state.holder?.qrCodeBundle
            val identifier = qrCodeBundle?.checkInfo?.identifier
            logger.info("queryQRCode enter-> " + domain + "/" + identifier + "/" + qrCodeBundle)
            if (qrCodeBundle?.stopQuery == true) {
                logger.info("ignore because stopQuery")
                return@withState
            }
            if (!domain.isNullOrEmpty() && qrCodeBundle != null) {
                // Sends the bundle's code and the identifier from the previous check, which is
                // null before the first check returns.
                ApiWrapper.ApiWrapperHolder.doOnIO(
                    loginRepository.checkQrCode(QCodeCheckParams(qrCodeBundle.code, identifier), domain)
                )
                    .transformResult()
                    .doOnSubscribe { logger.debug("queryQRCode doOnSubscribe") }
                    .doFinally { logger.debug("queryQRCode doFinally") }
                    .doOnNext { handleQrCheckResult(state, domain, it) }
                    .execute { copy(qrCodeQueryRequest = it) }
                return@withState
            }
            logger.info("ignore because qr bundle is null")
        }
    }

    /**
     * A response without a code throws, so generateQrCode's request fails. The QR image is 182 dp
     * on tablets and 145 dp otherwise, converted to pixels before encoding.
     */
    private fun handleQrCodeInfo(result: JsonResult<QCodeInfoBean>) {
        val code = result.data?.code ?: throw Exception("qr code error")
        val content = "uum://qrcode/desktop/login?code=" + code + "&platform=UniFi Talk phone"
        val size = AppUtils.dpToPx(
            context,
            if (ScreenUtils.isTablet(context)) 182.0f else 145.0f
        )
        val bitmap = QrCodeEncoder.encode(content, size)
        val bundle = QrCodeBundle(code, bitmap!!)
        // If no holder exists, the new bundle is not kept.
        setState { copy(holder = holder?.copy(qrCodeBundle = bundle)) }
    }

    /**
     * A non-success response throws, so qrCodeQueryRequest records a failure.
     */
    private fun handleQrCheckResult(state: LoginState, requestDomain: String, result: JsonResult<QCodeCheckInfoBean>) {
        if (!result.isSuccess()) {
            throw Exception()
        }
        val status = result.data?.status
        logger.debug("status->" + status)
        logger.debug("identifier->" + result.data?.identifier)
        setState {
            val checkInfo = result.data
            // Keeps the previously known user when this check returns none.
            val user = checkInfo?.user ?: holder?.user
            // Once isTerminalQrState reports true, pollQrCodeStatus stops sending requests, though
            // the timer keeps ticking.
            val stopQuery = LoginWebCallbacks.isTerminalQrState(checkInfo?.status)
            val bundle = holder?.qrCodeBundle?.copy(stopQuery = stopQuery, checkInfo = result.data)
            // A company in the response is saved under the requested domain. Otherwise the company
            // from the snapshot taken when the poll began is kept.
            val qrCompany = checkInfo?.company?.also {
                appMMKVPreference.saveCompanyName(requestDomain, it.name)
            } ?: state.company
            copy(holder = holder?.copy(qrCodeBundle = bundle, user = user), company = qrCompany)
        }
        // On confirmation the returned qrtoken becomes the password of a QR login.
        if (status == "E_U_UD_QRCODE_CONFIRMED") {
            login(null, result.data?.qrtoken, true)
        }
    }

    /**
     * A failed result or missing data goes to showApiError. Otherwise the user's status picks the
     * next step.
     */
    fun handleLoginResult(ac: SupportActivity, domain: String, email: String, result: JsonResult<UserInfo>) {
        val userInfo = result.data
        if (!result.isSuccess() || userInfo == null) {
            showApiError(ac, result)
            return
        }
        // When both device ids are present, the profile's is set last and wins.
        val deviceId = userInfo.policy?.policyInfo?.remoteDeviceId
        val profileDeviceId = userInfo.profile?.remoteDeviceId
        if (!deviceId.isNullOrEmpty()) {
            accountManager.setRemoteDeviceId(deviceId)
        }
        if (!profileDeviceId.isNullOrEmpty()) {
            accountManager.setRemoteDeviceId(profileDeviceId)
        }
        when (userInfo.status) {
            "DENY" -> {
                AlertDialog.Builder(ac)
                    .setTitle(R.string.login_statue_deny_title)
                    .setMessage(R.string.login_statue_deny_desc)
                    .setPositiveButton(R.string.uum_ok, null)
                    .show()
            }
            "SUCCESS" -> {
                accountManager.onLogin(userInfo.profile, userInfo.token, userInfo.tokenExpires)
                // Newly created profiles land on the profile editor after the main screen.
                if (userInfo.profile?.newlyCreated == true) {
                    navigateToProfileEdit(ac)
                } else {
                    completeLogin(ac)
                }
            }
            "MFA_REQUIRED", "MFA_ENROLL" -> {
                // Without a stateToken, nothing happens. With one, the portal's MFA page opens in
                // a BrowserFragment.
                val location = userInfo.stateToken ?: return
                openWebUrl(ac, apiHelper.getPortalUrl() + "/login?token=" + location + "&mfa=2")
            }
            "PASSWORD_EXPIRED" -> {
                // The portal page opens only if the user taps continue and a stateToken exists.
                AlertDialog.Builder(ac)
                    .setTitle(R.string.login_pass_expired_title)
                    .setMessage(R.string.login_password_expired_dialog_content)
                    .setNegativeButton(R.string.uum_cancel, null)
                    .setPositiveButton(R.string.uum_continue) { _, _ ->
                        val location = userInfo.stateToken ?: return@setPositiveButton
                        openWebUrl(ac, apiHelper.getPortalUrl() + "/login?token=" + location + "&cname=" + domain + "&mfa=2")
                    }.show()
            }
            "PASSWORD_WARN" -> {
                // Opens the portal directly, without a dialog.
                val location = userInfo.stateToken ?: return
                openWebUrl(ac, apiHelper.getPortalUrl() + "/login?token=" + location + "&cname=" + domain + "&mfa=2")
            }
            "LOCATION_REQUIRED" -> {
                // Saves the account with the flag false and opens the portal with the session
                // token instead of a stateToken.
                accountManager.saveAccount(userInfo.profile, userInfo.token, userInfo.tokenExpires, false)
                openWebUrl(ac, apiHelper.getPortalUrl() + "/login?token=" + userInfo.token + "&location_required=true")
            }
            "EMAIL_VERIFY_REQUIRED" -> {
                AlertDialog.Builder(ac)
                    .setTitle(R.string.login_email_verify_dialog_title)
                    .setMessage(R.string.login_email_verify_dialog_content)
                    .setNegativeButton(R.string.uum_cancel, null)
                    .setPositiveButton(R.string.uum_continue) { _, _ ->
                        val location = userInfo.stateToken ?: return@setPositiveButton
                        openWebUrl(ac, apiHelper.getPortalUrl() + "/login?token=" + location + "&cname=" + domain + "&mfa=2")
                    }.show()
            }
            "LOCKED_OUT" -> {
                // With unlock allowed, the dialog shows the server's error or the default text.
                // Otherwise only a toast is shown.
                if (userInfo.allowUnlock == true) {
                    val errorMessage = if (!userInfo.error.isNullOrEmpty()) {
                        userInfo.error
                    } else {
                        ac.getString(R.string.login_locked_out_dialog_content)
                    }
                    AlertDialog.Builder(ac)
                        .setTitle(R.string.login_locked_out_dialog_title)
                        .setMessage(errorMessage)
                        .setNegativeButton(R.string.uum_cancel, null)
                        .setPositiveButton(R.string.login_unlock_account) { _, _ ->
                            val payload = "workspace=" + domain + "&email=" + email + "&st=un" + "&endpoint=" + apiHelper.getEndpoint()
                            val baseUrl = apiHelper.getPortalUrl() + "/account-unlock?"
                            // NO_WRAP keeps the output on one line, with no line breaks or trailing
                            // newline in the URL.
                            val encoded = Base64.encodeToString(payload.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
                            openWebUrl(ac, baseUrl + encoded)
                        }.show()
                } else {
                    appToast.show(
                        if (!userInfo.error.isNullOrEmpty()) userInfo.error else ac.getString(R.string.login_lock_tip)
                    )
                }
            }
            else -> {
                // Every unlisted status, including unknown ones, is treated as signed in. The
                // first company's name is saved for this domain before the session is registered.
                userInfo.profile?.companies?.firstOrNull()?.let {
                    appMMKVPreference.saveCompanyName(domain, it.name)
                }
                accountManager.onLogin(userInfo.profile, userInfo.token, userInfo.tokenExpires)
                completeLogin(ac)
            }
        }
    }

    /**
     * 清除当前 holder
     */
    fun resetState() {
        // Drops the domain info and QR bundle; afterwards pollQrCodeStatus skips its ticks until a
        // holder exists again.
        setState { copy(holder = null) }
    }
}
