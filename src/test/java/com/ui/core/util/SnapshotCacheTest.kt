/*
 * Checks that a snapshot saved by one SnapshotCache is loaded from disk by a second instance and
 * comes back scaled down with its colour intact.
 */
package com.ui.core.util

import android.graphics.Bitmap
import android.graphics.Color
import camera.CameraLens
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SnapshotCacheTest {
    @Test
    fun savedSnapshotIsReadBackFromDiskScaledDown() {
        // The trampoline scheduler runs the IO work on the calling thread, so the save finishes
        // before the reload starts. The reset comes before the assertions, so a failing assertion
        // cannot leave the handler installed.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val context = RuntimeEnvironment.getApplication()
        val snapshot = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        SnapshotCache(context, true, 1).saveSnapshot("door1", snapshot, cameraLens = CameraLens.PACKAGE)

        // A second cache (a new app start) has an empty memory cache, so this entry comes from disk.
        val entry = SnapshotCache(context, true, 1).getOrLoad("door1", AspectRatio.H4_3, CameraLens.PACKAGE)
        RxJavaPlugins.reset()
        // The 640 by 480 source, read back with a 4:3 ratio requested, is 320 pixels wide, half
        // its original width.
        assertEquals(320, entry.bitmap!!.width)
        assertEquals(Color.RED, entry.bitmap!!.getPixel(10, 10))
    }
}
