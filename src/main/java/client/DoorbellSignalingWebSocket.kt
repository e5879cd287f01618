package client

// The console's signalling WebSocket under the name the console provider imports.
typealias DoorbellSignalingWebSocket = signaling.DoorbellSignalingWebSocket
