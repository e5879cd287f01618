package injection

import app.injection.AppComponentProvider
import app.login.ui.BrowserFragment
import app.login.ui.QRCodeLoginFragment
import network.AppConfig

/**
 * Fills the login pages' injected fields from the app component.
 */
object LoginInjector {

    fun inject(fragment: QRCodeLoginFragment) {
        val component = AppComponentProvider.get(fragment.requireContext())
        fragment.appConfig = AppConfig()
        fragment.imageLoader = component.networkComponent
        fragment.navigator = component.localStore
        fragment.resourceProvider = component.userComponent
        fragment.analytics = component.navigationComponent
    }

    fun inject(fragment: BrowserFragment) {
        fragment.appToast = AppComponentProvider.get(fragment.requireContext()).userComponent
    }
}
