package app.di

import access.repository.AccessRepository
import android.content.Context
import com.google.gson.Gson
import com.ui.access.cmpts.rtc.RtcEngineFactory

/** The call code's view of the app component: the engine factory, the access backend and Gson. */
class AppClient private constructor(private val component: AppComponent) {
    fun rtcEngineFactory(): RtcEngineFactory = component.rtcSessionManager!!

    fun accessRepository(): AccessRepository = component.getApiClient()!!

    fun gson(): Gson = component.gson!!

    /** The backend the session calls (through the access repository). */
    fun apiService(): AccessRepository = accessRepository()

    companion object {
        @JvmStatic
        fun from(context: Context): AppClient = AppClient(AppComponentFactory.getInstance(context)!!)
    }
}
