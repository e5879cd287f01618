/*
 * Lets this package refer to the core WebSocket client by its short name.
 */
package drarenex

typealias WebSocketClient = com.ui.unifi.core.base.net.client.WebSocketClient
