/*
 * Drives LoginActivity through its workspace, QR code, password and web portal steps against a
 * local BackendServer created in setUp. The app component outlives each test, so setUp points its
 * network layer at the server and signs out any earlier account, and tearDown signs out again
 * before stopping the server. Tests chain openLoginAtWorkspace, toPasswordPage and signIn in that
 * order, with a waitUntil after each UI step; waitUntil pumps the main looper while it polls. post
 * and bridgeSend act from outside the app, as a second signed-in client or the portal page would.
 */
package login

import android.app.Application
import android.widget.EditText
import app.injection.AppComponentProvider
import app.login.ui.BrowserFragment
import app.login.ui.LoginFragment2
import app.login.ui.QRCodeLoginFragment
import backend.BackendServer
import com.privovio.login.ui.LoginActivity
import com.ui.uid.webview.UniFiWebView
import android.net.Uri
import com.airbnb.mvrx.withState
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import res.R
import router.ActivityRouter
import java.net.HttpURLConnection
import java.net.URL

/**
 * Sign-in from the start of a signed-out app, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {

    private lateinit var server: BackendServer
    private lateinit var app: Application

    @Before
    fun setUp() {
        server = BackendServer().start(0)
        app = RuntimeEnvironment.getApplication()
        // This must run before any screen opens, so that the login flow's requests reach this
        // server.
        AppComponentProvider.get(app).networkComponent.setCustomApiDomain(server.url())
        // The component lives for the whole test run: start signed out, whatever ran before.
        AppComponentProvider.get(app).localStore.let { if (it.hasLogin()) it.logout() }
    }

    /** The app component lives as long as the process, so each test signs out the account it signed in. */
    @After
    fun tearDown() {
        val accountManager = AppComponentProvider.get(app).localStore
        if (accountManager.hasLogin()) accountManager.logout()
        server.stop()
    }

    /**
     * Polls up to 500 times, about 10 ms apart, idling the main looper before each check so that
     * posted UI work runs. After roughly five seconds the final assert fails with "timed out".
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(500) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(10)
        }
        assertTrue("timed out", condition())
    }

    /** The main route of a signed-out user opens the login screen; the workspace step follows. */
    private fun openLoginAtWorkspace(domain: String): ActivityController<LoginActivity> {
        // Navigating to /main while signed out produces a LoginActivity intent, which the test
        // builds into a live controller.
        ActivityRouter.build("/main").navigate(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, intent.component?.className)
        val controller = Robolectric.buildActivity(LoginActivity::class.java, intent).setup()
        val activity = controller.get()
        // Runs the main-looper tasks queued during setup before the form is touched.
        ShadowLooper.idleMainLooper()
        activity.findViewById<EditText>(R.id.etDomain).setText(domain)
        activity.findViewById<android.view.View>(R.id.btContinue).performClick()
        // The method returns the controller, not just the activity, so that a test can recreate
        // it.
        return controller
    }

    private fun toPasswordPage(activity: LoginActivity) {
        // The workspace step lands on the QR code page first, and the account link then switches
        // to the password page.
        waitUntil { activity.topFragment is QRCodeLoginFragment }
        activity.findViewById<android.view.View>(R.id.tvAccount).performClick()
        waitUntil { activity.topFragment is LoginFragment2 }
    }

    /**
     * Only fills in the form and submits it; the caller waits for whatever outcome it expects.
     */
    private fun signIn(activity: LoginActivity, email: String, password: String) {
        activity.findViewById<EditText>(R.id.etMail).setText(email)
        activity.findViewById<EditText>(R.id.etPassword).setText(password)
        activity.findViewById<android.view.View>(R.id.btLogin).performClick()
    }

    @Test
    fun workspaceStoresEndpointsAndShowsTheQrCode() {
        val activity = openLoginAtWorkspace("demo").get()
        waitUntil { activity.topFragment is QRCodeLoginFragment }
        val preferences = AppComponentProvider.get(app).networkComponent
        assertEquals("demo", preferences.lastLoginDomain)
        // Confirms that the workspace step stored both the typed domain and the custom API domain
        // set in setUp.
        assertEquals(server.url(), preferences.customApiDomain)
    }

    @Test
    fun passwordPageSurvivesRecreation() {
        val controller = openLoginAtWorkspace("demo")
        toPasswordPage(controller.get())
        // After recreate, controller.get() returns the new activity instance, which must come back
        // on the password page instead of restarting at the workspace step.
        controller.recreate()
        waitUntil { controller.get().topFragment is LoginFragment2 }
    }

    @Test
    fun passwordSignInReachesMain() {
        val activity = openLoginAtWorkspace("demo").get()
        toPasswordPage(activity)
        signIn(activity, "admin@demo.example", "demo-password")
        val accountManager = AppComponentProvider.get(app).localStore
        waitUntil { accountManager.hasLogin() }
        val main = shadowOf(activity).nextStartedActivity
        assertEquals("com.ui.android.ui.main.MainActivity", main.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun passwordChecksRefuseBadInput() {
        val activity = openLoginAtWorkspace("demo").get()
        toPasswordPage(activity)
        signIn(activity, "not-an-email", "demo-password")
        // Each bad input is rejected with its own toast message. Waiting for the two messages in
        // turn shows that both checks fired, and no login is stored.
        waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.uum_invalid_email) }
        signIn(activity, "admin@demo.example", "")
        waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.uum_password_empty) }
        assertFalse(AppComponentProvider.get(app).localStore.hasLogin())
    }

    /** A JSON call to the backend stand-in, as another app or the portal page makes it; returns `data`. */
    private fun post(path: String, body: String, token: String? = null): JSONObject {
        // The response's data object is returned, or an empty object if it is absent. For an error
        // status, reading inputStream throws instead.
        val connection = URL(server.url() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        token?.let { connection.setRequestProperty("authorization", "Bearer $it") }
        connection.outputStream.use { it.write(body.toByteArray()) }
        return JSONObject(connection.inputStream.bufferedReader().readText()).optJSONObject("data") ?: JSONObject()
    }

    private fun bridgeSend(webView: UniFiWebView, name: String, json: String) {
        // Calls the send method of the JavaScript interface registered as WvBridge through
        // reflection, as page script would, passing null as the third argument. The looper is then
        // idled so the callback's UI work runs.
        val bridge = shadowOf(webView).getJavascriptInterface("WvBridge")
        bridge.javaClass.getMethod("send", String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }
            .invoke(bridge, name, json, null)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun qrCodeConfirmedOnAnotherAppSignsIn() {
        val activity = openLoginAtWorkspace("demo").get()
        waitUntil { activity.topFragment is QRCodeLoginFragment }
        // The QR code arrives in the login view model's state some time later, so the test waits
        // for its bundle before reading the code.
        waitUntil { withState(activity.loginViewModel) { it.holder?.qrCodeBundle } != null }
        val code = withState(activity.loginViewModel) { it.holder!!.qrCodeBundle!!.code }
        // The signed-in app of another user scans the code and confirms it.
        val token = post("/core-workspace/api/v1/public/auth/login", """{"username":"guard@demo.example","password":"guard-password"}""")
            .getString("token")
        // A second account signs in directly and confirms the code with its bearer token. The
        // waiting app must then sign in as that account, which is checked by its email.
        post("/core-workspace/api/v1/user/qrcode/confirm", """{"code":"$code"}""", token)
        val accountManager = AppComponentProvider.get(app).localStore
        waitUntil { accountManager.hasLogin() }
        assertEquals("guard@demo.example", accountManager.email)
    }

    @Test
    fun mfaIsFinishedOnThePortalPage() {
        val activity = openLoginAtWorkspace("demo").get()
        toPasswordPage(activity)
        signIn(activity, "mfa@demo.example", "mfa-password")
        // Password sign-in for the MFA account hands over to BrowserFragment, whose web view loads
        // a portal URL carrying a token query parameter.
        waitUntil { activity.topFragment is BrowserFragment }
        val webView = activity.findViewById<UniFiWebView>(R.id.webView)
        val stateToken = Uri.parse(shadowOf(webView).lastLoadedUrl).getQueryParameter("token")
        // What the portal page does once the user has typed the code.
        val session = post("/core-workspace/api/v1/public/auth/mfa/verify", """{"state_token":"$stateToken","code":"123456"}""")
        // The verified session JSON comes back through the loginSuccessByWeb bridge message, which
        // must finish sign-in and start MainActivity.
        bridgeSend(webView, "loginSuccessByWeb", session.toString())
        val accountManager = AppComponentProvider.get(app).localStore
        waitUntil { accountManager.hasLogin() }
        assertEquals("com.ui.android.ui.main.MainActivity", shadowOf(activity).nextStartedActivity.component?.className)
    }
}
