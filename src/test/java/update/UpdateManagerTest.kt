/*
 * Runs the app's update check under Robolectric against a local BackendServer and collects the
 * ApkFile events it posts on the EventBus. A TestScheduler replaces the computation scheduler, and
 * an OkHttp interceptor sends every request to the local server. The test then pumps the main
 * looper until an event arrives. The second test plants a stale file with the same name before
 * reusing the first test's body.
 */
package update

import android.os.Environment
import android.os.Looper
import app.mfa.ApkFile
import firmware.UpdateDownloader
import backend.BackendServer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class UpdateManagerTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server on a free port.
     */
    private val server = BackendServer().start(0)
    private val offered = mutableListOf<File?>()

    @Subscribe
    fun onApkFile(event: ApkFile) {
        offered += event.apkFile
    }

    @After
    fun stop() {
        EventBus.getDefault().unregister(this)
        // Restores the real computation scheduler for later tests.
        RxJavaPlugins.reset()
        server.stop()
    }

    @Test
    fun newerBuildOnTheFirmwareRecordIsDownloadedAndOffered() {
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        // The firmware host that the code names is pointed at the backend on this machine.
        val local = server.url().toHttpUrl()
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val url = chain.request().url.newBuilder().scheme(local.scheme).host(local.host).port(local.port).build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }.build()
        EventBus.getDefault().register(this)

        UpdateManager(RuntimeEnvironment.getApplication(), client).checkUpdate(null, "release", false)
        // Runs at once whatever the check scheduled on the computation scheduler within 30
        // seconds.
        clock.advanceTimeBy(30, TimeUnit.SECONDS)
        val deadline = System.currentTimeMillis() + 10_000
        // Idling the main looper runs posted work while network threads finish; if no event
        // arrives within ten seconds, single() below fails.
        while (offered.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val apk = offered.single()!!
        assertEquals("uid-identity-talk-app-v0.90.3.apk", apk.name)
        // The seeded record links to /files/<product>-<version_build>.apk, and BackendServer
        // answers that path with "apk " plus the path.
        assertEquals("apk /files/uid-identity-talk-app-1753.apk", apk.readText())
    }

    @Test
    fun anOlderFileOfTheSameNameIsFetchedAgainWhenTheRecordHasNoMd5() {
        // The downloader is one per process; a fresh one downloads into this test's folder.
        UpdateDownloader::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val app = RuntimeEnvironment.getApplication()
        // The reused assertions pass only if the download replaces this content, even though the
        // seeded record's md5 is empty.
        File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: app.cacheDir, "uid-identity-talk-app-v0.90.3.apk").writeText("older build")
        newerBuildOnTheFirmwareRecordIsDownloadedAndOffered()
    }
}
