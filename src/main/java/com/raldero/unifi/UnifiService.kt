/*
 * Central service for the UniFi console connection, reached as a lazy singleton through the
 * companion's instance. getUcore builds a UCore once and caches it until resetHttpClient clears
 * it, and all cloud calls go through that core: fetching controllers, fetching credentials and the
 * stale-list refresh. Fetched controllers are wrapped as UidUnifiDevice and saved into
 * deviceRepository, whose storage the core also uses. Connection reports and NCA token requests go
 * to an optional HostConnectionListener looked up from CoreApp. The instance holds the cached
 * core, the last fetch time and one EglBase shared by every core it builds.
 */
package com.raldero.unifi

import android.app.Application

import com.google.gson.Gson
import com.ui.unifi.core.base.net.models.CloudCredentials
import com.ui.unifi.core.base.net.models.devices.ControllerType
import com.ui.unifi.core.base.net.models.devices.Device
import com.raldero.core.CoreApp
import com.raldero.unifi.bean.ConnectionOptions
import com.raldero.unifi.bean.UidUnifiDevice

import client.ClientApi

import observer.LoggingObserver
import rxhelper.RxSchedulers

import calnolor.HostConnectionListener

import app.console.ConsoleHostVerifier
import app.console.LocalDeviceResolver

import app.network.HttpLogger

import app.prefs.ConnectPreferences

import app.systeminfo.SystemInfoRepository

import app.sso.auth.SsoClient

import logging.Logger
import logging.LoggerFactory

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import okhttp3.logging.HttpLoggingInterceptor

import org.webrtc.EglBase

import sso.SsoAuthClient
import sso.SsoClientConfig
import sso.SsoConfig
import sso.SsoFactory
import security.TrustedDeviceHelper
import storage.SsoStorage
import ucore.Environment
import ucore.UCore

class UnifiService(private val application: Application) : ClientApi {

    companion object {
        private var initialized = false

        /**
         * Built on first access from CoreApp.instance, so that object must be an Application by
         * then or the cast throws.
         */
        val instance: UnifiService by lazy {
            UnifiService(CoreApp.instance as Application)
        }

        val isInitialized: Boolean
            get() = initialized

        /**
         * Shared by the companion's log helpers and the instance methods, and handed to
         * LoggingObserver in refreshDevicesIfStale.
         */
        private val logger: Logger by lazy {
            LoggerFactory.instance().getLogger("UnifiConnect", "UnifiModule")
        }

        fun logDebug(msg: String) {
            logger.debug(msg)
        }

        fun logError(t: Throwable?, msg: String?) {
            logger.error(t, msg)
        }
    }

    /**
     * A null value means the next getUcore call builds a new core.
     */
    private var ucore: UCore? = null

    /**
     * Accessing controllerApi also creates connectionManager and localDeviceResolver on demand.
     */
    private val controllerApi: ControllerConnector by lazy {
        ControllerConnector(this, connectionManager, localDeviceResolver)
    }

    /**
     * Renames the JVM getter so it does not have the same signature as the public
     * getConnectionManager() function.
     */
    @get:JvmName("connectionManagerLazy")
    private val connectionManager: UnifiConnectionManager by lazy {
        UnifiConnectionManager(this)
    }

    val localDeviceResolver: LocalDeviceResolver by lazy {
        LocalDeviceResolver(ConsoleHostVerifier(SystemInfoRepository()))
    }

    /**
     * Looked up once. When null, postHostConnect does nothing and fetchNcaToken returns an error,
     * and a listener registered later is not picked up.
     */
    private val cloudAuth: HostConnectionListener? by lazy {
        CoreApp.getService(HostConnectionListener::class.java)
    }

    val gson: Gson by lazy {
        Gson()
    }

    /**
     * Its storage is passed to every UCore and is also written directly by clearLocalLoginToken.
     */
    val deviceRepository: ConnectPreferences by lazy {
        ConnectPreferences(application, gson)
    }

    /**
     * Created with the service, not with the core, so a core rebuilt after resetHttpClient reuses
     * the same EGL context.
     */
    private val eglBase: EglBase = EglBase.create()

    /**
     * Starts at 0, so the first refreshDevicesIfStale call always fetches.
     */
    private var lastFetchTime = 0L

    fun getEglBase(): EglBase = eglBase
    fun getEglContext(): EglBase.Context = eglBase.eglBaseContext

    /**
     * Each read asks controllerApi for a fresh login Completable. It returns the io.reactivex
     * package type, unlike the rxjava3 types used elsewhere in this class.
     */
    val sessionStore: io.reactivex.Completable
        get() = RxSchedulers.ioCompletable(controllerApi.loginCompletable())

    fun clearLocalLoginToken() {
        // Writes null under the "localLoginToken" key of the storage that the core shares.
        deviceRepository.storage.put("localLoginToken", null)
    }

    fun getApplication(): Application = application

    fun log(str: String) {
        logDebug(str)
    }

    fun logException(e: Throwable?, s: String?) {
        logError(e, s)
    }

    fun createSsoFactory(): SsoFactory {
        return object : SsoFactory {
            override fun create(
                ssoConfig: SsoConfig,
                storage: SsoStorage,
                ssoClientConfig: SsoClientConfig?,
                clientAppName: String,
                clientAppVersion: String,
                httpLogger: HttpLogger?,
                trustedDeviceHelper: TrustedDeviceHelper,
                httpLogLevel: HttpLoggingInterceptor.Level
            ): SsoAuthClient {
                return SsoClient(
                    ssoConfig,
                    storage,
                    ssoClientConfig,
                    clientAppName,
                    clientAppVersion,
                    httpLogger,
                    trustedDeviceHelper,
                    httpLogLevel
                )
            }
        }
    }

    fun getUcore(): UCore {
        logDebug("getUcore enter-> $ucore")
        val current = ucore
        if (current != null) return current

        logDebug("unifiCore get new ucore")

        // Failing to read package info is not fatal, because the version passed to UCore then
        // falls back to "unknown".
        val packageInfo = try {
            application.packageManager.getPackageInfo(application.packageName, 0)
        } catch (e: Throwable) {
            null
        }

        val config = CoreApp.getClientConfig()
        // Only an env of exactly "proto" selects STAGING. A missing config or any other value
        // selects PRODUCTION.
        val env = if (config?.provideEnv() == "proto") Environment.STAGING else Environment.PRODUCTION

        val newCore = UCore(
            application,
            deviceRepository.storage,
            env,
            eglBase,
            SsoClientConfig("", ""),
            config?.provideClientName() ?: "",
            packageInfo?.versionName ?: "unknown",
            HttpLogger { msg -> log(msg) },
            HttpLoggingInterceptor.Level.BASIC,
            false,
            createSsoFactory()
        )
        // Cached so later calls return this core until resetHttpClient sets the field back to
        // null.
        ucore = newCore
        return newCore
    }

    fun reportConnect(
        fromNative: Boolean,
        connectionOptions: ConnectionOptions,
        error: Throwable?,
        timeMs: Long
    ) {
        // A null or empty host counts as no host.
        val hasHost = !connectionOptions.host.isNullOrEmpty()
        postHostConnect(
            fromNative,
            connectionOptions.deviceInfo.id,
            hasHost,
            connectionOptions.initControllerType,
            error,
            timeMs
        )
    }

    fun fetchController(controllerId: String, controllerType: ControllerType): Single<UidControllerClient> {
        return controllerApi.connectToController(controllerId, controllerType)
    }

    fun refreshDevicesIfStale() {
        val oneDayMs = 86_400_000L
        // For example, with lastFetchTime at 1,000,000 and a current time of 50,000,000, the gap
        // of 49,000,000 is below 86,400,000, so nothing is fetched.
        if (System.currentTimeMillis() - lastFetchTime < oneDayMs) return
        // The time is stored before subscribing, so a fetch that fails still blocks another
        // attempt for a day.
        lastFetchTime = System.currentTimeMillis()
        // The list is dropped here because fetchControllers has already saved it. Errors go to the
        // LoggingObserver.
        fetchControllers().ignoreElement().subscribe(LoggingObserver(logger, "listForFistListRequest"))
    }

    fun getDevice(controllerId: String): UidUnifiDevice? {
        return deviceRepository.findDevice(controllerId)
    }

    fun getConnectionManager(): UnifiConnectionManager = connectionManager

    fun postHostConnect(
        fromNative: Boolean,
        id: String?,
        hasHost: Boolean,
        initConModel: ControllerType?,
        error: Throwable?,
        timeMs: Long
    ) {
        cloudAuth?.postHostConnect(fromNative, id, hasHost, initConModel, error, timeMs)
    }

    fun fetchNcaToken(): Single<String> {
        if (cloudAuth == null) {
            logger.warn("service not init")
            // The failure carries a bare Exception with no message.
            return Single.error(Exception())
        }
        // The listener's source must emit exactly one token or singleOrError fails. Downstream
        // work runs on the io scheduler.
        return cloudAuth!!.fetchNcaToken().observeOn(Schedulers.io()).singleOrError()
    }

    fun fetchCloudCredentials(forNative: Boolean): Single<CloudCredentials> {
        return getUcore().cloudApi().getCloudCredentials(forNative)
            .onErrorResumeNext { e ->
                logDebug("getCloudCredentials error $e")
                // Any first failure triggers a login and then exactly one retry. An error from the
                // login or the retry reaches the caller.
                controllerApi.loginCompletable().andThen(
                    getUcore().cloudApi().getCloudCredentials(forNative)
                )
            }
    }

    fun fetchControllers(): Single<List<UidUnifiDevice>> {
        return getUcore().cloudApi().controllers()
            .map { controllers: List<Device> ->
                logDebug("getUCoreConsoles map ${controllers.size}")
                // The JSON is built only for the debug log line below.
                val remoteData = gson.toJson(controllers)
                logDebug("remote list = $remoteData")
                val result = controllers.map { UidUnifiDevice(it) }
                // Saving happens inside map, so it occurs only when the cloud call succeeds.
                // getDevice later reads these entries through findDevice.
                deviceRepository.saveDevices(result)
                logDebug("getUCoreConsoles after map ${result.size}")
                result
            }.doOnError { logError(it, "getControllers") }
    }

    /** The HTTP client went down: the next getUcore() builds the console core afresh. */
    fun resetHttpClient() {
        ucore = null
    }

    /**
     * Same as reportConnect, under a second name.
     */
    fun reportConnection(fromNative: Boolean, connectionOptions: ConnectionOptions, error: Throwable?, timeMs: Long) =
        reportConnect(fromNative, connectionOptions, error, timeMs)

    /**
     * Builds the core eagerly so that later calls find it cached, and returns this service.
     */
    override fun initialize(): ClientApi {
        getUcore()
        return this
    }
}

/** The console core, built on first use (see [UnifiService.getUcore]). */
val UnifiService.ucore: UCore
    get() = getUcore()
