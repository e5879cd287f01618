/*
 * connectToRoom waits for the provider's socket, keeps it and sends join. Incoming text goes
 * through onMessage, which turns each message into a SignalingEvents call, and outgoing messages
 * go through send, which stamps the type and writes JSON. The closed flag, set by
 * disconnectFromRoom, makes send drop every message, closes a socket that arrives too late and
 * stops the stream's end from being reported.
 */
package com.ui.access.cmpts.rtc.direct

import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.ui.access.cmpts.rtc.RtcEngineController
import logging.LoggerFactory
import org.webrtc.IceCandidate
import org.webrtc.SessionDescription
import rtcsupport.SignalingEvents
import signaling.DoorbellSignalingWebSocket

/**
 * Signalling client of the WebRTC engine: joins a room over the doorbell signalling WebSocket that
 * [provider] opens, and exchanges JSON text messages with the door station there:
 * `join {room}` (sent) → `joined {initiator, sdp?}`; `offer`/`answer {sdp}`; `candidate
 * {sdpMid, sdpMLineIndex, candidate}`; `remove-candidates {candidates}`; `bye`; `full`;
 * `time_stalker {data}` (sent).
 */
class AppRtcClient(
    private val gson: Gson,
    private val provider: DirectSignalingProvider,
    private val controller: DirectRtcController,
    private val events: SignalingEvents
) {
    object UaSignaling {
        /** One timed step of the call, for the call's timing report. */
        data class TimeAction(val action: String, val time: Long, val processInput: String?)

        class TimeStalker {
            val data: MutableList<TimeAction> = java.util.Collections.synchronizedList(mutableListOf())
        }

        fun isOffer(sdp: SessionDescription?): Boolean = sdp?.type == SessionDescription.Type.OFFER
    }

    private val logger = LoggerFactory.getInstance().getLogger(RtcEngineController.logModule(), "AppRtcClient")
    private val disposables = CompositeDisposable()
    private var socket: DoorbellSignalingWebSocket? = null
    private var roomId: String = ""
    /**
     * Set by the first joined or offer message; until then an offer is taken as the room
     * connection rather than as a new remote description.
     */
    private var joined = false
    /**
     * Nothing here sets it back to false, so a client that has disconnected cannot join again.
     */
    private var closed = false

    fun connectToRoom(bundle: DirectSignalingProvider.WebrtcBundle, roomId: String) {
        this.roomId = roomId
        disposables.add(provider.joinChannel(bundle, roomId).subscribe({ ws ->
            if (closed) {
                // disconnectFromRoom ran while the socket was still being opened, so the new
                // socket is closed and never kept.
                ws.close()
                return@subscribe
            }
            socket = ws
            // A stream error becomes a channel error; the stream's end is reported as signalling
            // disabled, unless this client closed it itself.
            disposables.add(ws.messages().subscribe({ onMessage(it) }, { events.onChannelError("signaling: ${it.message}") }, {
                if (!closed) events.onSignalingEnable(false)
            }))
            // Join is sent only after socket is set, because send drops anything while socket is
            // null.
            send("join", JsonObject().apply { addProperty("room", roomId) })
        }, {
            logger.error(it, "joinChannel $roomId")
            events.onChannelError("joinChannel: ${it.message}")
        }))
    }

    fun disconnectFromRoom() {
        if (closed) return
        // bye must go out before closed is set, since send drops every message once closed is
        // true.
        send("bye", JsonObject())
        closed = true
        disposables.clear()
        socket?.close()
        socket = null
    }

    fun sendOfferSdp(sdp: SessionDescription?) = sendSdp(sdp)

    fun sendAnswerSdp(sdp: SessionDescription?) = sendSdp(sdp)

    fun sendLocalIceCandidate(candidate: IceCandidate?) {
        if (candidate != null) send("candidate", candidateJson(candidate))
    }

    fun sendLocalIceCandidateRemovals(candidates: Array<IceCandidate>?) {
        if (candidates == null) return
        send("remove-candidates", JsonObject().apply {
            add("candidates", gson.toJsonTree(candidates.map { candidateJson(it) }))
        })
    }

    fun reportTimeStalker(stalker: UaSignaling.TimeStalker) {
        // The copy is taken under the list's own lock, so Gson serialises a snapshot and not the
        // shared list.
        val data = synchronized(stalker.data) { stalker.data.toList() }
        send("time_stalker", JsonObject().apply { add("data", gson.toJsonTree(data)) })
    }

    private fun sendSdp(sdp: SessionDescription?) {
        if (sdp == null) return
        // The message type is the description type's canonical form: for example, an OFFER goes
        // out as type offer with its SDP text in sdp.
        send(sdp.type.canonicalForm(), JsonObject().apply { addProperty("sdp", sdp.description) })
    }

    private fun candidateJson(candidate: IceCandidate) = JsonObject().apply {
        addProperty("sdpMid", candidate.sdpMid)
        addProperty("sdpMLineIndex", candidate.sdpMLineIndex)
        addProperty("candidate", candidate.sdp)
    }

    private fun send(type: String, body: JsonObject) {
        body.addProperty("type", type)
        val ws = socket
        if (ws == null || closed) {
            logger.warn("signaling not open, drop $type")
            return
        }
        ws.send(gson.toJson(body))
    }

    /**
     * A missing sdpMLineIndex becomes 0, and a missing sdpMid or candidate becomes null.
     */
    private fun parseCandidate(json: JsonObject) = IceCandidate(
        json.get("sdpMid")?.asString, json.get("sdpMLineIndex")?.asInt ?: 0, json.get("candidate")?.asString
    )

    private fun onMessage(text: String) {
        // Text that is not JSON, or that has no type, is logged with type null and then ignored.
        val json = runCatching { gson.fromJson(text, JsonObject::class.java) }.getOrNull()
        val type = json?.get("type")?.asString
        logger.info("signaling message $type, room $roomId")
        if (json == null || type == null) return
        val sdp = json.get("sdp")?.takeIf { !it.isJsonNull }?.asString
        when (type) {
            "joined" -> {
                joined = true
                val offer = sdp?.let { SessionDescription(SessionDescription.Type.OFFER, it) }
                // Without an initiator field the role is inferred. joined with an sdp gives
                // initiator false with that offer; joined without one gives initiator true and no
                // offer.
                events.onConnectedToRoom(SignalingEvents.ConnectedParams(json.get("initiator")?.asBoolean ?: (offer == null), offer))
            }
            "offer" -> if (!joined) {
                // An offer that arrives before joined connects the client as the answering side,
                // with that offer.
                joined = true
                events.onConnectedToRoom(SignalingEvents.ConnectedParams(false, SessionDescription(SessionDescription.Type.OFFER, sdp)))
            } else events.onRemoteDescription(SessionDescription(SessionDescription.Type.OFFER, sdp))
            "answer" -> events.onRemoteDescription(SessionDescription(SessionDescription.Type.ANSWER, sdp))
            "candidate" -> events.onRemoteIceCandidate(parseCandidate(json))
            "remove-candidates" -> events.onRemoteIceCandidatesRemoved(
                json.getAsJsonArray("candidates")?.map { parseCandidate(it.asJsonObject) }?.toTypedArray()
            )
            "bye" -> events.onSignalingEnable(false)
            "full" -> events.onRoomFull()
            "error" -> events.onChannelError(json.get("message")?.asString ?: "signaling error")
        }
    }
}
