/*
 * Application entry point that sets up process-wide services. attachBaseContext stores the static
 * instance and context and initializes MMKV. setApplication then installs the service locator,
 * calls AppComponentProvider.init, creates persistent device identifiers and registers lifecycle
 * observers and RxJava error handlers. It also starts login-dependent services, binds the external
 * enhancer service and connects the BLE audio manager. BLE audio events are pushed into
 * ServerHolder subjects, and process foreground and background changes register and unregister
 * broadcast receivers.
 */
package com.privovio.basebusiness

import account.AccountListener
import account.AccountManager
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.ActivityTracker
import app.ServerHolder
import app.base.AppModule
import app.base.BaseApplicationLifecycle
import app.base.ApplicationLifecycle
import app.ble.client.BleAudioCallback
import app.ble.client.BleAudioManager
import app.injection.AppComponent
import app.injection.AppComponentProvider
import app.preference.AppPreferences
import app.repository.AppRepository
import client.ServiceLocator
import com.tencent.mmkv.MMKV
import com.alvavia.da.nfcv2.KmsServiceUtils
import com.raldero.core.CoreApp
import command.EnhancerApiService
import device.HandsetHookReceiver
import device.ScreenStateReceiver
import identity.DeviceIdUtils
import init.AppInitializers
import init.CrashLoggerInitializer
import logging.Logger
import logging.AppLogger
import logging.LoggerFactory
import observer.LoggingObserver
import router.ActivityRouter
import sdk.protocol.CallState
import sdk.protocol.ResultCode
import device.DeviceService
import device.TrueTimeClock

open class App : app.base.BaseApplicationLifecycle(), app.base.AppModule, LifecycleObserver {
    private val logger: AppLogger by lazy { LoggerFactory.getInstance().getLogger("ui", "BusinessApp") }


    /**
     * These lateinit fields are read in setApplication right after AppComponentProvider.init.
     * Reading one before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var appMMKVPreference: AppPreferences

    lateinit var serverHolder: ServerHolder

    lateinit var timeClock: TrueTimeClock

    lateinit var domainResManager: DeviceService

    lateinit var mAppInitializers: AppInitializers

    lateinit var mActivityManager: ActivityTracker

    lateinit var mAccountManager: AccountManager

    lateinit var mAppRepository: AppRepository


    private var enhancerService: EnhancerApiService? = null
    /**
     * Stays null below Android P, where BLE audio is never set up, so every call made through it
     * does nothing there.
     */
    private var bleAudioCore: BleAudioManager? = null

    /**
     * Returns null while the enhancer service is not bound, otherwise the service's isEnabled
     * value, so callers see three states.
     */
    fun isEnhancerConnected(): Boolean? {
        return enhancerService?.isEnabled;
    }

    private fun initKmsCallback() {
        KmsServiceUtils.kmsExecShellCmdCallback = com.alvavia.da.nfcv2.KmsExecShellCmdCallback { cmd ->
            kmsExecShellCmd(cmd)
        }
    }

    /**
     * Runs the command through the enhancer service's openSession and returns its successMsg. The
     * result is an empty string when the service is not bound or when the result or message is
     * null.
     */
    private fun kmsExecShellCmd(cmd: String): String {
        val shellRst = enhancerService?.openSession(cmd);
        Logger.info("kmsExecShellCmd  " + cmd + " result=" + shellRst);
        return shellRst?.successMsg ?: "";
    }

    private fun initBleAudio(context: Context) {
        // BLE audio is set up only on API 28 (P) or later; on older devices bleAudioCore stays
        // null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return
        }
        bleAudioCore = BleAudioManager.getInstance(context);
        bleAudioCore?.setCallback(object : BleAudioCallback() {
            // The headset call button publishes the current wall-clock time on startTimeSubject;
            // the mic-mute button below does the same on durationSubject.
            override fun onCallControlButton() {
                Logger.debug("BleAudioCore callControlButtonEvent")
                serverHolder.startTimeSubject.onNext(
                    System.currentTimeMillis()
                )
            }

            override fun onMicMuteButton() {
                Logger.debug("BleAudioCore micMuteButtonEvent")
                serverHolder.durationSubject.onNext(
                    System.currentTimeMillis()
                )
            }

            override fun onDeviceConnected(address: String?, status: ResultCode?) {
                Logger.debug(
                    "BleAudioCore onDeviceConnected address=" + address + ", status=" + status
                );

                // connectedSubject receives true on connect and false on disconnect or
                // removal-free disconnect events; onAllDevicesInfo also feeds it.
                serverHolder.connectedSubject.onNext(true)
            }

            override fun onDeviceDisconnected(status: ResultCode?) {
                Logger.debug("BleAudioCore onDeviceDisconnected status=" + status);
                serverHolder.connectedSubject.onNext(false)
            }

            override fun onDeviceRemoved(status: ResultCode?) {
                Logger.debug("BleAudioCore onDeviceRemoved status=" + status);
            }

            override fun onServiceStopped() {
                Logger.debug("BleAudioCore onDisconnected")
            }

            override fun onAllDevicesInfo(
                gwVersion: String?,
                hsVersion: String?,
                hsAddress: String?,
                hsName: String?,
                rssi: Int,
                level: Int,
                status: ResultCode?
            ) {
                Logger.debug(
                    "BleAudioCore onGetAllDevicesInfo gwVersion=" + gwVersion
                            + ", hsVersion=" + hsVersion
                            + ", hsAddress=" + hsAddress
                            + ", hsName=" + hsName
                            + ", rssi=" + rssi
                            + ", level=" + level
                            + ", status=" + status
                )
                // Publishes true only when status is exactly ResultCode.CONNECTED; any other
                // status, including null, publishes false.
                serverHolder.connectedSubject.onNext(ResultCode.CONNECTED == status)
            }

            override fun onServiceConnected(info: String?) {
                logger.info("BleAudioCore onInitFinished info=" + info);
                // Asking for device info as soon as the service is up makes onAllDevicesInfo
                // publish the starting connection state without waiting for a connect or
                // disconnect event.
                bleAudioCore?.requestAllDevicesInfo();
            }

            override fun onServiceReconnected() {
                Logger.debug("BleAudioCore onReconnected");
            }

            override fun onScannedDevices(devices: List<List<String>>?) {
                Logger.debug(
                    "BleAudioCore onScannedDevices devices=" + devices
                )
            }

            override fun onSetCallState(result: ResultCode?) {
                Logger.debug(
                    "BleAudioCore onSetCallState status=" + result
                )
            }

            override fun onSetMicrophoneMute(result: ResultCode?) {
                Logger.debug(
                    "BleAudioCore onSetMicrophoneMute status=" + result
                )
            }
        })

        bleAudioCore?.connect();
    }

    //绑定服务
    private fun bindEnhancerService() {
        val intent = Intent().apply {
            val packageName = "com.ui.enhancerapi";
            val className = packageName + ".EnhancerApiService";
            this.component = ComponentName(packageName, className);
        }
        // The intent names an explicit component in another package, and BIND_AUTO_CREATE creates
        // the service if it is not running. If appContext is still null, no bind is attempted.
        appContext?.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            logger.debug("onServiceConnected");
            // asInterface wraps the raw binder in the AIDL interface. The KMS callback is
            // installed only after this, so shell requests are routed once a connection exists.
            enhancerService = EnhancerApiService.Stub.asInterface(service);
            initKmsCallback();
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            logger.debug("onServiceDisconnected");
            // After a disconnect the KMS callback stays installed, but kmsExecShellCmd returns an
            // empty string until the next connection.
            enhancerService = null;
        }
    }

    private var receiverRegistration: HandsetHookReceiver? = null
    /**
     * Follows ProcessLifecycleOwner: set to true on ON_START and false on ON_STOP. Only those two
     * callbacks change it.
     */
    var isForeground: Boolean = false
        private set

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        logger.info("onAppBackgrounded")
        isForeground = false
        // The handset receiver exists only while the app is in the foreground. Clearing the
        // reference lets the next ON_START register a fresh one.
        receiverRegistration?.let {
            mContext.unregisterReceiver(it)
            receiverRegistration = null // 可选：将其置为null，以便清理资源
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onAppDestroy() {
        logger.info("onAppDestroy")
        appContext?.unbindService(serviceConnection);
        // The screen receiver stays registered across background changes and is removed only here.
        screenReceiver?.let {
            mContext.unregisterReceiver(it)
            screenReceiver = null
        }

        bleAudioCore?.requestRelease();
    }

    private var screenReceiver: ScreenStateReceiver? = null

    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        logger.info("onAppForegrounded")
        isForeground = true
        // Registered on every ON_START with no null check. This relies on onAppBackgrounded having
        // unregistered and cleared the previous receiver.
        receiverRegistration = HandsetHookReceiver.register(mContext)

        // Register screen state receiver
        if (screenReceiver == null) {
            screenReceiver = ScreenStateReceiver()
            val filter = IntentFilter().apply {
                addAction(Intent.ACTION_SCREEN_OFF)
                addAction(Intent.ACTION_SCREEN_ON)
            }
            mContext.registerReceiver(screenReceiver, filter)
        }
    }

    override fun setApplication(application: Application) {
        super.setApplication(application);

        // Services requested from CoreApp are resolved through the router under the "/singleton"
        // path, using the application context.
        CoreApp.getInstance().serviceLocator = object : ServiceLocator {
            override fun <I : Any> getService(clazz: Class<I>): I? {
                return ActivityRouter.getService(clazz,
                    "/singleton",
                    applicationContext)
            }
        }

        // This registration is what lets the @OnLifecycleEvent methods above receive process-wide
        // start, stop and destroy events.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        val begin = System.currentTimeMillis()
        AppComponentProvider.init(this, null)
        CrashLoggerInitializer().initialize(application)
        //设置一次
        if (appMMKVPreference.clientUniqueId.isEmpty()) {
            appMMKVPreference.clientUniqueId = DeviceIdUtils.getClientUniqueId(application, "talk")
        }
        if (appMMKVPreference.fingerprint.isEmpty()) {
            appMMKVPreference.fingerprint = DeviceIdUtils.getFingerprint(application, "talk")
        }
        mAppInitializers.initializeAll(application)
        //注册Activity生命周期
        application.registerActivityLifecycleCallbacks(mActivityManager)
        // The activity tracker receives both per-activity callbacks and process lifecycle events.
        ProcessLifecycleOwner.get().lifecycle.addObserver(mActivityManager)
        // RxJava 2 and RxJava 3 keep separate global hooks. Setting both makes errors with no
        // subscriber to receive them get logged, instead of going to the default handling, which
        // passes them to the thread's uncaught exception handler.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler { throwable ->
            logger.error(throwable)
        }
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler(object : io.reactivex.rxjava3.functions.Consumer<Throwable> {
            @Throws(java.lang.Exception::class)
            override fun accept(error: Throwable) {
                logger.error(error)
            }
        })
        // Logout stops the domain resource service, and login starts it again through onLoggedIn.
        mAccountManager.addListener(object : AccountListener {
            override fun onLogout(isInitLogin: Boolean) {
                super.onLogout(isInitLogin)
                domainResManager.stop()
            }

            override fun onLogin() {
                onLoggedIn()
            }
        })
        // Also called directly, so an account already logged in at launch starts its services
        // without waiting for a login event.
        onLoggedIn()
        timeClock.start()
        bindEnhancerService();
        initBleAudio(application);
        Logger.debug("time->onAppCreate " + (System.currentTimeMillis() - begin))
    }

    private fun onLoggedIn() {
        Logger.debug("mAccountManager.hasLogin()=" + mAccountManager.hasLogin())
        // Nothing starts while logged out. When logged in, the domain service starts and
        // collectEsm's stream is subscribed with a LoggingObserver tagged "collect".
        if (!mAccountManager.hasLogin()) {
            return
        }
        domainResManager.start()
        mAppRepository.collectEsm().subscribe(LoggingObserver(logger, "collect"))
    }


    /**
     * 设置通话状态
     */
    fun setCallActive(active: Boolean) {
        // true maps to CALL_ACTIVE and false to CALL_ENDED. Nothing is sent when the BLE manager
        // was never created.
        val callState = if (active) CallState.CALL_ACTIVE else CallState.CALL_ENDED;
        bleAudioCore?.requestCallState(callState);
    }

    companion object {
        /**
         * Both statics are set in attachBaseContext. Before that, getInstanceOrNull returns null,
         * and requireInstance and getInstance throw NullPointerException.
         */
        private var instance: App? = null

        private var appContext: Context? = null

        val appContext2: Context?
             get() = appContext

        fun getAppContext(): Context? = appContext

        val requireInstance: App
             get() = getInstanceOrNull()!!

        fun getInstanceOrNull(): App? {
            return instance
        }

        @JvmStatic
        fun getInstance(): App = requireInstance

        @JvmStatic
        fun getPiManager(context: Context): AppComponent {
            return AppComponentProvider.get(context)
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MMKV is initialized with the base context in the earliest hook this class overrides, and
        // the static instance and context are published only after it.
        MMKV.initialize(base)
        appContext = base
        instance = this
    }

    override fun onTerminate(application: Application) {}
    /**
     * super<AppModule> explicitly selects the AppModule implementation.
     */
    override fun injectAppLifecycle(application: Context, lifecycles: MutableList<ApplicationLifecycle>) {
        super<app.base.AppModule>.injectAppLifecycle(application, lifecycles)
    }

    override fun injectActivityLifecycle(
        context: Context,
        callbacks: List<Application.ActivityLifecycleCallbacks>,
    ): Function0<Unit> = super<app.base.AppModule>.injectActivityLifecycle(context, callbacks)

    override fun priority() = Int.MAX_VALUE
}
