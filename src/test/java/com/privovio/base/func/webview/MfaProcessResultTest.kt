/*
 * Exercises MfaProcessResult.processWithResult under Robolectric. When the status asks for MFA, it
 * shows an MfaPopFragment whose web view loads the given URL and calls the InitCallback. The
 * returned stream then emits the state token the page sends over the WvBridge JavaScript
 * interface, and completes. The tests also check that this still works after the activity is
 * recreated, that a success status emits TOKEN_PASS, and that a deny status fails the stream.
 */
package com.privovio.base.func.webview

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.ui.uid.webview.UniFiWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import res.R
import webbridge.InitCallback

@RunWith(RobolectricTestRunner::class)
class MfaProcessResultTest {

    /**
     * Invokes the bridge's send method by reflection, as the page would, with a null callback id.
     * It then idles the main looper so the dispatched message is handled before any assertion.
     */
    private fun bridgeSend(webView: UniFiWebView, name: String, json: String) {
        val bridge = shadowOf(webView).getJavascriptInterface("WvBridge")
        bridge.javaClass.getMethod("send", String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }
            .invoke(bridge, name, json, null)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun mfaRequiredShowsThePageAndEmitsItsStateToken() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val initialized = mutableListOf<String>()
        // The state token given here is not the one emitted. The emitted value comes from the
        // page's mfaVerifyResult message.
        val result = MfaProcessResult(null, "st-1", 0, MfaProcessResult.STATUS_MFA_REQUIRED)
        // test() subscribes at once and records emissions, so a token sent later is still
        // captured.
        val observer = result.processWithResult("https://portal.example/mfa", activity.supportFragmentManager,
            object : InitCallback {
                override fun initialize(owner: LifecycleOwner, webView: UniFiWebView, url: String) {
                    initialized += url
                }
            }).test()
        // Lets the fragment transaction that adds the dialog run, so the dialog can be found by
        // its tag.
        ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.findFragmentByTag("MfaPopFragment") as MfaPopFragment
        val webView = dialog.requireView().findViewById<UniFiWebView>(R.id.webView)
        assertEquals("https://portal.example/mfa", shadowOf(webView).lastLoadedUrl)
        assertEquals(listOf("https://portal.example/mfa"), initialized)

        bridgeSend(webView, "mfaVerifyResult", "{\"stateToken\":\"verified-1\"}")
        observer.assertValue("verified-1").assertComplete()
        // After the token arrives the dialog is dismissed. Depending on timing, it is either still
        // being removed or already detached.
        assertTrue(dialog.isRemoving || !dialog.isAdded)
    }

    @Test
    fun theMfaPageStillReportsItsTokenAfterTheScreenRotates() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        controller.get().setTheme(R.style.AppTheme)
        val observer = MfaProcessResult(null, "st-1", 0, MfaProcessResult.STATUS_MFA_REQUIRED)
            .processWithResult("https://portal.example/mfa", controller.get().supportFragmentManager,
                object : InitCallback {
                    override fun initialize(owner: LifecycleOwner, webView: UniFiWebView, url: String) {}
                }).test()
        ShadowLooper.idleMainLooper()
        // Recreation destroys the first activity and restores the dialog through the fragment
        // manager. The subscription must stay free of errors and still receive the token sent from
        // the restored dialog's web view.
        controller.recreate()
        ShadowLooper.idleMainLooper()
        observer.assertNoErrors()
        // Looked up again on the new activity, because recreation replaced the old fragment
        // instance.
        val dialog = controller.get().supportFragmentManager.findFragmentByTag("MfaPopFragment") as MfaPopFragment
        bridgeSend(dialog.requireView().findViewById(R.id.webView), "mfaVerifyResult", "{\"stateToken\":\"verified-2\"}")
        observer.assertValue("verified-2").assertComplete()
    }

    @Test
    fun otherStatusesDoNotAskForMfa() {
        // A success status emits the TOKEN_PASS constant; an empty URL is passed here.
        MfaProcessResult(null, null, 0, MfaProcessResult.STATUS_SUCCESS)
            .processWithResult("", Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().supportFragmentManager,
                object : InitCallback {
                    override fun initialize(owner: LifecycleOwner, webView: UniFiWebView, url: String) {}
                })
            .test().assertValue(MfaProcessResult.TOKEN_PASS)
        // A deny status makes the stream fail; the test checks only the Exception error type.
        MfaProcessResult(null, null, 0, MfaProcessResult.STATUS_DENY)
            .processWithResult("", Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().supportFragmentManager,
                object : InitCallback {
                    override fun initialize(owner: LifecycleOwner, webView: UniFiWebView, url: String) {}
                })
            .test().assertError(Exception::class.java)
    }
}
