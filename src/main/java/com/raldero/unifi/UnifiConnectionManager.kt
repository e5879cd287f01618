/*
 * Keeps, per controller MAC address, one cached client, one in-flight connection subscription and
 * one BehaviorSubject that every caller for that address shares. connect starts a job only when
 * none is running, so concurrent callers join the same attempt and late callers get the last
 * client replayed. Job results are forwarded into the subject; on failure the subject errors and
 * is dropped if nobody listens, and a terminated subject is replaced on the next connect. All map
 * access happens inside synchronized methods of the manager.
 */
package com.raldero.unifi

import com.raldero.unifi.bean.ConnectionOptions
import com.raldero.unifi.bean.UidUnifiDevice
import java.util.concurrent.TimeUnit
import common.MacAddress
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import timber.log.Timber

class UnifiConnectionManager(val unifiModule: UnifiService) {
    private val clients = HashMap<MacAddress, UidControllerClient>()
    private val connectionJobs = HashMap<MacAddress, Disposable>()
    private val pendingConnections = HashMap<MacAddress, BehaviorSubject<UidControllerClient>>()
    private val authSubscriptions = HashMap<MacAddress, Disposable>()
    /**
     * Shared across all addresses, so it shows only the latest transition of whichever connection
     * changed last.
     */
    private val stateSubject: BehaviorSubject<ConnectionState> = BehaviorSubject.create()

    @Synchronized
    private fun disconnectIfIdle(macAddress: MacAddress) {
        val subject = this.pendingConnections[macAddress]
        if (subject != null && !subject.hasObservers()) {
            this.pendingConnections.remove(macAddress)
            Timber.d("CloudController %s has no observers. Disconnecting...", macAddress)
            // In the error path of connect the subject has already errored, so there this is
            // skipped and only the job is disposed.
            if (!subject.hasComplete() && !subject.hasThrowable()) {
                subject.onError(DisconnectException())
            }
            this.connectionJobs[macAddress]?.dispose()
        }
    }

    @Synchronized
    private fun getOrCreateSubject(macAddress: MacAddress): BehaviorSubject<UidControllerClient> {
        var subject = this.pendingConnections[macAddress]
        // A completed or errored subject would replay its terminal event to new subscribers, so it
        // is swapped for a fresh one.
        if (subject == null || subject.hasComplete() || subject.hasThrowable()) {
            subject = BehaviorSubject.create()
            this.pendingConnections[macAddress] = subject
        }
        return subject
    }

    private fun isConnecting(macAddress: MacAddress): Boolean {
        val job = connectionJobs[macAddress]
        // A subscription made with lambda consumers reports disposed once its stream ends, so a
        // finished job does not block a new attempt.
        return job != null && !job.isDisposed
    }

    @Synchronized
    fun disconnect(controllerMac: MacAddress, keepClient: Boolean = false) {
        this.connectionJobs.remove(controllerMac)?.dispose()
        val subject = this.pendingConnections.remove(controllerMac)
        // Both the subject's last client and the cached client are closed; with keepClient the
        // cached one is only forgotten, not closed.
        subject?.value?.disconnectNvr()
        val client = this.clients.remove(controllerMac)
        if (!keepClient) {
            client?.disconnectNvr()
        }
    }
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
    @Synchronized
    fun connect(unifiDevice: UidUnifiDevice, ob: Observable<ConnectionOptions>): Observable<UidControllerClient> {
        val macAddress = unifiDevice.macAddress
        val subject = this.getOrCreateSubject(macAddress)
        // Replaced by the options from ob once they arrive, so the success or failure report names
        // the options actually used.
        var options = ConnectionOptions(unifiDevice)
        if (!this.isConnecting(macAddress)) {
            UnifiService.logError(null, "ConnectionManage: Generating new connection! Connecting to $macAddress")

            val timeStart = System.currentTimeMillis()
            val connection = ob.flatMap { connectionOptions: ConnectionOptions ->
                UnifiService.logDebug("connectToController connection.start connect $connectionOptions")
                options = connectionOptions
                val client = getOrCreateClient(connectionOptions.deviceInfo)
                client.connect(connectionOptions).map {
                    client
                }
            }.doOnSubscribe(Consumer {
                stateSubject.onNext(ConnectionState.CONNECTING)
            }).doOnNext(Consumer {
                stateSubject.onNext(ConnectionState.CONNECTED)
                unifiModule.reportConnection(true, options, null, System.currentTimeMillis() - timeStart)
            }).timeout(Observable.timer(30_000, TimeUnit.MILLISECONDS), Function { Observable.never<Any>() }).doOnError(Consumer {
                unifiModule.reportConnection(false, options, it, System.currentTimeMillis() - timeStart)
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            val subscriber = connection.subscribe(Consumer<UidControllerClient> {
                UnifiService.logError(null, "ConnectionManage: We have a new connection to NVR! ${(System.currentTimeMillis() - timeStart)}, $it")
                subject.onNext(it)
            }, Consumer<Throwable> {
                UnifiService.logDebug("Connection failed hasValue: " + subject.hasValue())
                subject.onError(it)
                this.disconnectIfIdle(macAddress)
            }) {
                subject.onComplete()
            }
            connectionJobs[macAddress] = subscriber
        } else {
            // For example, two callers for the same MAC during one attempt both get this same
            // subject, and each receives the client when the job emits it.
            UnifiService.logDebug("It is already trying to connect to " + unifiDevice.id)
        }
        return subject
    }

    companion object

    /**
     * Sent to a still-open subject when it is dropped for having no observers.
     */
    class DisconnectException : Exception("Disconnected!")


    enum class ConnectionState { CONNECTING, CONNECTED }
}
