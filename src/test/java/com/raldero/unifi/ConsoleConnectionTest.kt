/*
 * Drives the console connection end to end against a MockWebServer playing the cloud, which lists
 * devices, answers the sign-in check and relays an Access doors request for one console id. Each
 * test stores the server's URL under the cloud URL key, asks the router's AccessConnectionProvider
 * for a connection to that id, and checks that it is connected, not direct, and reaches the Access
 * application. The first test saves the console locally while the cloud lists none. The second
 * saves nothing locally and lets the cloud's device list supply the console.
 */
package com.raldero.unifi

import access.AccessConnectionProvider
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.raldero.unifi.bean.UidUnifiDevice
import com.ui.unifi.core.base.net.models.devices.Device
import http.HttpMethod
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import router.ActivityRouter
import ucore.UCore
import java.time.Duration

/**
 * The app's console provider (from the router) reaches a console with no local address through the
 * cloud relay: the client signs in, the console answers, and the Access application's requests go through it.
 */
@RunWith(RobolectricTestRunner::class)
class ConsoleConnectionTest {
    private val cloud = MockWebServer()

    /** A cloud that lists [devices] (JSON) and relays to console [id], which answers an Access request. */
    private fun startCloud(id: String, devices: String) {
        cloud.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/api/devices" -> MockResponse().setBody(devices)
                "/proxy/$id/api/users/self" -> MockResponse().setBody("{\"id\":\"u1\"}")
                "/proxy/$id/proxy/access/api/v2/doors" -> MockResponse().setBody("[\"front\"]")
                else -> MockResponse().setResponseCode(404)
            }
        }
        cloud.start()
        // Runs after start(), because url() needs the bound port.
        UnifiService.instance.deviceRepository.storage.put(UCore.KEY_CLOUD_URL, cloud.url("/").toString())
    }

    private fun connectAndAskForDoors(id: String) {
        val provider = ActivityRouter.getService(AccessConnectionProvider::class.java, ActivityRouter.SINGLETON,
            RuntimeEnvironment.getApplication())
        val observer = provider.getAccessConnectionOb(id).test()
        // Polls at most 100 times, each with 20 ms of sleep and 20 ms of main-looper time, so it
        // waits roughly 2 s before asserting. The looper is idled because queued main-thread work
        // runs only when the shadow looper is advanced.
        for (i in 0 until 100) {
            if (observer.values().isNotEmpty()) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }

        observer.assertNoErrors()
        // single() fails if the provider emitted more than one connection.
        val connection = observer.values().single()
        assertTrue(connection.client.isConnected)
        assertFalse(connection.direct)
        val doors = connection.dataClient
            .request("/proxy/access/api/v2/doors", HttpMethod.GET, null, null).blockingGet()
        assertEquals("[\"front\"]", String(doors))
        cloud.shutdown()
    }

    @Test
    fun connectsThroughTheCloudAndReachesTheAccessApp() {
        startCloud("console-1", "[]")
        UnifiService.instance.deviceRepository.saveDevices(listOf(UidUnifiDevice(Device("console-1", "Door console", "AABBCCDDEEFF"))))
        connectAndAskForDoors("console-1")
    }

    @Test
    fun consoleTheCloudListsWithoutAddressesIsReachedThroughIt() {
        startCloud("console-2", "[{\"id\":\"console-2\",\"name\":\"Hall console\",\"mac\":\"AABBCCDDEE02\"}]")
        connectAndAskForDoors("console-2")
    }
}
