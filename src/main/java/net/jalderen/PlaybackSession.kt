/*
 * Controls a playback stream by sending length-prefixed JSON commands over the socket: pause and
 * resume send pause and play, and the bitrate limit and per-frame latency reports carry
 * parameters. Every command passes through sendCommand, which drops it once the stream is CLOSED
 * but sends in any other state.
 */
package net.jalderen

import stream.StreamManager.StreamState
import org.json.JSONObject
import media.MediaFrame
import logging.Logger
import websocket.DoorbellSignalingWebSocket
import java.nio.ByteBuffer

class PlaybackSession(webSocket: DoorbellSignalingWebSocket, private val streamId: String) : BaseSocketSession(webSocket) {

	init {
		setEnabled(false)
	}

	override fun doPause() {
		Logger.d("doPause $streamId")
		sendCommand("pause", null)
	}

	override fun doResume() {
		Logger.d("doResume $streamId")
		sendCommand("play", null)
	}

	fun setBitrateLimit(bitrateLimit: Long) {
		val params = JSONObject()
		params.put("enabled", true)
		params.put("bitrateLimit", bitrateLimit)

		sendCommand("session", params)
	}

	fun notifyFrameReceived(frame: MediaFrame, delayed: Boolean) {
		if (frame.isVideo().not()) {
			return
		}

		// Non-video frames were filtered out above; the delayed flag picks one of two latency ids,
		// and the timestamp is requested at the same 1000 clock rate that is sent with it.
		val latencyId = if (delayed) "andd" else "andc"

		val params = JSONObject()
		params.put("latencyId", latencyId)
		params.put("clockRate", 1000)
		params.put("videoTimestamp", frame.getTimestamp(1000, false))

		sendCommand("frameReceived", params)
	}

	private fun sendCommand(cmd: String, params: JSONObject?) {
		if (getState() == StreamState.CLOSED) return

		val json = JSONObject()
		json.put("cmd", cmd)
		// Null or empty params are left out, so a pause sends only the cmd field.
		if (params != null && params.length() > 0) {
			json.put("params", params)
		}

		val bytes = json.toString().toByteArray(Charsets.UTF_8)

		// Message framing: 4-byte length prefix followed by the UTF-8 JSON payload
		val buffer = ByteBuffer.allocate(4 + bytes.size)
		// ByteBuffer writes big-endian, so {"cmd":"play"} (14 bytes) becomes an 18-byte buffer
		// starting 00 00 00 0E.
		buffer.putInt(bytes.size)
		buffer.put(bytes)
		// Rewinding sets the position back to 0 so send sees the whole frame rather than an empty
		// remainder.
		buffer.rewind()

		socket.send(buffer)
	}

	companion object
}
