/*
 * Exposes the core library's TcpProxyClient in this package under the same name.
 */
package zf

typealias TcpProxyClient = com.ui.unifi.core.base.net.client.TcpProxyClient
