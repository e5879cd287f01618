/*
 * Abstract FrameListener that gives empty bodies to the callbacks it overrides, so a subclass
 * overrides only the events it cares about. onVideoFrame is not among them and is left to
 * subclasses or the interface.
 */
package app.media

import app.media.parser.FrameListener
import media.MediaFrame
import java.nio.ByteBuffer

abstract class MediaCallbacksAdapter : FrameListener {
    override fun onEndOfStream() {}
    override fun onAudioFrame(frame: MediaFrame) {}
    override fun onPacket(position: Long, buffer: ByteBuffer) {}
    /**
     * Drops packets of unrecognised streams together with their timestamps and presence flags.
     */
    override fun onUnknownPacket(
        pts: Long,
        dts: Long,
        streamId: Long,
        position: Long,
        buffer: ByteBuffer,
        hasPts: Boolean,
        hasDts: Boolean
    ) {
    }

    override fun onTrackUpdate(id: Int, type: Int, codec: Int, idx: Int) {}

    override fun onConfigChange() {}
    override fun onDiscontinuity() {}
    override fun onMetadata(pts: Long, dts: Long, p: Int) {}
}
