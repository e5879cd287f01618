/*
 * Implements AppComponent on top of a DagComponent that the builder requires. Each accessor either
 * reads a part of the base or returns a lazily built object. The access repository is created on
 * first use and shared by the RTC engine factory and the remote-call manager, which are lazy too,
 * so whichever is asked for first builds the chain. inject hooks AccessApplication into Android
 * injection by registering one factory under its class.
 */
package app.di

import access.repository.AccessRepository
import account.ToastHelper
import app.ServerHolder
import app.access.wiring.AccessApplicationBinder
import app.core.ApplicationMembersInjector
import app.preference.AppPreferences
import base.di.DagComponent
import com.google.gson.Gson
import com.ui.access.AccessApplication
import com.ui.access.cmpts.rtc.RemoteCallManager
import com.ui.access.cmpts.rtc.RtcControllerProvider
import com.ui.access.cmpts.rtc.RtcEngineFactory
import com.ui.access.cmpts.rtc.RtcStoreProvider
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import device.TrueTimeClock
import javax.inject.Provider

/**
 * The access module's component, built on the base component (app.injection): one access repository,
 * RTC engine factory and remote-call manager per process, created on first use; it fills
 * AccessApplication's fields.
 */
class DaggerAppComponent private constructor(private val base: DagComponent) : AppComponent {

    class Builder {
        private var component: DagComponent? = null

        fun component(component: DagComponent): Builder = apply { this.component = component }

        /**
         * checkNotNull throws IllegalStateException with this message if component() was never
         * called.
         */
        fun build(): AppComponent = DaggerAppComponent(checkNotNull(component) { "DagComponent must be set" })
    }

    /**
     * Uses Kotlin's default synchronized lazy, so one repository exists per component even when
     * threads race. Its extra fields are set inside also before the lazy returns it, so no caller
     * gets it half filled.
     */
    private val accessRepository: AccessRepository by lazy {
        AccessRepository(ApiServiceProvider().provideApiService(base.featureFlags), base.settingsComponent).also {
            it.appRepository = base.cardReaderComponent
            it.locationPinWithDeviceDao = base.sessionComponent
            it.context = base.context
            it.gson = base.gson
            it.appMMKVPreference = base.networkComponent
        }
    }

    override val rtcSessionManager: RtcEngineFactory by lazy {
        RtcStoreProvider.newInstance(base.context, base.gson, base.config, base.networkComponent, accessRepository)
    }

    /**
     * Reading this forces rtcSessionManager, and both force accessRepository, so all three share
     * one repository instance.
     */
    override val rtcController: RemoteCallManager by lazy {
        RtcControllerProvider.newInstance(base.context, rtcSessionManager, accessRepository, base.networkComponent, base.userComponent, base.config)
    }

    override fun getApiClient(): AccessRepository = accessRepository

    /**
     * These getters forward to the base on every read; nothing is cached here.
     */
    override val gson: Gson get() = base.gson
    override val storageManager: TrueTimeClock get() = base.permissionComponent
    override val networkComponent: ToastHelper get() = base.userComponent
    override val userSession: ServerHolder get() = base.config
    override val analyticsTracker: AppPreferences get() = base.networkComponent

    /**
     * Gives the application the repository and the engine factory, building them if they have not
     * been used yet.
     */
    private inner class AccessApplicationInjectorImpl : AccessApplicationInjector {
        override fun inject(instance: AccessApplication) {
            AccessApplicationBinder.setSessionHandle(instance, accessRepository)
            AccessApplicationBinder.setRtcComponent(instance, rtcSessionManager)
        }
    }

    override fun inject(instance: AppComponentFactory) {
        // create ignores the instance it is given and returns a new injector on every call.
        val factory = object : AccessApplicationInjector.AccessApplicationInjectorBase() {
            override fun create(instance: AccessApplication): AndroidInjector<AccessApplication> = AccessApplicationInjectorImpl()
        }
        val factories = mapOf<Class<*>, Provider<AndroidInjector.Factory<*>>>(
            AccessApplication::class.java to Provider { factory },
        )
        // The dispatching injector knows only AccessApplication; the empty second map means there
        // are no string-keyed factories.
        ApplicationMembersInjector.injectAndroidInjector(
            instance, DispatchingAndroidInjector_Factory.newInstance(factories, emptyMap()),
        )
        // The holder is marked as injected only after its injector has been set.
        ApplicationMembersInjector.injectSetInjected(instance)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
