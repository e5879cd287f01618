/*
 * Launches the app as the launcher would and checks where the splash screen sends a signed-out
 * user and a signed-in user. launch resolves the package's launch intent, requires it to name
 * SplashActivity, builds that activity and returns the intent it started. report and texts turn
 * the first screen into printed labels and a rendered image. NATIVE graphics mode is set so that
 * drawing into the bitmap produces real pixels.
 */
package com.ui.android.ui.splash

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.privovio.login.ui.LoginActivity
import com.ui.android.ui.BackendSession
import com.ui.android.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The program's start as Android runs it: the process creates CoreApp, the launcher opens the splash
 * screen, which routes to the first screen. Run alone it is the start command (README): it prints
 * the first screen's visible texts and saves it as target/first-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProgramStartTest {
    private val app = RuntimeEnvironment.getApplication()
    private val session = BackendSession(app)

    @After
    fun stop() = session.stop()

    private fun launch(): android.content.Intent {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launcher.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        // The splash screen forwards at once: it must already be finishing after setup, and the
        // intent it started is the route to the first screen.
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun signedOutStartOpensTheLoginScreen() {
        val first = launch()
        assertEquals(LoginActivity::class.java.name, first.component!!.className)
        // visible() attaches the window so the decor view has a laid-out size before report draws
        // it.
        report(Robolectric.buildActivity(LoginActivity::class.java, first).setup().visible().get())
    }

    @Test
    fun signedInStartOpensTheDashboard() {
        session.signIn()
        val first = launch()
        assertEquals(MainActivity::class.java.name, first.component!!.className)
        // The false default makes a missing EXTRA_IS_LAUNCH extra fail the check.
        assertTrue(first.getBooleanExtra("EXTRA_IS_LAUNCH", false))
    }

    private fun report(screen: Activity) {
        val root = screen.window.decorView
        println("First screen: ${screen.javaClass.simpleName}")
        texts(root).forEach { println("  $it") }
        // A view that was never laid out has a width or height of zero, and createBitmap rejects
        // zero dimensions, so each side is raised to at least one pixel.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the test run's working directory, and mkdirs creates the folder
        // if it is missing. The quality value 100 has no effect on lossless PNG output.
        File("target").mkdirs()
        FileOutputStream(File("target/first-screen.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * A hidden view adds nothing, and neither does its subtree. A TextView yields its text if that
     * is not blank, otherwise its hint in brackets, otherwise nothing; an empty field whose hint
     * is Email yields [Email].
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() } ?: view.hint?.toString()?.let { "[$it]" })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
