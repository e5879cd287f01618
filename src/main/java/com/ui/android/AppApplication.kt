/*
 * Wires the app's services together when the application is set up. It injects the lateinit
 * dependencies, runs a one-time data upgrade in the background, and registers account callbacks.
 * Those callbacks wipe local data on clear, start push and refresh the profile on login, and stop
 * push on logout. Push is also started and stopped as the network comes and goes. Logout events
 * from EventBus end the session and send the user back to the main route. Uncaught exceptions are
 * logged, then handed to the handler that was installed before.
 */
package com.ui.android

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import account.AccountListener
import account.AccountManager
import com.privovio.data.local.AppDatabase
import account.AppUtils
import account.ErrorCodeUtils
import observer.LogObserver
import cache.CacheManager
import app.repository.AppRepository
import app.ActivityTracker
import event.LogoutEvent
import app.di2.AppComponentFactory
import app.push.AwsPushClient
import logging.Logger
import logging.LoggerFactory
import thread.ThreadUtils2
import io.reactivex.Completable
import app.injection.AppComponentProvider
import app.preference.AppPreferences
import app.preference.LocationPreferences
import app.base.AppModule
import app.base.BaseApplicationLifecycle
import router.ActivityRouter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import api.ApiWrapper
import api.execute

class AppApplication : BaseApplicationLifecycle(), AppModule {

    val logger: Logger = LoggerFactory.getInstance().getLogger("ui", "App")

    lateinit var mLocationPreference: LocationPreferences
    lateinit var mAppDatabase: AppDatabase
    lateinit var mAppPreference: AppPreferences
    lateinit var mActivityManager: ActivityTracker
    lateinit var mAccountManager: AccountManager
    lateinit var mAppRepository: AppRepository
    lateinit var mPushHttpService: AwsPushClient
    lateinit var userSession: ErrorCodeUtils

    private fun initDatabaseAsync() {
        ThreadUtils2.runInBackground {
            // Runs the upgrade step once when the stored version is older than 1752
            if (1752 > mAppPreference.dataVersion) {
                // The version is saved before the upgrade runs, so if the upgrade throws it is
                // caught and is not tried again on a later start.
                mAppPreference.dataVersion = 1752
                try {
                    AppUtils.upgrade(applicationContext)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            logger.info("start")
            null
        }
    }

    override fun setApplication(application: Application) {
        super.setApplication(application)
        EventBus.getDefault().register(this)
        // This must come before initDatabaseAsync and the listener setup, because both read
        // lateinit fields that only injection fills.
        AppComponentFactory.inject(this, AppComponentProvider.getComponent(application))

        initDatabaseAsync()
        //设置账号相关回调
        mAccountManager.setAccountListener(object : AccountListener {
            override fun onClear(isUnLockClearAll: Boolean) {
                // The clearing runs on a new thread, so the callback returns right away and does
                // not wait for the wipe.
                Thread {
                    mAppDatabase.clearAllTables()
                    mLocationPreference.clear()
                    if (isUnLockClearAll) {
                        // Tracked activities are cleared only for a full unlock clear, while the
                        // database and location data are always wiped.
                        mActivityManager.clear()
                    }
                    try {
                        // A failure here is only printed; the tables and preferences above have
                        // already been cleared.
                        CacheManager.getInstance().clear()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }.start()
            }

            override fun onLogin() {
                //清除定位信息
                mLocationPreference.setCheckedBuilding(null, null, null, null)
                //开始接收push
                startPush()
                refreshAppStatus()
            }

            override fun onLogout(): Completable? {
                stopPush()
                // Null means no Completable is given for the caller to wait on.
                return null
            }
        })

        // The old handler is kept here so handleUncaughtException can pass crashes on to it.
        val defaultHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            handleUncaughtException(defaultHandler, t, e)
        }
        val connectivityManager =
            applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // An empty NetworkRequest uses the default capabilities. Push is started each time a
        // network becomes available and stopped when it is lost or unavailable.
        connectivityManager.requestNetwork(
            NetworkRequest.Builder()
                .build(),
            object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    startPush()
                    logger.info("netWork Available")
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                    mPushHttpService.stop()
                    logger.info("netWork onLost")
                }

                override fun onUnavailable() {
                    super.onUnavailable()
                    mPushHttpService.stop()
                    logger.info("netWork onUnavailable")
                }
            }
        )
    }

    override fun onTerminate(application: Application) {
        EventBus.getDefault().unregister(this)
    }

    /**
     * 未授权相关的清除在此处
     */
    @Subscribe
    fun onLogoutEvent(logoutEvent: LogoutEvent) {
        mAccountManager.logout()
        mActivityManager.finishAll()
        // FLAG_ACTIVITY_NEW_TASK is required because navigation starts from the application
        // context, not from an activity, after all activities have been finished.
        ActivityRouter.build("/main")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .navigate(application)
    }

    private fun stopPush() {
        mPushHttpService.stop()
    }

    private fun startPush() {
        mPushHttpService.start()
    }

    private fun refreshAppStatus() {
        // Without a session the profile fetch is skipped. Its result only goes to LogObserver for
        // logging.
        if (!mAccountManager.isLoggedIn()) return
        ApiWrapper.wrap(mAppRepository.fetchProfile(false))
            .execute(LogObserver(logger, "refreshAppStatus fetchProfile"))
    }

    private fun handleUncaughtException(
        defaultHandler: Thread.UncaughtExceptionHandler?,
        thread: Thread,
        exception: Throwable
    ) {
        logger.debug("uncaught-Exception", exception)
        // When no handler was installed before, the exception is only logged and nothing else
        // handles it.
        defaultHandler?.uncaughtException(thread, exception)
    }

}
