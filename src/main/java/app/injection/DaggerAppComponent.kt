/*
 * Builds and holds the app's shared objects on top of a CoreComponent that supplies the Context.
 * Each object is a lazy property, created at most once on first read, and reading one first builds
 * whatever it depends on. For example, retrofit needs apiHttpClient, which needs the interceptors,
 * the AccountManager and the AppPreferences. Property names often differ from what they hold, so
 * go by the declared type: networkComponent is the AppPreferences and localStore the
 * AccountManager. inject() fills the App's fields, which pulls in most of this graph.
 */
package app.injection

import account.AccountManager
import account.ErrorCodeUtils
import account.PrivilegeChecker
import account.RepositoryFactory
import account.ServiceFactory
import account.ToastHelper
import analytics.Analytics
import android.content.Context
import app.ActivityTracker
import app.ServerHolder
import app.core.ApplicationMembersInjector
import app.injection2.ApiClientFactory
import app.injection2.AppDatabaseFactory
import app.injection2.ConnectionPoolFactory
import app.injection2.DatabaseModule
import app.injection2.DefaultRetrofitFactory
import app.injection2.DoorBuildingDaoFactory
import app.injection2.ErrorMessageDaoFactory
import app.injection2.GsonFactory
import app.injection2.IotApiFactory
import app.injection2.IotApiLookupFactory
import app.injection2.LocationPinDaoFactory
import app.injection2.NetworkModule
import app.injection2.RetrofitBuilderFactory
import app.injection2.RetrofitWithSettingsFactory
import app.preference.AccountPreferencesFactory
import app.preference.AppPreferences
import app.preference.AppPreferencesFactory
import app.preference.LocationPreferences
import app.preference.LocationPreferencesFactory
import app.repository.AppRepository
import app.repository.ServiceManager
import com.google.gson.Gson
import com.privovio.basebusiness.App
import com.privovio.data.local.AppDatabase
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import db.LocationPinDao
import device.DeviceService
import device.TrueTimeClock
import di.CoreComponent
import startup.AppInitializer
import init.AppInitializers
import init.EpoxyInitializer
import init.HttpCacheInitializer
import init.LoggingSdkInitializer
import init.StethoInitializer
import javax.inject.Provider
import network.ApiHelper
import network.AuthInterceptor
import network.CloudFrontCookieInterceptor
import network.HostRewriteInterceptor
import network.IotRegistrationRepository
import network.NetworkComponent
import network.ServerConfig
import network.UserAgentInterceptor
import push.PushComponent
import repository.BuildingRepository
import repository.DoorAccessRepository
import subcomponent.SubComponent
import task.TaskComponent

/**
 * The base component, built on the core component: one instance of each of the app's shared
 * objects (preferences, account, HTTP clients and Retrofit, database, repositories, helpers),
 * created on first use.
 */
class DaggerAppComponent private constructor(private val core: CoreComponent) : BaseComponent {

    /**
     * build() throws IllegalStateException with the message below when coreComponent() was not
     * called first.
     */
    class Builder {
        private var coreComponent: CoreComponent? = null

        fun coreComponent(coreComponent: CoreComponent): Builder = apply { this.coreComponent = coreComponent }

        fun build(): AppComponent = DaggerAppComponent(checkNotNull(coreComponent) { "CoreComponent must be set" })
    }

    /**
     * Both modules are created with the component and shared by every factory call below.
     */
    private val networkModule = NetworkModule()
    private val databaseModule = DatabaseModule()

    /**
     * Read from the core component on every access, not stored.
     */
    override val context: Context get() = core.context

    /**
     * This AppPreferences instance is taken by the account, the server config, the interceptors,
     * the HTTP client and an initializer.
     */
    override val networkComponent: AppPreferences by lazy { AppPreferencesFactory.newInstance(context) }
    override val settingsComponent: LocationPreferences by lazy { LocationPreferencesFactory.newInstance(context) }
    override val gson: Gson by lazy { GsonFactory.proxyProvideGson(networkModule) }
    /**
     * Reading it first creates the account preferences, the AppPreferences and the Gson.
     */
    override val localStore: AccountManager by lazy {
        AccountManager(context, AccountPreferencesFactory.newInstance(context), networkComponent, gson)
    }
    override val config: ServerHolder by lazy { ServerHolder(context) }
    override val analyticsComponent: ActivityTracker by lazy { ActivityTracker(config) }
    override val appDatabase: AppDatabase by lazy { AppDatabaseFactory.proxyProvideAppDatabase(databaseModule, context) }
    /**
     * The first read also creates appDatabase.
     */
    override val sessionComponent: LocationPinDao by lazy { LocationPinDaoFactory.proxyProvideLocationPinDao(databaseModule, appDatabase) }

    private val serverConfig by lazy { ServerConfig(networkComponent) }
    private val apiHelper by lazy { ApiHelper(serverConfig, networkComponent) }
    /**
     * Both interceptors get their fields through also before they are passed on, so they are
     * filled before any request. The builder receives the auth, host-rewrite and user-agent
     * interceptors, and the final step adds the CloudFront cookie one. The order in which they run
     * is set inside those factory methods.
     */
    private val apiHttpClient: SubComponent by lazy {
        val hostRewrite = HostRewriteInterceptor().also {
            it.appPreference = networkComponent
            it.apiHelper = apiHelper
            it.accountManager = localStore
            it.gson = gson
        }
        val cloudFront = CloudFrontCookieInterceptor().also {
            it.context = context
            it.mApiHelper = apiHelper
            it.mAccountManager = localStore
            it.mGson = gson
            it.preference = settingsComponent
        }
        val builder = RetrofitBuilderFactory.proxyProvideRetrofitBuilder(
            networkModule, networkComponent, AuthInterceptor(localStore, settingsComponent), hostRewrite,
            UserAgentInterceptor("UVP-UID", account.AppUtils.appVersion(context)),
        )
        RetrofitWithSettingsFactory.proxyProvideRetrofitWithSettings(networkModule, builder, cloudFront)
    }
    /**
     * Needs apiHttpClient, so the first read of anything built on retrofit creates the whole HTTP
     * chain.
     */
    private val retrofit by lazy {
        ApiClientFactory.proxyProvideApiClient(networkModule, gson, apiHttpClient, networkComponent, serverConfig)
    }

    /**
     * A getter over the same lazy client, so it and retrofit share one instance.
     */
    override val apiComponent: SubComponent get() = apiHttpClient
    /**
     * Built from the network module alone, not from apiHttpClient.
     */
    override val loggerComponent: SubComponent by lazy { DefaultRetrofitFactory.proxyProvideDefaultRetrofit(networkModule) }
    /**
     * Each read returns a new OkHttpClient.Builder from the shared client; per OkHttp, clients
     * built from it share its connection pool and dispatcher.
     */
    override val fragmentBuilder: okhttp3.OkHttpClient.Builder get() = apiHttpClient.newBuilder()

    /**
     * repositoryComponent, cacheComponent and pushComponent are all built from this
     * ServiceManager.
     */
    override val featureFlags: ServiceManager by lazy { ServiceManager(retrofit) }
    override val repositoryComponent: NetworkComponent by lazy { NetworkComponent(featureFlags, apiHttpClient, apiHelper) }
    override val cacheComponent: IotRegistrationRepository by lazy {
        IotRegistrationRepository(
            IotApiFactory.proxyProvideIotApi(networkModule, featureFlags),
            IotApiLookupFactory.proxyProvideIotApiFromLookup(networkModule, featureFlags),
        )
    }
    /**
     * Creates the building API from retrofit and the door-building DAO from the same database as
     * sessionComponent.
     */
    override val taskComponent: TaskComponent by lazy {
        BuildingRepository(
            retrofit.create(BuildingRepository.BuildingApi::class.java),
            DoorBuildingDaoFactory.proxyProvideDoorBuildingDao(databaseModule, appDatabase),
        )
    }
    override val pushComponent: PushComponent by lazy { DoorAccessRepository(featureFlags) }

    override val imageLoader: DeviceService by lazy { DeviceService(retrofit, serverConfig) }
    override val permissionComponent: TrueTimeClock by lazy { TrueTimeClock() }
    override val navigationComponent: Analytics by lazy { ConnectionPoolFactory.proxyProvideConnectionPool(networkModule, context) }
    /**
     * ServiceFactory receives lambdas rather than values; get() runs once, here inside the lazy,
     * and its result is kept.
     */
    override val syncComponent: ErrorCodeUtils by lazy {
        ServiceFactory(
            { retrofit }, { gson },
            { ErrorMessageDaoFactory.proxyProvideErrorMessageDao(databaseModule, appDatabase) },
            { networkComponent }, { imageLoader },
        ).get()
    }
    /**
     * Reading it builds syncComponent, and with it retrofit.
     */
    override val userComponent: ToastHelper by lazy { ToastHelper(context, syncComponent, analyticsComponent) }
    override val deviceInfo: PrivilegeChecker by lazy { RepositoryFactory({ localStore }, { gson }, { settingsComponent }).get() }
    /**
     * The fields are set through also before the lazy returns, so no reader sees a half-filled
     * AppRepository.
     */
    override val cardReaderComponent: AppRepository by lazy {
        AppRepository().also {
            it.mBaseRepository = repository.BaseRepository(retrofit)
            it.mAccountManager = localStore
            it.dispatcher = deviceInfo
            it.gson = gson
            it.mContext = context
            it.appMMKVPreference = networkComponent
        }
    }

    /**
     * setOf keeps this insertion order when the set is iterated.
     */
    private val appInitializers by lazy {
        AppInitializers(setOf<AppInitializer>(LoggingSdkInitializer(), EpoxyInitializer(), HttpCacheInitializer(gson), StethoInitializer(networkComponent)))
    }

    /** Fills the app module's fields. */
    private val appInjector = AndroidInjector<App> { app ->
        app.appMMKVPreference = networkComponent
        // Each assignment reads a lazy property, so injecting the App creates these objects and
        // their dependencies at once.
        app.serverHolder = config
        app.timeClock = permissionComponent
        app.domainResManager = imageLoader
        app.mAppInitializers = appInitializers
        app.mActivityManager = analyticsComponent
        app.mAccountManager = localStore
        app.mAppRepository = cardReaderComponent
    }

    /**
     * Only App has an entry in the class map, and the second, string-keyed map is empty. A new
     * dispatching injector is built on each call.
     */
    override fun inject(instance: AppComponentProvider) {
        val factories = mapOf<Class<*>, Provider<AndroidInjector.Factory<*>>>(
            App::class.java to Provider { AndroidInjector.Factory<App> { appInjector } },
        )
        ApplicationMembersInjector.injectAndroidInjector(
            instance, DispatchingAndroidInjector_Factory.newInstance(factories, emptyMap()),
        )
        // Marks the instance as injected only after its injector has been set.
        ApplicationMembersInjector.injectSetInjected(instance)
    }

    /**
     * Entry point for callers, which must then set the core component before build().
     */
    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
