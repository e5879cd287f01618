/*
 * Turns a controller id into a connected UidControllerClient, reusing a live client when its check
 * passes and otherwise going through UnifiConnectionManager. A known device is connected directly;
 * an unknown id triggers a login, a controller list fetch and a lookup by id. Each attempt waits
 * for an optional login and a local connection-options lookup, then hands the combined options to
 * the manager, which shares one in-flight attempt per MAC address.
 */
package com.raldero.unifi

import android.annotation.SuppressLint
import com.ui.unifi.core.base.net.models.devices.ControllerType
import com.raldero.unifi.bean.ConnectionOptions
import com.raldero.unifi.bean.UidUnifiDevice
import java.util.concurrent.TimeUnit
import app.console.LocalDeviceResolver
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers

class ControllerConnector(
    private val unifiModule: UnifiService,
    private val connectionManager: UnifiConnectionManager,
    private val localConnectionOptionsProvider: LocalDeviceResolver
) {

    fun connectToController(controllerId: String, controllerType: ControllerType): Single<UidControllerClient> {
        val device = unifiModule.getDevice(controllerId)
        UnifiService.logDebug("connect enter-> controllerId=$controllerId $device")
        if (device != null) {
            val client = connectionManager.getOrCreateClient(device)
            if (client.isConnected) {
                UnifiService.logDebug("find connected connection controllerId=$controllerId")
                // A failed check drops the cached client and any pending attempt for this MAC,
                // then reconnects without logging in again.
                return client.checkConnection(1000).onErrorResumeNext {
                    UnifiService.logError(it, "checkConnection error $controllerId")
                    connectionManager.disconnect(device.macAddress)
                    // 重新连接
                    return@onErrorResumeNext connectAndAuthenticate(device, withAuth = false, controllerType).firstOrError()
                }
            }
            // Reached for a known device whose client is not connected, so this path logs in
            // first. firstOrError takes the first client the manager emits and fails with
            // NoSuchElementException if the subject completes without one.
            return connectAndAuthenticate(device, withAuth = true, controllerType).firstOrError()
        }
        return loginCompletable().andThen(Single.defer {
            unifiModule.fetchControllers()
        }).flatMap {
            val UidUnifiDevice = (it.find { controllerInfo -> controllerInfo.id == controllerId })
            if (UidUnifiDevice != null) {
                return@flatMap connectAndAuthenticate(UidUnifiDevice, false, controllerType).firstOrError()
            }
            // Thrown inside flatMap, so the caller receives it as the Single's error rather than
            // as a thrown exception.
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
    ): Observable<UidControllerClient> {
        unifiModule.log("Attempting to connect to controller: ${unifiDevice.name}, withAuth=$withAuth")
        // defer runs the login only at subscription; once it completes, one placeholder string is
        // emitted so the result can be zipped.
        val authForNVR = Completable.defer {
            if (withAuth) loginCompletable() else Completable.complete()
        }.observeOn(Schedulers.io()).andThen(Observable.just(""))

        var ipForNVR: Observable<ConnectionOptions> =
            fetchLocalOptions(unifiDevice).defaultIfEmpty(ConnectionOptions(unifiDevice)).observeOn(Schedulers.io()).toObservable()
        // When UnifiService reports it is initialized, the local lookup is skipped and plain
        // options built from the device are used.
        if (UnifiService.isInitialized) {
            ipForNVR = Observable.just(ConnectionOptions(unifiDevice))
        }

        // 只有当NVR主动搜索鉴权和搜索到本地后才返回
        return connectionManager.connect(unifiDevice, Observable.zip(authForNVR, ipForNVR, BiFunction { _: String, connectionOptions: ConnectionOptions ->
            unifiModule.log("connectToController finish auth, local host = ${connectionOptions.host} ")
            // Runs once per attempt, because each zipped source emits exactly one item; the
            // options passed on carry the requested controller type.
            unifiModule.refreshDevicesIfStale()
            connectionOptions.copy(initControllerType = controllerType)
        }))
    }

    fun loginCompletable(): Completable {
        return unifiModule.ucore.auth().login("", "", "", false).ignoreElement()
    }

    /**
     * A lookup that fails or takes over one second becomes empty, so the caller falls back to
     * ConnectionOptions(unifiDevice).
     */
    private fun fetchLocalOptions(unifiDevice: UidUnifiDevice): Maybe<ConnectionOptions> =
        localConnectionOptionsProvider.getConnectionOptions(unifiDevice).timeout(1, TimeUnit.SECONDS).onErrorComplete()

}
