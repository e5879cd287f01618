/*
 * Registers this module's components with ComponentManager once the Application is supplied, after
 * the base lifecycle has stored it; creation adds no further work.
 */
package com.privovio.identification

import android.app.Application
import app.base.AppModule
import app.base.BaseApplicationLifecycle
import component.ComponentManager
import app.injection.AppComponentProvider

class IdentificationApplication : BaseApplicationLifecycle(), AppModule {
    override fun setApplication(application: Application) {
        super.setApplication(application)

        ComponentManager.register(this, AppComponentProvider.provideComponents(application))
    }

    override fun onApplicationCreate(application: Application) {
    }

}
