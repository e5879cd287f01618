/*
 * Runs the card registration screen end to end against a local backend. The test signs in, makes
 * NFC available in the shadow environment, opens the screen through its route and expects the card
 * library to refuse its licence key. It then holds a mock third-party tag once the screen is
 * ready, assigns the card to a worker through the fragment's result handler, taps the action and
 * waits for the screen to finish. A second visit with the same card must fail with
 * E_C_NFC_ALREADY_REGISTERED, show a toast and leave one card in the backend's list. The helpers
 * poll with sleeps and main-looper idles so that work done on other threads can post back.
 */
package com.privovio.identification.ui.read

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import com.privovio.data.models.nfc.AssignNfcCardArgs
import backend.BackendServer
import backend.signIn
import reader.CardReaderCallback
import android.nfc.Tag
import android.os.Bundle
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import app.preference.AccountPreferencesFactory
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Mavericks
import com.privovio.basebusiness.retrofit.RetrofitResponseException
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.robolectric.android.controller.ActivityController
import com.alvavia.da.nfcv2.UACardManager
import com.ralvelor.nfclib.exceptions.NxpNfcLibException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNfcAdapter
import router.ActivityRouter as Router

@RunWith(RobolectricTestRunner::class)
class TalkReadCardActivityTest {
    /**
     * Each test instance starts its own server on a free port, and stop runs after each test.
     */
    private val server = BackendServer().start(0)

    @After
    fun stop() = server.stop()

    @Test
    fun addCardRegistersAThirdPartyCardBehindTheLicenceRefusalDoneSendsItsAssigneeAndTheCardIsNotRegisteredTwice() {
        val app = RuntimeEnvironment.getApplication()
        Mavericks.initialize(app)
        server.signIn(app)
        // Both the adapter shadow and the package feature report NFC, so the screen sees the
        // device as NFC capable.
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        // Any media the screen plays reports a 500 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
        val errors = mutableListOf<Throwable>()
        // Collects library exceptions; the licence refusal is read from this list after the screen
        // opens.
        UACardManager.getInstance().setLogCallback(object : UACardManager.LogCallback {
            override fun log(message: String) {}
            override fun log(message: String, e: Throwable) { errors += e }
        })

        // The dashboard's "add card" menu item navigates to this route.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val controller = openRegisterScreen(host)
        val screen = controller.get()

        // single() fails if opening the screen produced no error or more than one.
        val refusal = errors.single()
        assertTrue(refusal is NxpNfcLibException)
        assertTrue(refusal.message!!.startsWith("Licence key refused"))

        // A card held to the phone once the token has come: not a UA card, so it registers by its UID.
        val list = holdCard(screen)
        // Waiting for the action to become enabled gives the read and registration time to finish
        // before the state is checked.
        waitFor { screen.binding.tvAction.isEnabled }
        assertEquals("04112233", list.controller.state!!.nfcCards.single().note)

        // The assign screen gives the card to a worker; Done sends that and closes the screen.
        list.onActivityResult(1, Activity.RESULT_OK, Intent().putExtra("EXTRA_DATA", AssignNfcCardArgs("04112233", "worker-1")))
        waitFor { list.controller.state!!.nfcCards.single().curCardUserId == "worker-1" }
        screen.binding.tvAction.performClick()
        waitFor { screen.isFinishing }
        // Tears down the first screen, so the next visit builds a fresh screen and fragment.
        controller.pause().stop().destroy()

        // The same card held on the next visit of the screen is refused, and the backend lists it once.
        val again = holdCard(openRegisterScreen(host).get())
        // The request state ends as Fail, and its error carries the backend's error code.
        waitFor { again.controller.state!!.registerRequest is Fail }
        assertEquals("E_C_NFC_ALREADY_REGISTERED",
            ((again.controller.state!!.registerRequest as Fail).error as RetrofitResponseException).code)
        waitFor { ShadowToast.getTextOfLatestToast() == "the card is already registered" }
        // Queries the backend directly with the signed-in token to count the registered cards.
        val token = AccountPreferencesFactory.newInstance(app).userToken
        val cards = OkHttpClient().newCall(Request.Builder().url(server.url() + "/door-access/api/v1/nfc/info/nfc_list")
            .header("authorization", "Bearer $token").build()).execute().body!!.string()
        assertEquals(1, JSONObject(cards).getJSONArray("data").length())
        val card = JSONObject(cards).getJSONArray("data").getJSONObject(0)
        assertEquals("04112233", card.getString("nfc_id"))
        assertEquals(0, card.getInt("type")) // a third-party card
    }

    /**
     * Routes from the host activity, checks that the route resolves to this screen, and builds the
     * screen from the recorded intent.
     */
    private fun openRegisterScreen(host: Activity): ActivityController<TalkReadCardActivity> {
        Router.build("/talk/read").navigate(host)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(TalkReadCardActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(TalkReadCardActivity::class.java, intent).setup()
    }

    /** Holds a third-party card (UID 04112233) to the phone once the screen has its card token. */
    private fun holdCard(screen: TalkReadCardActivity): TalkReadCardFragment {
        // single() requires the screen to hold exactly one fragment.
        val list = screen.supportFragmentManager.fragments.single() as TalkReadCardFragment
        // The tag is delivered only after writeNfcKey2KmsService becomes true in the fragment's
        // state.
        waitFor { list.controller.state?.writeNfcKey2KmsService == true }
        val tag = ReflectionHelpers.callStaticMethod<Tag>(Tag::class.java, "createMockTag",
            ClassParameter(ByteArray::class.java, byteArrayOf(0x04, 0x11, 0x22, 0x33)),
            ClassParameter(IntArray::class.java, intArrayOf(1)),
            ClassParameter(Array<Bundle>::class.java, arrayOf(Bundle())),
            ClassParameter(Long::class.javaPrimitiveType, 0L))
        // A new CardReaderCallback is used rather than one held by the screen. The tag therefore
        // reaches the screen through state the callback finds outside this instance.
        CardReaderCallback().onTagDiscovered(tag)
        return list
    }

    /**
     * Checks the condition up to 500 times with 10 ms sleeps and main-looper idles, about 5
     * seconds. It then asserts the condition once more, so a timeout fails the test.
     */
    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 500) {
            if (condition()) return
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        assertTrue(condition())
    }
}
