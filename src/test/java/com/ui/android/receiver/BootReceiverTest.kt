/*
 * Signs in through BackendSession, then checks that the manifest routes BOOT_COMPLETED to
 * BootReceiver and requests RECEIVE_BOOT_COMPLETED. It then calls the receiver directly and
 * expects it to start AwsMqttService with action extra 1.
 */
package com.ui.android.receiver

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import com.ui.android.cmpts.push.aws.AwsMqttService
import com.ui.android.ui.BackendSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BootReceiverTest {
    private val app = RuntimeEnvironment.getApplication()
    private val session = BackendSession(app)

    @After
    fun stop() = session.stop()

    /** The manifest's boot hook brings push back for the signed-in user. */
    @Test
    fun bootRestartsPushForASignedInUser() {
        session.signIn()
        val boot = Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName)
        // The package manager answers from the manifest, so this fails if the receiver's boot
        // filter is removed.
        assertTrue(app.packageManager.queryBroadcastReceivers(boot, 0).any { it.activityInfo.name == BootReceiver::class.java.name })
        assertTrue(app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!
            .contains(Manifest.permission.RECEIVE_BOOT_COMPLETED))
        // Drains the service starts left by sign-in, so the next start read below is the
        // receiver's own.
        while (shadowOf(app).nextStartedService != null) Unit

        BootReceiver().onReceive(app, boot)
        val push = shadowOf(app).nextStartedService
        assertEquals(AwsMqttService::class.java.name, push.component!!.className)
        assertEquals(1, push.getIntExtra("extra_action", 0))
    }
}
