package output

import java.nio.ByteBuffer

/** A sink for outgoing media (the talkback socket). */
interface Event {
    fun write(data: ByteBuffer)
    fun close()
}
