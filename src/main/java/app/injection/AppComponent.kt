/*
 * Dagger component contract for the app: it injects AppComponentProvider and exposes app-wide
 * objects such as the context, server config, database, preferences, account manager and Gson as
 * properties. Several property names do not match their types, so the functions and getters at the
 * end give callers names that match the types and return the same objects.
 */
package app.injection

import account.ErrorCodeUtils
import account.PrivilegeChecker
import account.ToastHelper
import analytics.Analytics
import android.content.Context
import app.ActivityTracker
import app.ServerHolder
import app.preference.AppPreferences
import app.preference.LocationPreferences
import app.repository.AppRepository
import app.repository.ServiceManager
import account.AccountManager
import com.google.gson.Gson
import com.privovio.data.local.AppDatabase
import component.DaggerComponent
import dagger.android.AndroidInjector
import db.LocationPinDao
import device.DeviceService
import device.TrueTimeClock
import network.IotRegistrationRepository
import network.RepositoryComponent
import push.PushComponent
import subcomponent.SubComponent
import task.TaskComponent

interface AppComponent: AndroidInjector<AppComponentProvider>, DaggerComponent {

    val context: Context

    val config: ServerHolder

    val loggerComponent: SubComponent
    val apiComponent: SubComponent
    /**
     * Exposed as an OkHttp client builder rather than a built client.
     */
    val fragmentBuilder: okhttp3.OkHttpClient.Builder

    val userComponent: ToastHelper
    val taskComponent: TaskComponent
    val syncComponent: ErrorCodeUtils
    val pushComponent: PushComponent
    val cardReaderComponent: AppRepository
    val repositoryComponent: RepositoryComponent

    val appDatabase: AppDatabase
    val sessionComponent: LocationPinDao

    val featureFlags: ServiceManager
    val settingsComponent: LocationPreferences

    val networkComponent: AppPreferences

    val localStore: AccountManager

    val imageLoader: DeviceService
    val deviceInfo: PrivilegeChecker
    val cacheComponent: IotRegistrationRepository

    val navigationComponent: Analytics
    val analyticsComponent: ActivityTracker

    val permissionComponent: TrueTimeClock

    val gson: Gson

    // The names callers use for some of the objects above.
    fun gson(): Gson = gson
    /**
     * Each alias returns the property it maps to, so both spellings reach the same object;
     * getAppPreferences and appPreference, for example, both return networkComponent.
     */
    fun deviceService(): DeviceService = imageLoader
    fun appPreference(): AppPreferences = networkComponent
    fun toastHelper(): ToastHelper = userComponent
    fun getAppPreferences(): AppPreferences = networkComponent
    fun getToastHelper(): ToastHelper = userComponent
    fun accountManager(): AccountManager = localStore
    /**
     * Property forms of the same aliases, for Kotlin callers using property syntax.
     */
    val accountManager: AccountManager get() = localStore
    val domainResManager: DeviceService get() = imageLoader
    val preference: AppPreferences get() = networkComponent
    val activityTracker: ActivityTracker get() = analyticsComponent
}
