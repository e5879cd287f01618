/*
 * Tests WebBrowserActivity opened through BrowserOpener.openUrl. The first test checks that the
 * page loads with a bearer header built from the stored account and that a base-url cookie for the
 * backend is set. It also checks that a DownloadVPN bridge message writes the profile to a .ovpn
 * file and shares it through a content URI. The second checks that getAuthInfo answers with the
 * token only while the web view is on the host it was opened for. The third checks that a popup
 * window survives activity recreation as a WebViewDialogFragment.
 */
package com.privovio.basebusiness.ui.browser

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.webkit.CookieManager
import android.webkit.WebView
import app.injection.AppComponentProvider
import com.ui.android.ui.BackendSession
import com.ui.uid.webview.UniFiWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import res.R
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WebBrowserActivityTest {

    @Test
    fun opensTheUrlWithAuthHeadersAndSharesTheVpnProfile() {
        val app = RuntimeEnvironment.getApplication()
        // Saves the user token that is later expected as the Bearer header.
        AppComponentProvider.get(app).localStore.saveAccount(null, "token-1", 0L, false)
        // The host is configured after the app's API client was built at start.
        val backend = BackendSession(app)
        BrowserOpener.openUrl(app, "https://portal.example/vpn")
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(WebBrowserActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<UniFiWebView>(R.id.webView)
        assertEquals("https://portal.example/vpn", shadowOf(webView).lastLoadedUrl)
        assertEquals("Bearer token-1", shadowOf(webView).lastAdditionalHttpHeaders["authorization"])
        // Cookies come back as one string joined with "; ", so the string is split and one exact
        // name=value pair is looked for. The name is the network component's cookie prefix
        // followed by _base_url.
        assertTrue(CookieManager.getInstance().getCookie("https://portal.example/vpn").split("; ")
            .contains("${backend.component.networkComponent.cookiePrefix}_base_url=${backend.server.url()}"))
        // The rest of the test does not use the server, so it is stopped once the cookie is
        // checked.
        backend.stop()

        // The page asks for the VPN profile through the bridge.
        val bridge = shadowOf(webView).getJavascriptInterface("WvBridge")
        // Sends the message a page would send. The JSON data holds an escaped newline, so the
        // written file has two lines.
        bridge.javaClass.getMethod("send", String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }
            .invoke(bridge, "DownloadVPN", "{\"name\":\"office\",\"data\":\"client\\nremote vpn.example\"}", null)
        ShadowLooper.idleMainLooper()

        // The share intent carries a content URI under the provider authority asserted below, not
        // a file path.
        val share = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        @Suppress("DEPRECATION")
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.ui.uid.uvp.provider", uri.authority)
        // The file name is the message's name field plus the .ovpn extension, inside the app's
        // external Downloads directory.
        val file = File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "office.ovpn")
        assertEquals("client\nremote vpn.example", file.readText())
    }

    @Test
    fun onlyPagesOnTheOpenedHostGetTheSession() {
        val app = RuntimeEnvironment.getApplication()
        AppComponentProvider.get(app).localStore.saveAccount(null, "token-2", 0L, false)
        BrowserOpener.openUrl(app, "https://portal.example/help")
        val activity = Robolectric.buildActivity(WebBrowserActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val webView = activity.findViewById<UniFiWebView>(R.id.webView)
        val bridge = shadowOf(webView).getJavascriptInterface("WvBridge")
        val send = bridge.javaClass.getMethod("send", String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }
        // The last argument is a callback id. The reply is evaluated as JavaScript in the web
        // view, so the token is searched for in the last evaluated script.
        send.invoke(bridge, "getAuthInfo", "{}", "1")
        ShadowLooper.idleMainLooper()
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("token-2"))

        // A link on the page leads to another site, which asks too.
        webView.loadUrl("https://other.example/")
        send.invoke(bridge, "getAuthInfo", "{}", "2")
        ShadowLooper.idleMainLooper()
        // A reply for callback id 2 is still sent, but it must not contain the token.
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("\"2\""))
        assertFalse(shadowOf(webView).lastEvaluatedJavascript.contains("token-2"))
    }

    @Test
    fun aPopupDialogIsRestoredWhenTheScreenIsRecreated() {
        val app = RuntimeEnvironment.getApplication()
        BrowserOpener.openUrl(app, "https://portal.example/")
        val controller = Robolectric.buildActivity(WebBrowserActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val activity = controller.get()
        // The page opens a dialog window; the screen then rotates.
        val popup = WebView(activity)
        val message = Message.obtain(Handler(Looper.getMainLooper()), 0, popup.WebViewTransport())
        val webView = activity.binding.webView
        // Returning true tells the web view that the client takes charge of the new window.
        assertTrue(webView.uniFiWebChromeClient.onCreateWindow(webView, true, true, message))
        ShadowLooper.idleMainLooper()
        // After recreation, the dialog must be found again by its tag in the new activity's
        // fragment manager.
        controller.recreate()
        ShadowLooper.idleMainLooper()
        assertNotNull(controller.get().supportFragmentManager.findFragmentByTag("WebViewDialog") as? WebViewDialogFragment)
    }
}
