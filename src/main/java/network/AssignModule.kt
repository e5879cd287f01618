/*
 * Builds the card assign screen's dependencies lazily, each one on first use. The repository's
 * Retrofit client always targets the default host and sends every call through AuthInterceptor.
 * The factory map gives TalkSelectAssignViewModel a factory that reads accessRepository only when
 * the factory asks for it.
 */
package network

import account.AccountManager
import android.app.Application
import app.preference.AccountPreferencesFactory
import com.google.gson.Gson
import app.data.api.AccessRepository
import app.data.api.NfcService
import app.login.vm.LoginViewModelFactory
import app.login.vm.TalkSelectAssignViewModel
import app.login.vm.TalkSelectAssignViewState
import app.preference.AppPreferences
import app.preference.LocationPreferences
import app.preference.LocationPreferencesFactory
import com.airbnb.mvrx.BaseMvRxViewModel
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import zj.ViewModelFactory

/** Builds the card assign screen's dependencies: preferences and the NFC API client and repository. */
class AssignModule(private val app: Application) : IdentificationComponent {
    val appPreferences by lazy { AppPreferences(app) }
    val locationPreferences: LocationPreferences by lazy { LocationPreferencesFactory.newInstance(app) }
    val accessRepository by lazy {
        val retrofit = Retrofit.Builder()
            .baseUrl(ServerConfig(appPreferences).getUrl(true).trimEnd('/') + "/")
            .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor(
                AccountManager(app, AccountPreferencesFactory.newInstance(app), appPreferences, Gson()), locationPreferences)).build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        AccessRepository(locationPreferences, retrofit.create(NfcService::class.java))
    }
    override fun viewModelFactories(): Map<Class<out BaseMvRxViewModel<*>>, ViewModelFactory<*, *>> = mapOf(
        TalkSelectAssignViewModel::class.java to LoginViewModelFactory { accessRepository }
    )
}
