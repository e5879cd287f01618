// Stand-in for the console SDK's description of a console reached on the local network: its
// address (host, host:port or a full URL) and its MAC address.
package connection

data class LocalConnectionInfo(val address: String?, val macAddress: String)
