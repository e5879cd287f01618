/*
 * Talk-back session fixed at 22050 Hz mono. Its data channel discards each write by moving the
 * buffer's position to its limit, so captured audio reaches only the stream's subscriber.
 */
package app.audio.codec

import app.stream.CameraStreamProvider
import datachannel.Event
import java.nio.ByteBuffer

class DefaultTalkBackSession(controllerClient: CameraStreamProvider) : TalkBackSession(controllerClient,
    object : Event {
        override fun close() {
            //do nothing on close
        }

        override fun write(data: ByteBuffer) {
            // discard the data
            data.position(data.limit())
        }

    }
   , object : TalkBackSession.AudioSettings {
    override val samplingRate: Int
        get() = 22050 // default value
    override val channels: Int
        get() = 1 // default value
}
)
