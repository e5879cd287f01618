package xf

// The console connection's types under the names the stream layer imports.
typealias DoorbellSignalingWebSocket = signaling.DoorbellSignalingWebSocket
typealias DataClientApi = com.ui.unifi.core.base.net.client.Connection
