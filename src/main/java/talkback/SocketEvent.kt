package talkback

/** A talkback sink that writes to a console WebSocket (its socket's states can be watched). */
typealias SocketEvent = net.jalderen.SocketSink
