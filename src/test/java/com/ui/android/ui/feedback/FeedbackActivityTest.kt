/*
 * Signs in, opens the /feedback route and builds FeedbackActivity from the intent that route
 * started. A check press with empty fields must send nothing and keep the screen open. Once a
 * category and text are set, a second press must send one feedback holding both, tagged with the
 * signed-in user, and close the screen.
 */
package com.ui.android.ui.feedback

import com.ui.android.ui.BackendSession
import com.ui.android.ui.BackendSession.Companion.waitUntil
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
import org.robolectric.fakes.RoboMenuItem
import res.R
import router.ActivityRouter

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val session = BackendSession(app)

    @After
    fun stop() = session.stop()

    /** Empty text is refused; a typed one goes to the backend with the picked category and the screen closes. */
    @Test
    fun feedbackIsSentWithItsCategoryAndClosesTheScreen() {
        session.signIn()
        ActivityRouter.build("/feedback").navigate(app)
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val binding = FeedbackActivity.getBinding(activity)

        activity.onOptionsItemSelected(RoboMenuItem(R.id.menu_check))
        assertTrue(session.server.feedbackReceived().isEmpty())
        assertFalse(activity.isFinishing)

        binding.categoryText.setText(activity.getString(R.string.uum_feedback_category_network))
        binding.contentInput.setText("The front door did not open")
        activity.onOptionsItemSelected(RoboMenuItem(R.id.menu_check))
        // waitUntil idles the main looper between checks until the screen closes, and fails with
        // "timed out" otherwise.
        waitUntil { activity.isFinishing }
        // single() fails if the empty press sent anything or if the send happened more than once.
        val sent = session.server.feedbackReceived().single()["content"].toString()
        assertTrue(sent, sent.contains("The front door did not open") && sent.contains("Network"))
        assertEquals("admin@demo.example", session.server.feedbackReceived().single()["user"])
    }
}
