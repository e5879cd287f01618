/*
 * Opens and tracks one connection to a device, either local or through the cloud, and keeps
 * per-controller-type data clients for it. connect builds the chain in order: connectCloudClient
 * creates and connects deviceClient, with retries; then fetchSessionId stores the session id; then
 * initDataClient prepares the data client for the initial controller type; finally a fresh
 * BehaviorSubject emits a Placeholder and the client is marked connected. Each emission stamps
 * lastActiveTime, and when the stream ends disconnectNvr clears all state. The dataClients map is
 * shared by connect and getDataClient. Because deviceClient is lateinit, connect must run before
 * checkConnection or getDataClient, or reading it throws.
 */
package com.raldero.unifi

import com.ui.unifi.core.base.net.client.Connection
import com.ui.unifi.core.base.net.client.UntrustedCertificateException
import com.ui.unifi.core.base.net.client.http.HttpClientDisconnectedException
import com.ui.unifi.core.base.net.models.devices.ControllerType
import com.ui.unifi.core.http.exceptions.LoginFailedException
import com.raldero.unifi.bean.ConnectionOptions
import com.raldero.unifi.bean.UidUnifiDevice
import common.MacAddress
import common.Placeholder
import common.RxFlatMapHelper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import drarenex.WebSocketClient
import com.ui.unifi.core.base.net.client.connect
import com.ui.unifi.core.base.net.client.fetchSessionId
import com.ui.unifi.core.base.net.client.fetchUser
import com.ui.unifi.core.base.net.client.requestDataClient

/**
 * Client to a specific device.
 */
class UidControllerClient(
        private val unifiUidUnifiDevice: UidUnifiDevice, private val unifiConnectionManager: UnifiConnectionManager,
        private val controllerMac: MacAddress = unifiUidUnifiDevice.macAddress) {

    /**
     * Becomes true only when the connect chain reaches its emission. It goes back to false on an
     * error in that chain or in disconnectNvr, and is exposed through isConnected.
     */
    private var connected = false

    /**
     * using direct connection?
     */
    var isDirect = false
        /**
         * Set by trackActivity from whether the options carried a non-empty host, not from the
         * actual client type; isDirectClient checks the client type instead.
         */
        private set

    /**
     * Assigned in connectCloudClient and assigned again there to a new cloud client when login
     * fails, so its value can change during one connect.
     */
    lateinit var deviceClient: Connection

    /**
     * Stamped with the current time on every emission of the connect observable and reset to null
     * by disconnectNvr.
     */
    private var lastActiveTime: Long? = null

    private var userData: Any? = null

    private var connectionOptions: ConnectionOptions? = null
    private var sessionId: String? = null

    /**
     * Lazy, so UnifiService.instance is not read until a connection is first built or the HTTP
     * client is reset.
     */
    private val unifiService: UnifiService by lazy { UnifiService.instance }

    /**
     * Recreated each time the connect chain emits, so each connection gets its own subject, which
     * replays its latest Placeholder to late subscribers.
     */
    private lateinit var connectionObservable: BehaviorSubject<Placeholder>

    /**
     * 是否处于直连模式.
     *
     * @return true if using direct connection
     */
    val isDirectClient: Boolean
        get() = runCatching { deviceClient is WebSocketClient }.getOrDefault(false)

    protected fun setSessionId(sessionId: String?) {
        this.sessionId = sessionId
    }

    /**
     * Records the last activity of the controller that this client is connected to.
     *
     * @param lastActiveTime time of last activity in milliseconds since unix epoch, if any
     */
    protected fun setLastActiveTime(lastActiveTime: Long?) {
        this.lastActiveTime = lastActiveTime
    }

    /**
     * Associate the client with arbitrary data. This can be usful for associating registrations with
     * the class, though the data could be anything.
     *
     * @param userData user data to associate with the client
     */
    fun setUserData(userData: Any?) {
        this.userData = userData
    }

    /**
     * 检测连接是否建立.
     *
     * @return Single emitting this client once the connection answers
     */
    fun checkConnection(timeoutMill: Long): Single<UidControllerClient> {
        // The fetched user is discarded; success only proves the connection answered in time. With
        // timeoutMill of 5000 and no answer within 5 s, the Single fails with a TimeoutException.
        UnifiService.logDebug("checkConnection enter->")
        return deviceClient.fetchUser()
                .timeout(timeoutMill, TimeUnit.MILLISECONDS)
                .map {
                    UnifiService.logDebug("checkConnection succeed isDirect = $isDirect")
                    return@map this@UidControllerClient
                }
    }

    /**
     * Connects to the device described by the given options.
     *
     * @param connectionOptions the connection options
     * @return Observable of the connection state
     */
    fun connect(connectionOptions: ConnectionOptions): Observable<Placeholder> {
        // Stored before connecting, so the host getter reports these options even if connecting
        // later fails.
        this.connectionOptions = connectionOptions
        var com = this.connectCloudClient(connectionOptions)

        // The session id is fetched before the data client is initialized, and setSessionId runs
        // only if the fetch succeeds.
        com = RxFlatMapHelper
                .flatMapAction(com) { conn -> conn.fetchSessionId().doOnSuccess { setSessionId(it) }.ignoreElement() }
        com = RxFlatMapHelper
                .flatMapAction(com) { conn -> initDataClient(conn, connectionOptions.initControllerType) }
        // A new subject is created and marked connected for each item that reaches this point, and
        // the observable then follows that subject.
        val observable = com.toObservable().flatMap {
            connectionObservable = BehaviorSubject.create()
            connected = true
            connectionObservable.onNext(Placeholder.USELESS)
            connectionObservable
        }.doOnError { connected = false }
        // A null or empty host passes false as isDirect. doFinally runs disconnectNvr when the
        // stream terminates or is disposed.
        return trackActivity(observable, !connectionOptions.host.isNullOrEmpty())
                .doFinally { disconnectNvr() }
    }

    /**
     * connect the requested device
     *
     * @return Flowable of the connection
     */
    private fun connectCloudClient(connectionOptions: ConnectionOptions): Flowable<Connection> {
        // A local client is used only when local info exists with a non-empty address; otherwise a
        // cloud client is created for the same device id.
        val info = connectionOptions.localConnectionInfo()
        UnifiService.logDebug("connectCloudClient->${connectionOptions.host}, $info")
        deviceClient = if (info != null && !info.address.isNullOrEmpty()) {
            unifiService.ucore.createLocalClient(connectionOptions.deviceInfo.id, info)
        } else {
            unifiService.ucore.createCloudClient(
                    connectionOptions.deviceInfo.id,
                    true,
                    ::onConnectionEvent
            )
        }
        // Only a LoginFailedException switches to a freshly created cloud client, even if the
        // first client was local. Other errors go to the retryWhen below.
        return deviceClient.connect()
                .onErrorResumeNext(Function { error: Throwable ->
                    if (error is LoginFailedException) {
                        // Login failed: create a new client and connect again
                        UnifiService.logError(error, "LoginFailedException")
                        deviceClient = unifiService.ucore.createCloudClient(
                                connectionOptions.deviceInfo.id,
                                true,
                                ::onConnectionEvent
                        )
                        deviceClient.connect()
                    } else {
                        Flowable.error(error)
                    }
                })
                .retryWhen { errorFlowable ->
                    errorFlowable.flatMap { throwable ->
                        UnifiService.logError(throwable, "deviceClient.connect retryWhen ${throwable.cause}")
                        // The certificate case is detected from the error's cause, while the
                        // disconnect case below is tested on the error itself.
                        val untrustedCertificateException = throwable.cause as? UntrustedCertificateException

                        // Each matching error triggers another retry with no limit; any other
                        // error ends the connection with that error.
                        if (untrustedCertificateException != null) {
                            //证书不合法，并继续连接. Certificate error, treat as trusted and retry
                            deviceClient.trustCertificate(untrustedCertificateException.certificate)
                            Flowable.just(Unit)
                        } else if (throwable is HttpClientDisconnectedException) {
                            // http client disconnected: reset it and retry
                            unifiService.resetHttpClient()
                            Flowable.just(Unit)
                        } else {
                            Flowable.error(throwable)
                        }
                    }
                }
                .doOnSubscribe { UnifiService.logDebug("connectCloudClient") }
                .doFinally { UnifiService.logDebug("UCoreClient finally") }
    }

    /**
     * Passed to the cloud clients as their event callback; it only logs the event.
     */
    private fun onConnectionEvent(connectionEvent: Connection.ConnectionEvent) {
        UnifiService.logDebug("onConnectionEvent: $connectionEvent")
    }

    /**
     * Initializes the data client of the given controller type once per type.
     */
    private fun initDataClient(deviceClient: Connection, controllerType: ControllerType?): Completable {
        // With no controller type there is nothing to prepare, so the chain continues at once.
        if (controllerType == null) {
            //没有controller
            UnifiService.logDebug("initDataClient but controllerType is null, ignore")
            return Completable.complete()
        }

        val dataClientSubject = dataClients[controllerType]
        val dataClientOld = dataClientSubject?.value
        UnifiService.logDebug("initDataClient old state = $dataClientSubject/$dataClientOld")
        // The first caller stores the subject before the request finishes, so later callers for
        // the same type find it and wait on it instead of requesting again.
        if (dataClientSubject == null) {
            // First request for this controller type: create its subject and fetch the data client
            val dataClientSubjectNew = BehaviorSubject.create<Connection.DataClient>()
            dataClients[controllerType] = dataClientSubjectNew
            return deviceClient.requestDataClient(controllerType).doOnSuccess {
                UnifiService.logDebug("initDataClient DataClient get $controllerType/$it")
                dataClientSubjectNew.onNext(it)
            }.doOnError {
                // Waiting callers fail with the same error, and removing the entry lets the next
                // call request the data client again.
                dataClientSubjectNew.onError(it)
                dataClients.remove(controllerType)
                UnifiService.logDebug("initDataClient onError ${it.message}")
            }.ignoreElement()
        } else {
            // A subject that already has a value completes at once. Otherwise the caller waits for
            // the pending request's first value or error.
            return if (dataClientSubject.hasValue())
                Completable.complete()
            else
                dataClientSubject.firstOrError().ignoreElement()
        }
    }


    /**
     * isDirect is assigned when this method is called, not when the observable is subscribed.
     */
    protected fun trackActivity(connectionObservable: Observable<Placeholder>, isDirect: Boolean): Observable<Placeholder> {
        this.isDirect = isDirect
        return connectionObservable.doOnNext { setLastActiveTime(System.currentTimeMillis()) }
    }

    fun disconnectNvr() {
        UnifiService.logDebug("UidControllerClient disconnectNvr")
        // The manager is told to disconnect this client's controller MAC before the local state is
        // cleared.
        unifiConnectionManager.disconnect(controllerMac, true)
        //clean data clients
        dataClients.clear()
        // Clearing lastActiveTime and connected here makes isConnected report false after any
        // termination of connect.
        lastActiveTime = null
        connected = false
    }

    /*************** multi controller *************************/
    //DataClient实例观察器
    private val dataClients: MutableMap<ControllerType, BehaviorSubject<Connection.DataClient>> = LinkedHashMap()

    /**
     * Single.defer reads the map only after initialization completes, not when the chain is
     * assembled, so it sees the subject's value set during initialization.
     */
    fun getDataClient(controllerType: ControllerType): Single<Connection.DataClient> {
        UnifiService.logDebug("getDataClient enter -> $controllerType")
        return initDataClient(deviceClient, controllerType)
                .andThen(Single.defer {
                    val dataClientSubjectOld = dataClients[controllerType]
                    val dataClientOld = dataClientSubjectOld?.value
                    UnifiService.logDebug("getDataClient $controllerType init finish, return data client $dataClientOld")
                    Single.just(dataClientOld!!)
                })
    }

    /**************************************************************************************************/
    override fun toString(): String {
        // Uses isDirectClient, the actual client type, rather than the host-based isDirect flag.
        return super.toString() + ", isDirect=" + this.isDirectClient
    }

    /**
     * 返回当前的host地址.
     *
     * @return host
     */
    val host: String?
        get() = connectionOptions?.host

    val userDataValue: Any?
        get() = userData

    /**
     * 返回连接的设备实例.
     *
     * @return return the [UidUnifiDevice] associated with this connection
     */
    val devicePeer: UidUnifiDevice
        get() = unifiUidUnifiDevice

    /**
     * Reflects the connected flag, which is set and cleared by connect and disconnectNvr.
     */
    val isConnected: Boolean
        get() = connected
}
