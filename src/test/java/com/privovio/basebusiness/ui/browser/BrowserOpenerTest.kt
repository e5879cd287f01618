/*
 * Checks where BrowserOpener sends links. open starts WebBrowserActivity with the URL in
 * EXTRA_URL. openUri starts a plain ACTION_VIEW intent for the URI, because the test environment
 * has no Custom Tabs browser.
 */
package com.privovio.basebusiness.ui.browser

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BrowserOpenerTest {

    @Test
    fun opensTheInAppBrowserOrTheDevicesBrowser() {
        val app = RuntimeEnvironment.getApplication()
        BrowserOpener.open(app, "https://www.company.example/legal/privacypolicy/")
        // nextStartedActivity removes the intent it returns, so each call is checked against its
        // own intent.
        val inApp = shadowOf(app).nextStartedActivity
        assertEquals("com.privovio.basebusiness.ui.browser.WebBrowserActivity", inApp.component?.className)
        assertEquals("https://www.company.example/legal/privacypolicy/", inApp.getStringExtra("EXTRA_URL"))

        // No Custom Tabs browser is installed, so the link goes to whatever handles VIEW.
        BrowserOpener.openUri(app, Uri.parse("https://example.org/"), true)
        val outside = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, outside.action)
        assertEquals("https://example.org/", outside.dataString)
    }
}
