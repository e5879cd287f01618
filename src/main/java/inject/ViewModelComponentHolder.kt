package inject

import android.app.Application
import app.injection.AppComponentProvider

/**
 * Holds the view-model component of the process, built on first use from the app component.
 */
object ViewModelComponentHolder {

    @Volatile
    private var component: AppViewModelComponent? = null

    fun get(app: Application): AppViewModelComponent = component ?: synchronized(this) {
        component ?: AppViewModelComponent(AppComponentProvider.get(app)).also { component = it }
    }
}
