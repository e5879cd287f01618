package com.ui.android.ui.main

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.injection.AppComponentProvider
import app.preference.UserBuildStore
import backend.BackendServer
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.privovio.base.func.webview.MfaPopFragment
import com.privovio.data.models.account.UserInfo
import com.ui.uid.webview.UniFiWebView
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
import java.util.concurrent.TimeUnit

/** The dashboard of a signed-in user, opened by the main route, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    companion object {
        // One backend for the class: the app's services are process-wide and keep the address they first got.
        private val server = BackendServer().start(0)

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    private lateinit var app: Application
    private val clock = TestScheduler()

    @Before
    fun setUp() {
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        app = RuntimeEnvironment.getApplication()
        val component = AppComponentProvider.get(app)
        component.networkComponent.setCustomApiDomain(server.url())
        val body = """{"username":"admin@demo.example","password":"demo-password","second_domain":"demo"}"""
        val response = OkHttpClient().newCall(Request.Builder().url(server.url() + "/core-workspace/api/v1/public/auth/login")
            .post(body.toRequestBody("application/json".toMediaType())).build()).execute()
        val user = Gson().fromJson(Gson().fromJson(response.body!!.string(), JsonObject::class.java).getAsJsonObject("data"), UserInfo::class.java)
        component.localStore.onLogin(user.profile, user.token, user.tokenExpires)
        // The chosen site outlives a test; each test starts at the user's own site.
        component.settingsComponent.setCheckedBuilding("building-hq", "Headquarters", "UTC", "US")
        UserBuildStore(app).saveBuild(user.profile!!.id, "building-hq")
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
    }

    private fun waitUntil(condition: () -> Boolean) {
        repeat(1500) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(10)
        }
        assertTrue("timed out", condition())
    }

    private fun open(): ActivityController<MainActivity> {
        ActivityRouter.build("/main").navigate(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shown(activity: MainActivity) = texts(activity.findViewById<RecyclerView>(R.id.recyclerView))

    private fun row(activity: MainActivity, name: String): View {
        fun find(view: View): View? = if (view.id == R.id.flState && texts(view.parent as View).contains(name)) view
            else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(activity.findViewById(R.id.recyclerView))!!.parent as View
    }

    @Test
    fun doorsOfTheCurrentSiteAreListed() {
        val activity = open().get()
        waitUntil { shown(activity).contains("Front Door") }
        assertTrue(shown(activity).contains("Garage Gate"))
        assertTrue(!shown(activity).contains("Lab Door"))
    }

    @Test
    fun unlockingADoorShowsItUnlockedOnTheNextLoad() {
        val activity = open().get()
        waitUntil { shown(activity).contains("Front Door") }
        row(activity, "Front Door").findViewById<View>(R.id.ivState).performClick()
        waitUntil { shown(activity).contains(app.getString(R.string.uum_unlocking)) || clock.let { it.advanceTimeBy(500, TimeUnit.MILLISECONDS); false } }
        clock.advanceTimeBy(2, TimeUnit.SECONDS)
        waitUntil { clock.advanceTimeBy(100, TimeUnit.MILLISECONDS).let { shown(activity).contains(app.getString(R.string.uum_unlocked)) } }
    }

    @Test
    fun emergencyLockdownPassesTheStepUpMfaAndShowsTheLockdownTip() {
        val activity = open().get()
        waitUntil { shown(activity).contains("Front Door") }
        activity.findViewById<RecyclerView>(R.id.recyclerView).findViewById<View>(R.id.tvEmer).performClick()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.listView.performItemClick(dialog.listView, 1, 1)
        waitUntil { activity.supportFragmentManager.findFragmentByTag("MfaPopFragment") != null }
        val mfa = activity.supportFragmentManager.findFragmentByTag("MfaPopFragment") as MfaPopFragment
        val policy = MfaPopFragment::class.java.getDeclaredField("policyJson").apply { isAccessible = true }.get(mfa) as String
        val webView = mfa.requireView().findViewById<UniFiWebView>(R.id.webView)
        val bridge = shadowOf(webView).getJavascriptInterface("WvBridge")
        bridge.javaClass.getMethod("send", String::class.java, String::class.java, String::class.java).apply { isAccessible = true }
            .invoke(bridge, "mfaVerifyResult", JSONObject().put("stateToken", JSONObject(policy).getString("state_token")).toString(), null)
        waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.access_emergency_lockdown_mode_tip) }
        waitUntil { shown(activity).any { it.contains(app.getString(R.string.access_lockdown)) } }
    }

    @Test
    fun switchingTheSiteShowsItsDoors() {
        val activity = open().get()
        waitUntil { shown(activity).contains("Front Door") }
        activity.findViewById<View>(R.id.layoutBuilding).performClick()
        ShadowLooper.idleMainLooper()
        val popup = shadowOf(app).latestPopupWindow.contentView
        val lab = popup.findViewById<RecyclerView>(R.id.rvBuilding).let { rv ->
            (0 until rv.childCount).map { rv.getChildAt(it) }.first { texts(it).contains("Lab") }
        }
        lab.performClick()
        waitUntil { shown(activity).contains("Lab Door") }
        assertTrue(!shown(activity).contains("Front Door"))
    }

    @Test
    fun newerBuildShowsTheUpdateBannerThatInstallsIt() {
        val activity = open().get()
        waitUntil { shown(activity).contains("Front Door") }
        clock.advanceTimeBy(30, TimeUnit.SECONDS)
        val tip = app.getString(R.string.uum_app_update_tip, "0.90.3")
        waitUntil { shown(activity).contains(tip) }
        activity.findViewById<RecyclerView>(R.id.recyclerView).findViewById<View>(R.id.btnUpdate).performClick()
        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
    }
}
