package com.ui.android.ui.main

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.device.DeviceTypes
import app.injection.AppComponentProvider
import app.login.ui.LoginFragment2
import app.login.ui.QRCodeLoginFragment
import app.preference.UserBuildStore
import backend.BackendServer
import backend.publishBuild
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.privovio.base.func.webview.MfaPopFragment
import com.privovio.data.models.access.LocationPinWithDevice
import com.privovio.data.models.account.UserInfo
import com.privovio.identification.ui.read.TalkReadCardActivity
import com.privovio.login.ui.LoginActivity
import com.ui.uid.webview.UniFiWebView
import firmware.UpdateDownloader
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import res.R
import router.ActivityRouter
import java.text.MessageFormat
import java.util.concurrent.TimeUnit

/** The dashboard of a signed-in user, opened by the main route, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    companion object {
        // One backend for the class: the app's component and its services live as long as the process and keep its address.
        private val server = BackendServer().start(0)

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    private lateinit var app: Application
    private val component get() = AppComponentProvider.get(app)
    private val clock = TestScheduler()
    private lateinit var token: String

    @Before
    fun setUp() {
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        app = RuntimeEnvironment.getApplication()
        component.networkComponent.setCustomApiDomain(server.url())
        // A workspace looked up by an earlier test class left its cell host: the default one is this backend.
        component.networkComponent.setCellBasedUrl("https://default")
        component.networkComponent.firmwareHost = server.url()
        val body = """{"username":"admin@demo.example","password":"demo-password","second_domain":"demo"}"""
        val response = OkHttpClient().newCall(Request.Builder().url(server.url() + "/core-workspace/api/v1/public/auth/login")
            .post(body.toRequestBody("application/json".toMediaType())).build()).execute()
        val user = Gson().fromJson(Gson().fromJson(response.body!!.string(), JsonObject::class.java).getAsJsonObject("data"), UserInfo::class.java)
        component.localStore.onLogin(user.profile, user.token, user.tokenExpires)
        token = user.token
        // The chosen site outlives a test (the component keeps the first test's preferences); each test starts at the user's own site.
        component.settingsComponent.setCheckedBuilding("building-hq", "Headquarters", "UTC", "US")
        UserBuildStore(component.context).saveBuild(user.profile!!.id, "building-hq")
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        // FileProvider keeps the roots of the first app's folders per process; the installer used them here.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    private fun waitUntil(condition: () -> Boolean) {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        assertTrue("timed out", condition())
    }

    private fun open(): MainActivity = start().get()

    private fun start(): ActivityController<MainActivity> {
        ActivityRouter.build("/main").navigate(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { controller ->
            waitUntil { shown(controller.get()).contains("Front Door") }
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun list(activity: MainActivity) = activity.findViewById<RecyclerView>(R.id.recyclerView)

    private fun shown(activity: MainActivity) = texts(list(activity))

    private fun row(activity: MainActivity, name: String): View {
        fun find(view: View): View? = if (view.id == R.id.flState && texts(view.parent as View).contains(name)) view
            else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(list(activity))!!.parent as View
    }

    /**
     * Answers the step-up MFA page: the code goes to the backend with the state token the page was given (as the page
     * sends it), then the page hands that token back, verified by a right code or not.
     */
    private fun answerStepUpMfa(activity: MainActivity, code: String) {
        waitUntil { activity.supportFragmentManager.findFragmentByTag("MfaPopFragment") != null }
        val mfa = activity.supportFragmentManager.findFragmentByTag("MfaPopFragment") as MfaPopFragment
        val policy = MfaPopFragment::class.java.getDeclaredField("policyJson").apply { isAccessible = true }.get(mfa) as String
        val stateToken = JSONObject(policy).getString("state_token")
        OkHttpClient().newCall(Request.Builder().url(server.url() + "/core-workspace/api/v1/public/auth/mfa/verify")
            .post("""{"state_token":"$stateToken","code":"$code"}""".toRequestBody("application/json".toMediaType())).build()).execute().close()
        val bridge = shadowOf(mfa.requireView().findViewById<UniFiWebView>(R.id.webView)).getJavascriptInterface("WvBridge")
        bridge.javaClass.getMethod("send", String::class.java, String::class.java, String::class.java).apply { isAccessible = true }
            .invoke(bridge, "mfaVerifyResult", JSONObject().put("stateToken", stateToken).toString(), null)
    }

    @Test
    fun doorsOfTheCurrentSiteAreListedAndReloaded() {
        val activity = open()
        assertTrue(shown(activity).contains("Garage Gate"))
        assertFalse(shown(activity).contains("Lab Door"))
        // Another client unlocks the front door; the reload every 10 s while resumed shows it.
        OkHttpClient().newCall(Request.Builder().url(server.url() + "/door-access/api/v1/location/door/relay_unlock")
            .header("Authorization", "Bearer $token").post("""{"location_id":"door-front"}""".toRequestBody("application/json".toMediaType()))
            .build()).execute().close()
        clock.advanceTimeBy(10, TimeUnit.SECONDS)
        waitUntil { texts(row(activity, "Front Door")).contains(app.getString(R.string.uum_unlocked)) }
    }

    @Test
    fun unlockingADoorShowsItUnlockedOnTheNextLoad() {
        val activity = open()
        waitUntil { clock.advanceTimeBy(1, TimeUnit.SECONDS).let { texts(row(activity, "Front Door")).contains(app.getString(R.string.uum_locked)) } }
        row(activity, "Front Door").findViewById<View>(R.id.ivState).performClick()
        waitUntil { shown(activity).contains(app.getString(R.string.uum_unlocking)) }
        waitUntil { clock.advanceTimeBy(100, TimeUnit.MILLISECONDS).let { shown(activity).contains(app.getString(R.string.uum_unlocked)) } }
    }

    @Test
    fun emergencyLockdownPassesTheStepUpMfaAndIsTurnedOff() {
        val activity = open()
        fun chooseLockdown() {
            list(activity).findViewById<View>(R.id.tvEmer).performClick()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.listView.performItemClick(dialog.listView, 1, 1)
        }
        // A wrong code leaves the state token unverified: the backend refuses the change, and the app says it failed.
        chooseLockdown()
        answerStepUpMfa(activity, "000000")
        waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.access_emergency_activated_fail_tip) }

        chooseLockdown()
        answerStepUpMfa(activity, "123456")
        waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.access_emergency_lockdown_mode_tip) }
        waitUntil { texts(row(activity, "Front Door")).contains(app.getString(R.string.access_lockdown)) }
        assertTrue(shown(activity).contains(app.getString(R.string.access_emergency_lockdown)))

        list(activity).findViewById<View>(R.id.tvTurnOff).performClick()
        answerStepUpMfa(activity, "123456")
        waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.access_emergency_lockdown_mode_tip_deactivated) }
        waitUntil { !texts(row(activity, "Front Door")).contains(app.getString(R.string.access_lockdown)) }
    }

    @Test
    fun switchingTheSiteShowsItsDoors() {
        val activity = open()
        activity.findViewById<View>(R.id.layoutBuilding).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val popup = shadowOf(app).latestPopupWindow.contentView
        val lab = popup.findViewById<RecyclerView>(R.id.rvBuilding).let { rv ->
            (0 until rv.childCount).map { rv.getChildAt(it) }.first { texts(it).contains("Lab") }
        }
        lab.performClick()
        waitUntil { shown(activity).contains("Lab Door") }
        assertFalse(shown(activity).contains("Front Door"))
    }

    private val expiry get() = MessageFormat.format(app.getString(R.string.app_session_expires_tips_hour), 3)

    /** The dashboard with a token of three hours left: the session-expiry tip counts them (the list scrolled to it). */
    private fun openWithSessionTip(): MainActivity {
        component.localStore.onLogin(component.localStore.getProfile(false), token, System.currentTimeMillis() / 1000 + 3 * 3600 + 600)
        return open().also { activity ->
            waitUntil { clock.triggerActions().let { list(activity).scrollToPosition(0); shown(activity).contains(expiry) } }
        }
    }

    @Test
    fun pinnedDoorSessionTipAndAddCardMenu() {
        val activity = openWithSessionTip()

        // A door pinned (from its remote view) shows the pin.
        Thread { component.sessionComponent.insert(LocationPinWithDevice("door-garage", mutableListOf(), 1L)) }.apply { start(); join() }
        waitUntil { row(activity, "Garage Gate").findViewById<View>(R.id.ivPinned).isShown }
        Thread { component.sessionComponent.deleteByDoorId("door-garage") }.apply { start(); join() }

        // "Add card" is offered only with the NFC privilege and a verified KMS (neither here); its route opens the card reader.
        assertFalse(activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_add_card_action).isVisible)
        activity.onOptionsItemSelected(RoboMenuItem(R.id.menu_add_card_action))
        assertEquals(TalkReadCardActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun reauthenticateOnTheSessionTipSignsInAgainAndTheTipGoes() {
        val activity = openWithSessionTip()
        list(activity).findViewById<View>(R.id.tvReauthenticate).performClick()

        // The login pages: workspace, then the password of the account.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, intent?.component?.className)
        assertTrue(activity.isFinishing)
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        login.findViewById<EditText>(R.id.etDomain).setText("demo")
        login.findViewById<View>(R.id.btContinue).performClick()
        waitUntil { login.topFragment is QRCodeLoginFragment }
        login.findViewById<View>(R.id.tvAccount).performClick()
        waitUntil { login.topFragment is LoginFragment2 }
        login.findViewById<EditText>(R.id.etMail).setText("admin@demo.example")
        login.findViewById<EditText>(R.id.etPassword).setText("demo-password")
        login.findViewById<View>(R.id.btLogin).performClick()
        waitUntil { component.localStore.hasLogin() }

        // The renewed token has a week left: the dashboard it opens shows no tip.
        val again = Robolectric.buildActivity(MainActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        waitUntil { shown(again).contains("Front Door") }
        repeat(20) { clock.triggerActions(); shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        list(again).scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(shown(again).contains(expiry))
    }

    @Test
    fun gateDoorShowsItsLockStateAndUnlockButtonAfterAFirstSignIn() {
        // The device types are one map per process: the start of a first sign-in's process fetched none (nobody was signed in).
        DeviceTypes.setDeviceConfigs(emptyMap())
        val activity = open()
        waitUntil { texts(row(activity, "Garage Gate")).contains(app.getString(R.string.uum_locked)) }
        assertTrue(row(activity, "Garage Gate").findViewById<View>(R.id.flState).isShown)
    }

    @Test
    fun updateBannerOffersOnlyANewerBuildWithItsButtonsWord() {
        // The downloader is one per process and keeps the build an earlier test found.
        UpdateDownloader::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // The firmware record holds the installed build: no banner.
        server.publishBuild("v0.90.2", 1752)
        val controller = start()
        val activity = controller.get()
        repeat(100) { clock.advanceTimeBy(1, TimeUnit.SECONDS); shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertFalse(shown(activity).contains(app.getString(R.string.uum_app_update_tip, "0.90.2")))

        // A newer build, found on the next return to the dashboard: the banner offers it and hands the apk to the installer.
        server.publishBuild("v0.90.3", 1753)
        controller.pause().resume()
        val tip = app.getString(R.string.uum_app_update_tip, "0.90.3")
        waitUntil { clock.advanceTimeBy(1, TimeUnit.SECONDS).let { list(activity).scrollToPosition(0); shown(activity).contains(tip) } }
        val button = list(activity).findViewById<Button>(R.id.btnUpdate)
        assertEquals(app.getString(R.string.uum_update), button.text.toString())
        button.performClick()
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertTrue(started.any { it.action == Intent.ACTION_VIEW && it.type == "application/vnd.android.package-archive" })
    }
}
