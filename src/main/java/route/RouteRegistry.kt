package route

import app.injection.AppComponentProvider
import app.login.ui.LoginFragment
import network.AccountStore

/**
 * Fills the injected fields of the pages that the login route opens first.
 */
object RouteRegistry {

    fun inject(fragment: LoginFragment) {
        val component = AppComponentProvider.get(fragment.requireContext())
        fragment.appMMKVPreference = component.networkComponent
        fragment.loginRepository = component.localStore
        fragment.sessionManager = component.userComponent
        fragment.accountStore = AccountStore()
    }
}
