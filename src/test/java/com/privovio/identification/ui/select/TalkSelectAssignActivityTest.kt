package com.privovio.identification.ui.select

import account.AccountManager
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.preference.AccountPreferencesFactory
import app.preference.AppPreferencesFactory
import backend.BackendServer
import com.airbnb.mvrx.Mavericks
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.privovio.data.models.account.UserInfo
import com.privovio.data.models.nfc.AssignNfcCardArgs
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import res.R

@RunWith(RobolectricTestRunner::class)
class TalkSelectAssignActivityTest {
    private val server = BackendServer().start(0)
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.stop()

    private fun signIn() {
        val appPreferences = AppPreferencesFactory.newInstance(context).apply { customApiDomain = server.url() }
        val body = """{"username":"admin@demo.example","password":"demo-password","second_domain":"demo"}"""
        val response = OkHttpClient().newCall(Request.Builder().url(server.url() + "/core-workspace/api/v1/public/auth/login")
            .post(body.toRequestBody("application/json".toMediaType())).build()).execute()
        val user = Gson().fromJson(Gson().fromJson(response.body!!.string(), JsonObject::class.java).getAsJsonObject("data"), UserInfo::class.java)
        AccountManager(context, AccountPreferencesFactory.newInstance(context), appPreferences, Gson()).onLogin(user.profile, user.token, user.tokenExpires)
    }

    /** Opens the assign screen for a card, checks the first row of the given tab and taps Done. */
    private fun assign(tab: Int): AssignNfcCardArgs {
        val intent = Intent(context, TalkSelectAssignActivity::class.java)
            .putExtra("mavericks:arg", AssignNfcCardArgs("card-token", ""))
        val activity = Robolectric.buildActivity(TalkSelectAssignActivity::class.java, intent).setup().get()
        activity.binding.viewPager.currentItem = tab
        var row: RecyclerView.ViewHolder? = null
        repeat(300) {
            if (row == null) {
                Thread.sleep(10)
                ShadowLooper.idleMainLooper()
                val list = activity.supportFragmentManager.fragments[tab].requireView().findViewById<RecyclerView>(R.id.rvList)
                list.measure(0, 0); list.layout(0, 0, 1000, 2000)
                row = list.findViewHolderForAdapterPosition(0)?.takeIf { it.itemView.findViewById<TextView>(R.id.tvAssignName) != null }
            }
        }
        row!!.itemView.performClick()
        repeat(100) { if (!activity.binding.tvDone.isEnabled || activity.binding.tvDone.alpha < 1f) { Thread.sleep(10); ShadowLooper.idleMainLooper() } }
        activity.binding.tvDone.performClick()
        return shadowOf(activity).resultIntent.getParcelableExtra("EXTRA_DATA")!!
    }

    @Test
    fun assignsTheCardToAWorkerOrAVisitor() {
        Mavericks.initialize(context)
        signIn()

        val worker = assign(0)
        assertEquals("worker-1" to false, worker.assignId to worker.isVisitorType)
        assertEquals("card-token", worker.note)

        val visitor = assign(1)
        assertEquals("visitor-1" to true, visitor.assignId to visitor.isVisitorType)
    }
}
