package com.ui.android.service

import android.content.Intent
import android.net.Uri
import com.privovio.basebusiness.ui.browser.WebBrowserActivity
import com.ui.android.ui.SchemeFilterActivity
import com.ui.android.ui.options.AppOptionsActivity
import com.ui.uid.webview.UniFiWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import res.R

@RunWith(RobolectricTestRunner::class)
class RouteEntryTest {

    @Test
    fun deepLinkOpensItsPageAndCloses() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("uum://options"))
        val app = RuntimeEnvironment.getApplication()
        // Resolution reads the manifest filters, so the uum scheme must be declared for
        // SchemeFilterActivity.
        assertEquals(SchemeFilterActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        // setup() runs create, start, resume and visible, so the routing and finishing asserted
        // below have happened by the time it returns.
        val controller = Robolectric.buildActivity(SchemeFilterActivity::class.java, link).setup()
        val started = shadowOf(controller.get()).nextStartedActivity
        assertEquals(AppOptionsActivity::class.java.name, started.component!!.className)
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun routeRequestFromAnotherAppOpensItsPage() {
        val request = Intent("com.privovio.passport.ACTION_DO_ROUTE")
            .putExtra("EXTRA_ROUTE_URL", "uum://browser?EXTRA_URL=https://portal.example/visit&EXTRA_TITLE=Visit")
        assertEquals(RouteIntentService::class.java.name,
            RuntimeEnvironment.getApplication().packageManager.resolveService(request, 0)!!.serviceInfo.name)
        // onHandleIntent is called directly on the test thread, so the activity start is recorded
        // before it is read below.
        Robolectric.buildIntentService(RouteIntentService::class.java, request).create().get().onHandleIntent(request)
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebBrowserActivity::class.java.name, started.component!!.className)
        val browser = Robolectric.buildActivity(WebBrowserActivity::class.java, started).setup().get()
        assertEquals("https://portal.example/visit", shadowOf(browser.findViewById<UniFiWebView>(R.id.webView)).lastLoadedUrl)
        assertEquals("Visit", browser.title)
    }
}
