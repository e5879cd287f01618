/*
 * Login-module lifecycle hook: when it receives the application, it installs the router with
 * itself and the app's dependency component, and onCreate adds nothing.
 */
package com.privovio.login

import android.app.Application
import app.injection.AppComponentProvider
import rk.AppRouter
import app.base.ApplicationLifecycle
import app.base.BaseApplicationLifecycle

class LoginApplication : BaseApplicationLifecycle(), ApplicationLifecycle {


    override fun setApplication(application: Application) {
        super.setApplication(application)
        AppRouter.install(this, AppComponentProvider.getComponent(application))
    }

    override fun onCreate(application: Application) {
    }
}
