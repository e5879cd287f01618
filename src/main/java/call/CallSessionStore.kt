package call

import android.content.Context
import app.rtc.RtcCallSession
import com.ui.access.cmpts.rtc.RtcServiceImpl
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import logging.Logger
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds the incoming-call sessions by request id. A call handled on another device is reported
 * here and its session stops ringing.
 */
open class CallSessionStore(val context: Context?, val service: RtcServiceImpl?) : CallSession {
    private val sessions = ConcurrentHashMap<String, RtcCallSession>()
    private val events: Subject<RemoteCallEvent> = PublishSubject.create<RemoteCallEvent>().toSerialized()
    private val ringing = ConcurrentHashMap<String, RemoteCallEvent>()

    init {
        // Keeps the calls that ring now, for a listener that subscribes after their ringing event.
        events.subscribe { event ->
            val id = event.info.getRequestIdFix()
            if (event.ringing) ringing[id] = event else ringing.remove(id)
        }
    }

    /** The ringing event of each call that still rings. */
    fun ringingNow(): List<RemoteCallEvent> = ringing.values.toList()

    override fun register(key: String?, session: RtcCallSession) {
        if (key != null) sessions[key] = session
    }

    override fun unregister(key: String?) {
        if (key != null) sessions.remove(key)
    }

    override fun getEvents(): Subject<RemoteCallEvent> = events

    fun find(id: String): RtcCallSession? = sessions[id]

    fun remove(id: String): RtcCallSession? = sessions.remove(id)

    /** The call was handled elsewhere: its session, if still here, is cancelled. */
    fun report(id: String, logger: Logger) {
        val session = sessions[id]
        logger.info("report handled call $id, session=${session != null}")
        session?.handleCancel("handled", true)
    }
}
