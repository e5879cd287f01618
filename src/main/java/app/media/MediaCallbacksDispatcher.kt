/*
 * Fans parser events out to any number of FrameListeners. Constructing it installs the dispatcher
 * as the parser's listener. Each callback then calls the same method, with the same arguments, on
 * every registered listener in insertion order. Listeners can be added or removed from other
 * threads, or from inside a callback, while a dispatch loop keeps iterating its own snapshot.
 */
package app.media

import app.media.parser.FrameListener
import app.media.parser.FrameParser
import com.ui.core.playback.source.UBVUtils
import org.json.JSONException
import media.MediaFrame
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList

// Registers itself with the parser and forwards every event to all added listeners.
class MediaCallbacksDispatcher(parser: FrameParser) : FrameListener {
    /**
     * Copy-on-write, so a listener that registers or unregisters during dispatch causes no
     * ConcurrentModificationException. A listener removed mid-loop may still receive the current
     * event.
     */
    private val frameListeners = CopyOnWriteArrayList<FrameListener>()

    init {
        // Safe to pass this here because frameListeners is initialised above, and property
        // initialisers and init blocks run in declaration order.
        parser.setListener(this)
    }

    override fun onEndOfStream() {
        for (listener in frameListeners) {
            listener.onEndOfStream()
        }
    }

    override fun onAudioFrame(frame: MediaFrame) {
        for (listener in frameListeners) {
            listener.onAudioFrame(frame)
        }
    }

    override fun onPacket(position: Long, buffer: ByteBuffer) {
        for (listener in frameListeners) {
            listener.onPacket(position, buffer)
        }
    }

    override fun onUnknownPacket(
        pts: Long,
        dts: Long,
        streamId: Long,
        position: Long,
        buffer: ByteBuffer,
        hasPts: Boolean,
        hasDts: Boolean
    ) {
        for (listener in frameListeners) {
            listener.onUnknownPacket(pts, dts, streamId, position, buffer, hasPts, hasDts)
        }
    }

    /**
     * An exception from one listener ends the loop, so later listeners do not see that frame.
     */
    @Throws(JSONException::class)
    override fun onVideoFrame(frame: MediaFrame) {
        for (listener in frameListeners) {
            listener.onVideoFrame(frame)
        }
    }

    override fun onTrackUpdate(id: Int, type: Int, codec: Int, idx: Int) {
        for (listener in frameListeners) {
            listener.onTrackUpdate(id, type, codec, idx)
        }
    }

    @Throws(UBVUtils.AV1Exception::class)
    override fun onConfigChange() {
        for (listener in frameListeners) {
            listener.onConfigChange()
        }
    }

    override fun onDiscontinuity() {
        for (listener in frameListeners) {
            listener.onDiscontinuity()
        }
    }

    override fun onMetadata(pts: Long, dts: Long, p: Int) {
        for (listener in frameListeners) {
            listener.onMetadata(pts, dts, p)
        }
    }

    fun addCallbacks(callbacks: FrameListener) {
        // Duplicates are skipped so each listener receives every event once. The check and the add
        // are two separate calls.
        if (!frameListeners.contains(callbacks)) frameListeners.add(callbacks)
    }

    fun removeCallbacks(callbacks: FrameListener) {
        // Removing a listener that was never added does nothing.
        frameListeners.remove(callbacks)
    }
}
