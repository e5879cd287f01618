package websocket

/** The console WebSocket under the name the playback sessions import. */
typealias DoorbellSignalingWebSocket = signaling.DoorbellSignalingWebSocket
