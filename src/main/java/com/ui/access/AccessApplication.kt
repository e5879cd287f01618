/*
 * Module hooks for the application: onCreate does nothing, and setApplication fills the injected
 * fields from the app component, then gives RtcService the protect service from the RTC engine
 * factory and starts a device sync.
 */
package com.ui.access

import android.app.Application
import app.base.AppModule
import app.base.BaseApplicationLifecycle
import app.di.AppComponentFactory
import app.injection.AppComponentProvider
import access.repository.AccessRepository
import com.ui.access.cmpts.rtc.RtcEngineFactory
import com.ui.rtc.ui.rtc.RtcService

class AccessApplication : BaseApplicationLifecycle(), AppModule {

    lateinit var accessRepository: AccessRepository

    lateinit var rtcEngineFactory: RtcEngineFactory

    override fun onCreate(application: Application) {
    }

    override fun setApplication(application: Application) {
        super.setApplication(application)
        val appComponent = AppComponentProvider.getComponent(application)
        // This must run before the next two lines, since both lateinit fields throw
        // UninitializedPropertyAccessException until injection sets them.
        AppComponentFactory.inject(this, appComponent)

        RtcService.setService(rtcEngineFactory.protectService)
        accessRepository.syncUaDevices()
    }
}
