/*
 * Runs the app component's boot tasks once the device finishes booting. Other actions and a null
 * context are ignored.
 */
package com.ui.android.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import logging.Logger
import app.di2.AppComponentFactory

class BootReceiver : BroadcastReceiver() {

    private fun handleBootCompleted(context: Context?) {
        context ?: return
        val component = AppComponentFactory.getAppComponent(context)
        component.bootTasks().run()
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        Logger.log("BootReceiver %s", intent?.action)
        // Kotlin's equals on a nullable String is null-safe, so a missing intent or action gives
        // false.
        if (intent?.action.equals(Intent.ACTION_BOOT_COMPLETED) && context != null) {
            handleBootCompleted(context)
        }
    }
}
