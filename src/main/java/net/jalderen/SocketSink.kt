/*
 * Exposes the signaling socket as an output sink, passing writes and close straight to it.
 */
package net.jalderen

import output.Event
import websocket.DoorbellSignalingWebSocket
import java.nio.ByteBuffer

class SocketSink(val socket: DoorbellSignalingWebSocket) : Event {

	override fun close() = socket.close()

	override fun write(data: ByteBuffer) = socket.send(data)
}
