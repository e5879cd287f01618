package network

import account.ToastHelper
import android.app.Application
import app.injection.AppComponentProvider
import com.airbnb.mvrx.BaseMvRxViewModel
import com.privovio.identification.ui.read.ReadCardStateFactory
import com.privovio.identification.ui.read.TalkReadCardViewModel
import javax.inject.Provider
import zj.ViewModelFactory

/** Builds the NFC card screens' dependencies: the assign screen's, and the register screen's toasts (the app's). */
class IdentificationModule(private val app: Application) : IdentificationComponent {
    private val assign = AssignModule(app)
    /** The NFC/people API client (also the pickers' worker list). */
    val accessRepository get() = assign.accessRepository
    private val toastHelper: ToastHelper by lazy { AppComponentProvider.get(app).toastHelper() }

    override fun viewModelFactories(): Map<Class<out BaseMvRxViewModel<*>>, ViewModelFactory<*, *>> = assign.viewModelFactories() + mapOf(
        TalkReadCardViewModel::class.java to ReadCardStateFactory(
            Provider { app }, Provider { toastHelper }, Provider { assign.appPreferences },
            Provider { assign.accessRepository }, Provider { assign.locationPreferences })
    )
}
