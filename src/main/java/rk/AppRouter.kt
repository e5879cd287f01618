package rk

import app.base.ApplicationLifecycle
import app.injection.AppComponent
import app.injection.AppComponentProvider
import com.privovio.login.ui.LoginActivity
import login.LoginActivityInjector
import router.ActivityRouter

/**
 * The login module's link to the router: its page, and the redirect that sends a signed-out user to
 * it instead of the main screen.
 */
object AppRouter {

    fun install(lifecycle: ApplicationLifecycle, component: AppComponent) {
        ActivityRouter.registerPage("/login", LoginActivity::class.java.name)
        ActivityRouter.addInterceptor { path, _ ->
            if (path == "/main" && !component.localStore.hasLogin()) "/login" else null
        }
    }

    /**
     * Fills the login screen's injected fields.
     */
    fun bind(activity: LoginActivity) {
        val component = AppComponentProvider.get(activity)
        LoginActivityInjector.injectAppPreferences(activity, component.networkComponent)
        LoginActivityInjector.injectStore(activity, component.config)
    }
}
