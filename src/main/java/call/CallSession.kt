package call

import app.rtc.RtcCallSession
import io.reactivex.rxjava3.subjects.Subject

/**
 * A change of one incoming call: ringing, picked up here, or gone (dismissed, cancelled, handled
 * elsewhere).
 */
data class RemoteCallEvent(
    val info: CallPayloadInfo,
    val ringing: Boolean,
    val pickedUp: Boolean,
    val dismissed: Boolean,
)

/**
 * The running call sessions by request id, and the stream of their [RemoteCallEvent]s.
 */
interface CallSession {
    fun register(key: String?, session: RtcCallSession)
    fun unregister(key: String?)
    fun getEvents(): Subject<RemoteCallEvent>
}
