/*
 * Drives SettingActivity against a BackendSession that each test signs in and the @After hook
 * stops. Rows are found by the text that any TextView inside them shows, through rowWithText and
 * the recursive findAll, so the checks do not depend on row positions. After each action,
 * waitUntil polls for its effect. Only then does nextStartedActivity read the started intent, and
 * because that call consumes it, the next check sees only the following navigation.
 */
package com.ui.android.ui.setting

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.ui.android.ui.BackendSession
import com.ui.android.ui.BackendSession.Companion.waitUntil
import com.privovio.basebusiness.ui.browser.WebBrowserActivity
import com.privovio.login.ui.LoginActivity
import com.ui.android.ui.feedback.FeedbackActivity
import com.ui.android.ui.options.AppOptionsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import res.R
import router.ActivityRouter
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val session = BackendSession(app)

    @After
    fun stop() = session.stop()

    /**
     * Searches only the children that are currently attached, so a row scrolled off screen is not
     * found. If no row shows the text, first throws NoSuchElementException, which fails the test.
     */
    private fun RecyclerView.rowWithText(text: String): View = (0 until childCount).map { getChildAt(it) }
        .first { row -> row.findAll().any { it.text.toString() == text } }

    /**
     * A depth-first walk that returns every TextView under this view, including subclasses such as
     * buttons. Other leaf views add nothing.
     */
    private fun View.findAll(): List<TextView> = when (this) {
        is TextView -> listOf(this)
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).findAll() }
        else -> emptyList()
    }

    /** The dashboard's settings entry: account header and version; feedback opens; the logs export; sign-out signs out and restarts. */
    @Test
    fun settingsShowTheAccountOpenFeedbackAndSignOut() {
        session.signIn()
        ActivityRouter.build("/setting").navigate(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SettingActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get()
        val list = activity.binding.rvList
        // The list fills only after its data arrives, so the test waits for rows before it looks
        // any up.
        waitUntil { list.childCount > 0 }
        // These two lookups act as assertions: each throws if the signed-in email or the version
        // text is missing.
        list.rowWithText("admin@demo.example")
        list.rowWithText("0.90.2 (1752)")

        list.rowWithText("Feedback").performClick()
        // peek leaves the intent in the queue, and the following nextStartedActivity removes it,
        // so the export check cannot see the feedback intent.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(FeedbackActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        list.rowWithText("Export Support File").performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // The export starts an intent whose EXTRA_INTENT wraps an ACTION_SEND intent. The stream
        // URI on that inner intent must have a path to a file on disk that is not empty.
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(File(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.path!!).length() > 0)

        list.rowWithText("Sign Out").performClick()
        // The sign-out row opens a confirmation dialog, and only pressing its positive button
        // signs the user out.
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getActionButton(DialogAction.POSITIVE).performClick()
        waitUntil { !session.component.accountManager().isLoggedIn }
        assertFalse(session.component.accountManager().isLoggedIn)
        val restart = shadowOf(app).nextStartedActivity
        // The restart is read from the application shadow, not the activity's, and must carry
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertEquals(LoginActivity::class.java.name, restart.component!!.className)
    }

    /** Terms and privacy open the in-app browser; the hidden ways reach the developer options: a long press on the
     *  header then 5 taps on it, or 2 taps on the options button then a long press on it. */
    @Test
    fun termsOpenTheBrowserAndTheHiddenGesturesOpenOptions() {
        session.signIn()
        // Here the activity is built directly, without a route intent.
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val list = activity.binding.rvList
        waitUntil { list.childCount > 0 }
        // Waits for the next intent the activity starts and consumes it, so each check reads only
        // its own navigation.
        fun next(): Intent {
            waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
            return shadowOf(activity).nextStartedActivity
        }

        list.rowWithText("Terms & Privacy").performClick()
        val browser = next()
        assertEquals(WebBrowserActivity::class.java.name, browser.component!!.className)
        assertEquals("https://www.company.example/legal/privacypolicy/", browser.getStringExtra("EXTRA_URL"))

        // The gestures go to the icon view inside the first row, which is the account header.
        val header = list.getChildAt(0).findViewById<View>(R.id.ivIcon)
        header.performLongClick()
        repeat(5) { header.performClick() }
        assertEquals(AppOptionsActivity::class.java.name, next().component!!.className)

        // The second path uses the options button from the activity binding, and its taps come
        // before the long press, the reverse of the header path.
        repeat(2) { activity.binding.btnOptions.performClick() }
        activity.binding.btnOptions.performLongClick()
        assertEquals(AppOptionsActivity::class.java.name, next().component!!.className)
    }
}
