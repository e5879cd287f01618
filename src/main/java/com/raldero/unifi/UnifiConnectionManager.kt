package com.raldero.unifi

import com.raldero.unifi.bean.ConnectionOptions
import com.raldero.unifi.bean.UidUnifiDevice
import java.util.concurrent.TimeUnit
import model.MacAddress
import nm.o_2
import rm.f_2
import rm.g_2

class UnifiConnectionManager(val unifiModule: UnifiService) {
    private val clients = HashMap<MacAddress, UidControllerClient>()
    private val connectionJobs = HashMap<MacAddress, om.b_2>()
    private val pendingConnections = HashMap<MacAddress, on.a_2<UidControllerClient>>()
    private val authSubscriptions = HashMap<MacAddress, om.b_2>()
    private val stateSubject: on.a_2<ConnectionState> = on.a_2.c0()

    /**
     * The entry is removed before the subject is failed, so a later connect for this MAC creates a
     * new subject instead of reusing a finished one.
     */
    @Synchronized
    private fun disconnectIfIdle(macAddress: MacAddress) {
        val subject = this.pendingConnections[macAddress]
        if (subject != null && !subject.g0()) {
            this.pendingConnections.remove(macAddress)
            su.a_2.a.a("CloudController %s has no observers. Disconnecting...", macAddress)
            // DisconnectException is signalled only when neither f0() nor h0() is already set.
            if (!subject.f0() && !subject.h0()) {
                subject.a(DisconnectException())
            }
            this.connectionJobs[macAddress]?.dispose()
        }
    }

    @Synchronized
    private fun getOrCreateSubject(macAddress: MacAddress): on.a_2<UidControllerClient> {
        var subject = this.pendingConnections[macAddress]
        // A stored subject is reused unless f0() or h0() is set, so concurrent connect calls for
        // one MAC share a single subject.
        if (subject == null || subject.f0() || subject.h0()) {
            subject = on.a_2.c0()
            this.pendingConnections[macAddress] = subject
        }
        return subject
    }

    /**
     * Only a stored job that is not disposed counts as an attempt in progress.
     */
    private fun isConnecting(macAddress: MacAddress): Boolean {
        val job = connectionJobs[macAddress]
        return job != null && !job.isDisposed
    }

    /**
     * The client is always removed from the map; keepClient only skips disconnecting it.
     */
    fun disconnect(controllerMac: MacAddress, keepClient: Boolean = false) {
        this.connectionJobs.remove(controllerMac)?.dispose()
        val subject = this.pendingConnections.remove(controllerMac)
        subject?.e0()?.disconnectNvr()
        val client = this.clients.remove(controllerMac)
        if (!keepClient) {
            client?.disconnectNvr()
        }
    }
    /**
     * Synchronized so concurrent callers for the same MAC get one shared client instead of two.
     */
    @Synchronized
    fun getOrCreateClient(unifiDevice: UidUnifiDevice): UidControllerClient {
        val client = clients[unifiDevice.macAddress]
        if (client != null) {
            return client
        }
        val uidControllerClient = UidControllerClient(unifiDevice, this)
        clients[unifiDevice.macAddress] = uidControllerClient
        return uidControllerClient
    }
    /**
     * Connect to the controller specified by given connection options.
     */
    fun connect(unifiDevice: UidUnifiDevice, ob: o_2<ConnectionOptions>): o_2<UidControllerClient> {
        val macAddress = unifiDevice.macAddress
        val subject = this.getOrCreateSubject(macAddress)
        var options = ConnectionOptions(unifiDevice)
        // At most one connection job runs per MAC; later callers only receive the shared subject.
        if (!this.isConnecting(macAddress)) {
            UnifiService.logError(null, "ConnectionManage: Generating new connection! Connecting to $macAddress")

            val timeStart = System.currentTimeMillis()
            val connection = ob.x { connectionOptions: ConnectionOptions ->
                UnifiService.logDebug("connectToController connection.start connect $connectionOptions")
                // Kept so the connection report uses the options actually emitted, not the
                // fallback built from the device.
                options = connectionOptions
                val client = getOrCreateClient(connectionOptions.deviceInfo)
                client.connect(connectionOptions).F {
                    client
                }
            }.q(f_2 {
                stateSubject.d(ConnectionState.CONNECTING)
            }).p(f_2 {
                stateSubject.d(ConnectionState.CONNECTED)
                unifiModule.reportConnection(true, options, null, System.currentTimeMillis() - timeStart)
            }).T(o_2.V(30_000, TimeUnit.MILLISECONDS), g_2 { o_2.H<Any>() }).n(f_2 {
                unifiModule.reportConnection(false, options, it, System.currentTimeMillis() - timeStart)
            }).S(nn.a_2.d()).I(mm.b_2.e())
            val subscriber = connection.Q(f_2<UidControllerClient> {
                UnifiService.logError(null, "ConnectionManage: We have a new connection to NVR! ${(System.currentTimeMillis() - timeStart)}, $it")
                subject.d(it)
            }, f_2<Throwable> {
                UnifiService.logDebug("Connection failed hasValue: " + subject.i0())
                subject.a(it)
                // The subject has already received the error, so this only removes and disposes it
                // when idle.
                this.disconnectIfIdle(macAddress)
            }) {
                subject.b()
            }
            // Registering the job makes isConnecting true for this MAC until it is disposed.
            connectionJobs[macAddress] = subscriber
        } else {
            UnifiService.logDebug("It is already trying to connect to " + unifiDevice.id)
        }
        return subject
    }

    companion object

    class DisconnectException : Exception("Disconnected!")


    enum class ConnectionState { CONNECTING, CONNECTED }
}
