package inject

import app.injection.AppComponent
import com.airbnb.mvrx.BaseMvRxViewModel
import login.LoginViewModel
import login.StateViewModelFactory
import network.ApiHelper
import network.ServerConfig
import repository.LoginApi
import repository.LoginRepository
import zj.ViewModelFactory

/**
 * The factories of the view models that are built from the app component's services.
 */
class AppViewModelComponent(private val component: AppComponent) {

    private val loginRepository by lazy {
        LoginRepository(component.featureFlags.obtainRetrofitService(LoginApi::class.java))
    }

    private val apiHelper by lazy {
        ApiHelper(ServerConfig(component.networkComponent), component.networkComponent)
    }

    fun viewModelFactories(): Map<Class<out BaseMvRxViewModel<*>>, ViewModelFactory<*, *>> = mapOf(
        LoginViewModel::class.java to StateViewModelFactory(
            { component.context }, { component.localStore }, { loginRepository }, { component.networkComponent },
            { component.imageLoader }, { apiHelper }, { component.config }, { component.gson },
            { component.userComponent }, { component.permissionComponent }
        )
    )
}
