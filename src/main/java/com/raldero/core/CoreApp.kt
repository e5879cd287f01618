/*
 * Keeps a process-wide static handle to this application and its base context, builds the Dagger
 * CoreComponent and offers static lookups into that component and an optional service locator.
 * attachBaseContext fills the static handles, and onAppCreate then sets up MMKV and the component;
 * the companion accessors rely on both having run.
 */
package com.raldero.core

import android.annotation.SuppressLint
import android.content.Context
import androidx.multidex.MultiDex
import base.BaseApplication
import com.tencent.mmkv.MMKV
import di.CoreComponent
import di.DaggerCoreComponent
import client.ClientConfig
import client.ServiceLocator

open class CoreApp(private val debug: Boolean = false) : BaseApplication() {

    protected lateinit var coreComponent: CoreComponent

    override fun onAppCreate() {
        super.onAppCreate()
        MMKV.initialize(this)
        coreComponent = DaggerCoreComponent.builder()
            .application(this)
            .build()
        coreComponent.inject(this)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
        // Every companion accessor reads app, so calling one before this line throws
        // UninitializedPropertyAccessException.
        app = this
        context = base
    }

    override fun isStrictModeEnabled(): Boolean {
        return debug
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var app: CoreApp

        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context

        fun getCoreComponentOf(context: Context): CoreComponent {
            // Throws ClassCastException if the application context is not a CoreApp, and
            // UninitializedPropertyAccessException if onAppCreate has not built the component yet.
            return (context.applicationContext as CoreApp).coreComponent
        }

        /**
         * Gets the specified service if one exists based on the passed type.
         *
         * @return The service requested (if it can be found) or null.
         */
        fun <I : Any> getService(clazz: Class<I>): I? {
            // Null whenever serviceLocator has not been assigned.
            return app.serviceLocator?.getService(clazz)
        }

        fun getMainService(): ClientConfig? {
            return getService(ClientConfig::class.java)
        }

        @JvmStatic
        fun getInstance(): CoreApp = app

        val instance: CoreApp
            @JvmName("instance") get() = app

        fun getClientConfig(): ClientConfig? = getMainService()
    }

    var serviceLocator: ServiceLocator? = null
}
