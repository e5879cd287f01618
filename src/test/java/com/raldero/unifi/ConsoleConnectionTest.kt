package com.raldero.unifi

import android.os.Looper
import com.raldero.unifi.bean.UidUnifiDevice
import com.ui.unifi.core.base.net.models.devices.ControllerType
import com.ui.unifi.core.base.net.models.devices.Device
import http.HttpMethod
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ucore.UCore
import java.time.Duration

/**
 * A known console with no local address is reached through the cloud relay: the client signs in,
 * the console answers, and the Access application's requests go through the connection.
 */
@RunWith(RobolectricTestRunner::class)
class ConsoleConnectionTest {
    @Test
    fun connectsThroughTheCloudAndReachesTheAccessApp() {
        val cloud = MockWebServer()
        cloud.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/proxy/console-1/api/users/self" -> MockResponse().setBody("{\"id\":\"u1\"}")
                "/proxy/console-1/proxy/access/api/v2/doors" -> MockResponse().setBody("[\"front\"]")
                else -> MockResponse().setResponseCode(404)
            }
        }
        cloud.start()
        val service = UnifiService.instance
        service.deviceRepository.storage.put(UCore.KEY_CLOUD_URL, cloud.url("/").toString())
        service.deviceRepository.saveDevices(listOf(UidUnifiDevice(Device("console-1", "Door console", "AABBCCDDEEFF"))))

        val observer = service.fetchController("console-1", ControllerType.ACCESS).test()
        for (i in 0 until 100) {
            if (observer.values().isNotEmpty()) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }

        observer.assertNoErrors()
        val client = observer.values().single()
        assertTrue(client.isConnected)
        val doors = client.getDataClient(ControllerType.ACCESS).blockingGet()
            .request("/proxy/access/api/v2/doors", HttpMethod.GET, null, null).blockingGet()
        assertEquals("[\"front\"]", String(doors))
        cloud.shutdown()
    }
}
