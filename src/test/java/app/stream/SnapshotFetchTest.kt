/*
 * Serves a fixed byte array from a MockWebServer, asks VideoStreamClient.requestSnapshot for
 * camera cam1 at lens 2, and checks both the request path the client built and that the reply body
 * comes back byte for byte.
 */
package app.stream

import android.content.Context
import android.os.Parcel
import com.google.gson.Gson
import com.ui.access.cmpts.rtc.RtcDevice
import com.ui.access.cmpts.rtc.RtcProvider
import com.ui.unifi.core.base.net.client.Connection
import com.ui.unifi.core.base.net.client.WebSocketClient
import logging.Logger
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A door camera's thumbnail is fetched from the console through its data client. */
@RunWith(RobolectricTestRunner::class)
class SnapshotFetchTest {
    @Test
    fun thumbnailComesFromTheConsole() {
        // It begins with FF D8 and ends with FF D9, the JPEG start and end markers, with a few
        // filler bytes between.
        val jpeg = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte(), 0xE0.toByte(), 1, 2, 3, 0xFF.toByte(), 0xD9.toByte())
        val console = MockWebServer()
        console.enqueue(MockResponse().setBody(Buffer().write(jpeg)))
        console.start()
        val connection = WebSocketClient(console.url("/").toString(), OkHttpClient())

        val bytes = VideoStreamClient(connection, Connection.DataClient(connection), Gson())
            .requestSnapshot(Camera(), 2).blockingGet()

        // The path takes the device id from Camera.deviceId and the lens from the second argument
        // of requestSnapshot, with source_type=camera added.
        assertEquals("/proxy/access/api/v2/device/cam1/thumbnail?source_type=camera&lens=2", console.takeRequest().path)
        assertArrayEquals(jpeg, bytes)
        console.shutdown()
    }

    /**
     * The same fixed device as elsewhere, so the snapshot path contains cam1.
     */
    private class Camera : RtcDevice() {
        override fun isOnline(forceOnline: Boolean) = true
        override val deviceType = "UVC-G4-DB"
        override val deviceId = "cam1"
        override val doorId = "door1"
        override fun isCamera() = true
        override fun getDisplayName(context: Context) = "Front door"
        override fun getRtcType(forceType: RtcProvider?, logger: Logger?) = RtcProvider.PROTECT
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {}
    }
}
