package com.raldero.unifi

import android.annotation.SuppressLint
import com.ui.unifi.core.base.net.models.devices.ControllerType
import com.raldero.unifi.bean.ConnectionOptions
import com.raldero.unifi.bean.UidUnifiDevice
import java.util.concurrent.TimeUnit
import app.console.LocalDeviceResolver
import nm.l_2
import nm.o_2
import nm.u_2

class ControllerConnector(
    private val unifiModule: UnifiService,
    private val connectionManager: UnifiConnectionManager,
    private val localConnectionOptionsProvider: LocalDeviceResolver
) {

    fun connectToController(controllerId: String, controllerType: ControllerType): u_2<UidControllerClient> {
        val device = unifiModule.getDevice(controllerId)
        UnifiService.logDebug("connect enter-> controllerId=$controllerId $device")
        if (device != null) {
            val client = connectionManager.getOrCreateClient(device)
            // An existing connection is probed for up to 1000; if the probe fails, it is dropped
            // and rebuilt without logging in again.
            if (client.isConnected()) {
                UnifiService.logDebug("find connected connection controllerId=$controllerId")
                return client.checkConnection(1000).E {
                    UnifiService.logError(it, "checkConnection error $controllerId")
                    connectionManager.disconnect(device.macAddress)
                    // 重新连接
                    return@E connectAndAuthenticate(device, withAuth = false, controllerType).w()
                }
            }
            return connectAndAuthenticate(device, withAuth = true, controllerType).w()
        }
        // If the device is unknown, the code logs in, refetches the controllers and matches by id;
        // it throws when nothing matches.
        return loginCompletable().i(u_2.l {
            unifiModule.fetchControllers()
        }).s {
            val UidUnifiDevice = (it.find { controllerInfo -> controllerInfo.id == controllerId })
            if (UidUnifiDevice != null) {
                return@s connectAndAuthenticate(UidUnifiDevice, false, controllerType).w()
            }
            throw Exception("can not find match controller")
        }
    }

    /**
     * Attempts to login and get info about the controller (gets local host if available)
     *
     * @param unifiDevice Device to request
     * @param withAuth    If it requires fetching auth token
     */
    @SuppressLint("CheckResult")
    private fun connectAndAuthenticate(
        unifiDevice: UidUnifiDevice,
        withAuth: Boolean,
        controllerType: ControllerType
    ): o_2<UidControllerClient> {
        unifiModule.log("Attempting to connect to controller: ${unifiDevice.name}, withAuth=$withAuth")
        // The login result is turned into a single value so it can be paired with the connection
        // options below.
        val authForNVR = nm.b_2.l {
            if (withAuth) loginCompletable() else nm.b_2.j()
        }.u(nn.a_2.d()).h(o_2.E(""))

        var ipForNVR: o_2<ConnectionOptions> =
            fetchLocalOptions(unifiDevice).b(ConnectionOptions(unifiDevice)).B(nn.a_2.d()).S()
        // When UnifiService is initialized, the local lookup is skipped entirely.
        if (UnifiService.isInitialized()) {
            ipForNVR = o_2.E(ConnectionOptions(unifiDevice))
        }

        // 只有当NVR主动搜索鉴权和搜索到本地后才返回
        return connectionManager.connect(unifiDevice, o_2.Y(authForNVR, ipForNVR, rm.b_2 { _: String, connectionOptions: ConnectionOptions ->
            unifiModule.log("connectToController finish auth, local host = ${connectionOptions.host} ")
            unifiModule.refreshDevicesIfStale()
            // The caller's controllerType overrides whatever the resolved options carried.
            connectionOptions.copy(controllerType = controllerType)
        }))
    }

    fun loginCompletable(): nm.b_2 {
        return unifiModule.ucore.auth().login("", "", "", false).y()
    }

    /**
     * The local lookup is limited to one second.
     */
    private fun fetchLocalOptions(unifiDevice: UidUnifiDevice): l_2<ConnectionOptions> =
        localConnectionOptionsProvider.getConnectionOptions(unifiDevice).s(1, TimeUnit.SECONDS).n()

}
