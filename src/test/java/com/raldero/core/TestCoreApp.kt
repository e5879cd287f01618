package com.raldero.core

import android.content.ComponentName
import org.robolectric.Shadows.shadowOf

/**
 * The application Robolectric starts for the tests (it picks Test<Application> by name): the device's
 * own services that the app binds to at start (handset audio core, enhancer) are not installed, so
 * binding to them fails as it does on a phone without them.
 */
class TestCoreApp : CoreApp() {
    override fun onCreate() {
        shadowOf(this).declareComponentUnbindable(ComponentName("com.ui.core", "com.ui.core.BleAudioCoreService"))
        shadowOf(this).declareComponentUnbindable(ComponentName("com.ui.enhancerapi", "com.ui.enhancerapi.EnhancerApiService"))
        super.onCreate()
    }
}
