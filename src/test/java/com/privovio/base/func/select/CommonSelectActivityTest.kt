/*
 * Drives the common select screen against a local backend. The test signs in, routes to the select
 * screen with a config that shows staff and reads the rows the staff list renders. It then types a
 * search and checks that picking the one remaining row and tapping the title bar's right text
 * returns that worker's id. The server starts with each test instance and is stopped after each
 * test.
 */
package com.privovio.base.func.select

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.select.picker.SelectConfig
import backend.BackendServer
import backend.signIn
import com.airbnb.mvrx.Mavericks
import com.privovio.base.func.select.data.SelectResult
import com.privovio.base.widget.TitleBar
import com.privovio.base.widget.TitleSearchBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import res.R
import router.ActivityRouter
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CommonSelectActivityTest {
    /**
     * Port 0 lets the server pick a free port, and JUnit builds a new test instance, and so a new
     * server, for each test.
     */
    private val server = BackendServer().start(0)
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.stop()

    /** The titles of the staff tab's rows, once the list shows rows. */
    private fun rows(activity: CommonSelectActivity, expected: Int): List<String> {
        // Polls up to 300 times, about 3 seconds, until the number of titles read matches
        // expected. It returns whatever it read last, so a wrong count surfaces in the caller's
        // assertion rather than here.
        var titles = emptyList<String>()
        repeat(300) {
            if (titles.size != expected) {
                Thread.sleep(10)
                ShadowLooper.idleMainLooper()
                val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
                // RecyclerView creates child views only during layout, so the list is measured and
                // laid out by hand on each round.
                list.measure(0, 0); list.layout(0, 0, 1000, 4000)
                // Rows without a tvTitle view are dropped by mapNotNull.
                titles = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvTitle)?.text?.toString() }
            }
        }
        return titles
    }

    @Test
    fun searchNarrowsTheStaffListAndThePickIsReturned() {
        Mavericks.initialize(context)
        server.signIn(context)

        ActivityRouter.build("/select/common").withParcelable("mavericks:arg", SelectConfig(title = "Pick", rightText = "Done", showStaff = true)).navigate(context)
        // The router starts the activity through the application. The intent it recorded carries
        // the config into the real activity built on the next line.
        val intent = shadowOf(context).nextStartedActivity
        val activity = Robolectric.buildActivity(CommonSelectActivity::class.java, intent).setup().get()
        assertEquals(listOf("Wanda Worker", "Walt Wright"), rows(activity, 2))

        val searchBar = activity.findViewById<TitleSearchBar>(R.id.searchBar)
        // Switches the bar's search state before typing. The pre-draw dispatch and the main-looper
        // idle let pending view work run first.
        searchBar.changeSearchState(false)
        activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
        ShadowLooper.idleMainLooper()
        searchBar.inputEditText.setText("wanda")
        // Advances the main looper by 600 ms so that work posted with a delay up to that long runs
        // before the list is read again.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        assertEquals(listOf("Wanda Worker"), rows(activity, 1))

        // Picking the found worker and confirming returns that worker.
        activity.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        activity.findViewById<TitleBar>(R.id.titleBar).rightText.performClick()
        // The confirm tap must have set the result intent before this runs; the non-null assertion
        // fails if SELECT_RESULT_KEY is absent.
        val result = shadowOf(activity).resultIntent.getParcelableExtra<SelectResult>("SELECT_RESULT_KEY")!!
        assertEquals(listOf("worker-1"), result.userIds)
    }
}
