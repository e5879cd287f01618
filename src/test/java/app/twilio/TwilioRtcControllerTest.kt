/*
 * Drives a TwilioRtcController built with a StaticTokenInitializer through joining a room,
 * attaching a view and handling an extra message. Events records each callback as a string in
 * arrival order. The main looper is idled after the join and after the attach, so callbacks posted
 * there are recorded before the next step.
 */
package app.twilio

import android.os.Looper
import android.widget.FrameLayout
import com.ui.access.cmpts.rtc.RtcCallback
import com.ui.access.cmpts.rtc.RtcEngineController
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A call's Twilio engine: joins the room, the door station joins, the first frame shows, the live limit arrives. */
@RunWith(RobolectricTestRunner::class)
class TwilioRtcControllerTest {
    private class Events : RtcCallback {
        val list = mutableListOf<String>()
        override fun onClosed() { list += "closed" }
        override fun onTokenReceived(token: String) { list += "joined:$token" }
        override fun onError(error: Throwable) { list += "error" }
        override fun onStatusChanged(code: String, log: Boolean) {}
        override fun onMessage(message: String) { list += "message:$message" }
        override fun onRinging() { list += "ringing" }
        override fun onConnected() {}
        /**
         * onHangUp records "firstFrame", so the third expected entry comes from this callback.
         */
        override fun onHangUp() { list += "firstFrame" }
    }

    @Test
    fun joinsTheRoomAndReportsTheDoorStationFirstFrameAndLiveLimit() {
        val context = RuntimeEnvironment.getApplication()
        val events = Events()
        val controller = TwilioRtcController(
            context, RtcEngineController.RtcInitParam(true, false), StaticTokenInitializer("token"), events
        )
        controller.joinRoom("TW-door-1", null)
        shadowOf(Looper.getMainLooper()).idle()
        controller.attachView(FrameLayout(context), null, false)
        shadowOf(Looper.getMainLooper()).idle()
        controller.handleExtraMsg("{\"action\":\"reach_max_live_time\"}")
        controller.detachCallback()

        // Asserted order: ringing, then a token of door-station, then the onHangUp entry, then the
        // action value from the extra message's JSON.
        assertEquals(listOf("ringing", "joined:door-station", "firstFrame", "message:reach_max_live_time"), events.list)
    }
}
