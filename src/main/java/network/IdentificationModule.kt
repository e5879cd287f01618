package network

import account.ErrorCodeUtils
import account.ToastHelper
import android.app.Application
import app.ActivityTracker
import app.ServerHolder
import app.data.api.AccessRepository
import app.data.api.NfcService
import app.preference.AppPreferences
import app.preference.LocationPreferences
import app.preference.LocationPreferencesFactory
import com.airbnb.mvrx.BaseMvRxViewModel
import com.privovio.identification.ui.read.ReadCardStateFactory
import com.privovio.identification.ui.read.TalkReadCardViewModel
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import zj.ViewModelFactory

/** Builds the NFC card screens' dependencies: preferences, the NFC API client and repository. */
class IdentificationModule(private val app: Application) : IdentificationComponent {
    private val appPreferences by lazy { AppPreferences(app) }
    private val locationPreferences: LocationPreferences by lazy { LocationPreferencesFactory.newInstance(app) }
    private val toastHelper by lazy { ToastHelper(app, ErrorCodeUtils(), ActivityTracker(ServerHolder(app))) }
    private val accessRepository by lazy {
        val retrofit = Retrofit.Builder()
            .baseUrl(ServerConfig(appPreferences).getUrl(true).trimEnd('/') + "/")
            .client(OkHttpClient.Builder().build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        AccessRepository(locationPreferences, retrofit.create(NfcService::class.java))
    }

    override fun viewModelFactories(): Map<Class<out BaseMvRxViewModel<*>>, ViewModelFactory<*, *>> = mapOf(
        TalkReadCardViewModel::class.java to ReadCardStateFactory(
            Provider { app }, Provider { toastHelper }, Provider { appPreferences },
            Provider { accessRepository }, Provider { locationPreferences })
    )
}
