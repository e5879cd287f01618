/*
 * Sets up file logging and crash reporting; initialize only hands the work to
 * ThreadUtils2.runInBackground. The setup configures LoggerConfig, makes the factory build
 * LoggerImpl instances, takes one logger and plants a Timber tree that forwards to that logger and
 * to Crashlytics. Uncaught exceptions are then written to the same logger as fatal before they go
 * on to whichever default handler was installed before.
 */
package init

import account.AppUtils
import android.app.Application
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger
import logging.LoggerConfig
import logging.LoggerFactory
import logging.LoggerImpl
import startup.AppInitializer
import thread.ThreadUtils2

class CrashLoggerInitializer : AppInitializer {

    private fun initLoggingAndCrashReporting(applicaton: Application) {
        //initialize logger
        LoggerConfig.getInstance().init(AppUtils.uidLogPath(applicaton), 3)
        LoggerFactory.getInstance().setLoggerBuilder(object : LoggerFactory.LoggerBuilder {
            override fun createLogger(tag: String, options: Logger.Options): Logger {
                return LoggerImpl(tag, options)
            }
        })
        val uiLogger = LoggerFactory.getInstance().getLogger("stat", "LoggerInitialzer")

        //initialize crash reporting
        timber.log.Timber.plant(object : timber.log.Timber.Tree() {

            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                // Verbose and debug messages are dropped; ASSERT passes this check, matches none
                // of the three level branches and reaches only Crashlytics.
                if (priority == Log.VERBOSE || priority == Log.DEBUG)
                    return

                if (priority == Log.ERROR) {
                    uiLogger.error(t, "$tag:$message")
                }
                if (priority == Log.WARN) {
                    uiLogger.warn(t, "$tag:$message")
                }
                if (priority == Log.INFO) {
                    uiLogger.info(t, "$tag:$message")
                }

                // Crashlytics gets only the message, without the tag or the throwable.
                FirebaseCrashlytics.getInstance().log(message)
            }

        })
        // Captured before it is replaced, so the previous handler still runs after the fatal log
        // line.
        val oldHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e -> reportUncaughtCrash(uiLogger, oldHandler, t, e) }
    }


    private fun reportUncaughtCrash(uiLogger: Logger, oldHandler: Thread.UncaughtExceptionHandler?, t: Thread, e: Throwable) {
        uiLogger.fatal("app.crash, thread_name=${t.name}, \n${Log.getStackTraceString(e)}")
        // If no handler was installed before, nothing follows the log line.
        oldHandler?.uncaughtException(t, e)
    }

    override fun initialize(applicaton: Application) {
        ThreadUtils2.runInBackground { initLoggingAndCrashReporting(applicaton) }
    }

}
