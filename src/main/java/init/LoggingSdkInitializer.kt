/*
 * Configures the SDK so its errors also reach Crashlytics and its debug and verbose logging stay
 * off. It then gives ActivityRouter an AndroidSdkClient built on the application context with
 * SdkEnvironment. Warm-up is queued only after init, through ThreadUtils2.runInBackground.
 */
package init

import android.app.Application
import com.google.firebase.crashlytics.FirebaseCrashlytics
import environment.SdkEnvironment
import errorhandling.ErrorHandler
import java.util.concurrent.Callable
import router.ActivityRouter
import sdk.SdkClient
import sdk.SdkConfig
import sdkclient.AndroidSdkClient
import startup.AppInitializer
import thread.ThreadUtils2

class LoggingSdkInitializer : AppInitializer {


    override fun initialize(applicaton: Application) {
        //setup crash reporting in the SDK
        SdkConfig.setErrorHandler(object : ErrorHandler() {
            override fun onError(t: Throwable) {
                // The base handling runs first, and Crashlytics recording is added on top.
                super.onError(t)
                FirebaseCrashlytics.getInstance().recordException(t)
            }
        })
        SdkConfig.setDebugLogging(false)
        SdkConfig.setVerboseLogging(false)

        // setup new sdk client for ActivityRouter
        val sdkClient: SdkClient = AndroidSdkClient(applicaton.applicationContext)
        sdkClient.setEnvironment(SdkEnvironment)
        // init the ActivityRouter
        ActivityRouter.init(sdkClient)
        ThreadUtils2.runInBackground(Callable<Void?> {
            ActivityRouter.warmUp()
            // A Callable<Void?> must return a value, and null is the only Void value.
            null
        })

    }
}
