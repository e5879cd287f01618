package network

import account.ErrorCodeUtils
import account.ToastHelper
import android.app.Application
import app.ActivityTracker
import app.ServerHolder
import com.airbnb.mvrx.BaseMvRxViewModel
import com.privovio.identification.ui.read.ReadCardStateFactory
import com.privovio.identification.ui.read.TalkReadCardViewModel
import javax.inject.Provider
import zj.ViewModelFactory

/** Builds the NFC card screens' dependencies: the assign screen's, and the register screen's toasts. */
class IdentificationModule(private val app: Application) : IdentificationComponent {
    private val assign = AssignModule(app)
    private val toastHelper by lazy { ToastHelper(app, ErrorCodeUtils(), ActivityTracker(ServerHolder(app))) }

    override fun viewModelFactories(): Map<Class<out BaseMvRxViewModel<*>>, ViewModelFactory<*, *>> = assign.viewModelFactories() + mapOf(
        TalkReadCardViewModel::class.java to ReadCardStateFactory(
            Provider { app }, Provider { toastHelper }, Provider { assign.appPreferences },
            Provider { assign.accessRepository }, Provider { assign.locationPreferences })
    )
}
