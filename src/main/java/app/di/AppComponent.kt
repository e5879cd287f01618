/*
 * Component interface that injects into AppComponentFactory and exposes app-wide objects to
 * dependents: the RTC engine factory and call manager, the access repository, Gson, a
 * TrueTimeClock, a ToastHelper, a ServerHolder and AppPreferences. Several property names do not
 * match their declared types, so go by the type.
 */
package app.di

import access.repository.AccessRepository
import account.ToastHelper
import app.ServerHolder
import app.preference.AppPreferences
import com.google.gson.Gson
import com.ui.access.cmpts.rtc.RemoteCallManager
import com.ui.access.cmpts.rtc.RtcEngineFactory
import core.di.DaggerComponent
import dagger.android.AndroidInjector
import device.TrueTimeClock

interface AppComponent : AndroidInjector<AppComponentFactory>, DaggerComponent {
    /**
     * Every accessor is declared nullable, so Kotlin callers must handle a null result.
     */
    val rtcSessionManager: RtcEngineFactory?
    val rtcController: RemoteCallManager?

    fun getApiClient(): AccessRepository?

    val gson: Gson?
    val storageManager: TrueTimeClock?
    val networkComponent: ToastHelper?
    val userSession: ServerHolder?
    val analyticsTracker: AppPreferences?
}
