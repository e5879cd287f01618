/*
 * Sends one request through the app component's own API client and checks what that client adds to
 * it. The test signs in over a plain OkHttp client, stores the session and the selected building
 * in the component, then calls the door list endpoint. It checks that the request reached the
 * server's own address even though the configured domain uses a different host name. It also
 * checks that the user agent, bearer token, site id and signature cookie headers were attached.
 */
package network

import app.injection.AppComponentProvider
import backend.BackendServer
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.privovio.data.models.account.UserInfo
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HttpStackTest {
    private val server = BackendServer().start(0)
    // The app component lives as long as the process, so the test goes through its own stores.
    private val component = AppComponentProvider.get(RuntimeEnvironment.getApplication())

    @After
    fun stop() = server.stop()

    @Test
    fun requestsGoToTheWorkspaceHostSignedWithUserAgentTokenSiteAndCookie() {
        // The app is configured with one name of this machine; the workspace lookup answers the backend's own address.
        component.networkComponent.customApiDomain = server.url().replace("127.0.0.1", "localhost")
        // The cell URL starts at a different value, so the later check shows that the request flow
        // replaced it with the server URL.
        component.networkComponent.setCellBasedUrl("https://default")
        val login = OkHttpClient().newCall(Request.Builder().url(server.url() + "/core-workspace/api/v1/public/auth/login")
            .post("""{"username":"admin@demo.example","password":"demo-password","second_domain":"demo"}"""
                .toRequestBody("application/json".toMediaType())).build()).execute().body!!.string()
        val user = Gson().fromJson(Gson().fromJson(login, JsonObject::class.java).getAsJsonObject("data"), UserInfo::class.java)
        component.localStore.onLogin(user.profile, user.token, user.tokenExpires)
        component.settingsComponent.setCheckedBuilding("building-hq", "HQ", null, null)
        component.featureFlags // builds the API client, which keeps its initial host

        val response = component.apiComponent.newCall(Request.Builder()
            .url(component.networkComponent.retrofitHost + "/door-access/api/v1/location/door/list")
            .header("header_mark_android_client_need_site_id", "true")
            .header("cookie", "avatar").build()).execute()

        assertEquals(200, response.code)
        assertTrue(response.body!!.string().contains("\"building_id\":\"building-hq\""))
        val sent = response.request
        assertEquals(server.url(), "${sent.url.scheme}://${sent.url.host}:${sent.url.port}")
        assertEquals(server.url(), component.networkComponent.cellBasedUrl)
        assertTrue(sent.header("User-Agent")!!.startsWith("UVP-UID"))
        assertEquals("Bearer ${user.token}", sent.header("authorization"))
        assertEquals("building-hq", sent.header("x-site-id"))
        assertTrue(sent.headers("cookie").any { it.contains("CloudFront-Signature") })
    }
}
