/*
 * Tests the handset manager against a fake core service: Robolectric hands the fake's binder to
 * the bind for the core service intent, the fake reports a device as soon as a callback registers,
 * and the test then calls two more callback methods itself. A recording client checks that the
 * manager turns these into onServiceConnected with the address, onCallControlButton and
 * onMicMuteButton, in that order.
 */
package app.ble.client

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.ui.core.BleAudioCoreService
import com.ui.core.BleAudioCoreServiceCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sdk.protocol.ResultCode

/** The handset service binding: connect binds the core service, registers, and button events arrive. */
/** Runs on a bare Application: the app's own start binds the same service, which is absent on a test device. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BleAudioManagerTest {
    private class CoreService : BleAudioCoreService.Stub() {
        /**
         * Written during the manager's registration and read on the test thread, so kept volatile.
         */
        @Volatile var callback: BleAudioCoreServiceCallback? = null
        init {
            // With the descriptor attached, asInterface finds this object locally and the manager
            // calls it directly.
            attachInterface(this, "com.ui.core.IBleAudioCoreService")
        }
        override fun asBinder() = this
        override fun registerCallback(requestId: Int, callback: BleAudioCoreServiceCallback) {
            this.callback = callback
            callback.onDeviceFound("00:11:22:33:44:55")
        }
        override fun unregisterCallback(requestId: Int, callback: BleAudioCoreServiceCallback) {}
        override fun setAddress(requestId: Int, address: String) {}
        override fun stop(requestId: Int) {}
        override fun release(requestId: Int) {}
        override fun setVolume(requestId: Int, volume: Int) {}
        override fun setMuted(requestId: Int, muted: Boolean) {}
        override fun setActive(requestId: Int) {}
    }

    private class Client : BleAudioCallback() {
        val events = mutableListOf<String>()
        override fun onDeviceConnected(address: String, result: ResultCode) { events += "connected" }
        override fun onDeviceDisconnected(result: ResultCode) {}
        override fun onDeviceRemoved(result: ResultCode) {}
        override fun onAllDevicesInfo(gwVersion: String, hsVersion: String, address: String, name: String, rssi: Int, statue: Int, result: ResultCode) {}
        override fun onCallControlButton() { events += "callButton" }
        override fun onMicMuteButton() { events += "micButton" }
        override fun onSetCallState(result: ResultCode) {}
        override fun onSetMicrophoneMute(result: ResultCode) {}
        override fun onScannedDevices(devices: List<List<String>>) {}
        override fun onServiceConnected(address: String) { events += "service:$address" }
        override fun onServiceReconnected() {}
        override fun onServiceStopped() {}
    }

    @Test
    fun connectBindsTheCoreServiceAndDeliversButtonEvents() {
        val app = RuntimeEnvironment.getApplication()
        val core = CoreService()
        val intent = Intent("com.ui.core.action.START")
            .setComponent(ComponentName("com.ui.core", "com.ui.core.BleAudioCoreService")).setPackage("com.ui.core")
        // Robolectric answers a bind of an intent equal to this one with the fake, so the action,
        // component and package must match what the manager binds with.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName("com.ui.core", "com.ui.core.BleAudioCoreService"), core)
        val client = Client()
        // The manager is one per process; an earlier test's start may have made it on another application.
        for (name in listOf("instance", "service", "serviceCallback", "callbackHandler", "mainHandler")) {
            // Setting with a null receiver works only on static fields, and each named field must
            // exist or getDeclaredField throws.
            BleAudioManager::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }

        // The callback is set before connect, so the first event from registration reaches the
        // client.
        BleAudioManager.getInstance(app).apply { setCallback(client) }.connect()
        val deadline = System.currentTimeMillis() + 5000
        // Waits up to 5 s for the first event, running main-looper work every 10 ms.
        while (client.events.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // These are called on the test thread; the !! fails if no callback was registered in time.
        core.callback!!.onStreamStopped()
        core.callback!!.onReady()

        // The list must match exactly, in this order.
        assertEquals(listOf("service:00:11:22:33:44:55", "callButton", "micButton"), client.events)
    }
}
