package rk

import android.content.Context
import android.content.Intent
import app.base.ApplicationLifecycle
import app.injection.AppComponent
import app.injection.AppComponentProvider
import app.mfa.MfaEvent
import com.privovio.login.ui.LoginActivity
import login.LoginActivityInjector
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import router.ActivityRouter

/**
 * The login module's link to the router: its page, the redirect that sends a signed-out user to
 * it instead of the main screen, and the re-authentication that the dashboard asks for.
 */
object AppRouter {

    private lateinit var application: Context

    init {
        EventBus.getDefault().register(this)
    }

    fun install(lifecycle: ApplicationLifecycle, component: AppComponent) {
        application = lifecycle.applicationContext
        ActivityRouter.registerPage("/login", LoginActivity::class.java.name)
        ActivityRouter.addInterceptor { path, _ ->
            if (path == "/main" && !component.localStore.hasLogin()) "/login" else null
        }
    }

    /**
     * Re-authentication (the session-expiry tip): the account is kept but no longer counts as signed
     * in, the screens close and the login pages open; their sign-in stores the renewed token and
     * opens the main screen again.
     */
    @Subscribe
    fun onMfaEvent(event: MfaEvent) {
        val component = AppComponentProvider.get(application)
        component.localStore.run { saveAccount(getProfile(false), token, tokenExpire, false) }
        component.activityTracker.finishAll()
        ActivityRouter.build("/login")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .navigate(application)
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
