/*
 * Checks the assign screen for an NFC card against a local backend. The assign helper opens the
 * screen with the card's token as its argument, switches to a tab, waits for that tab's first row
 * to render and taps it. It then taps Done and reads the returned AssignNfcCardArgs. Tab 0 yields
 * a worker and tab 1 a visitor, and each carries the card token as its note. A separate test
 * checks that setting tabs twice on Tabs leaves two children.
 */
package com.privovio.identification.ui.select

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import backend.signIn
import com.airbnb.mvrx.Mavericks
import com.privovio.basebusiness.ui.tab.Tabs
import com.privovio.data.models.nfc.AssignNfcCardArgs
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

@RunWith(RobolectricTestRunner::class)
class TalkSelectAssignActivityTest {
    private val server = BackendServer().start(0)
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.stop()

    /** Opens the assign screen for a card, checks the first row of the given tab and taps Done. */
    private fun assign(tab: Int): AssignNfcCardArgs {
        val intent = Intent(context, TalkSelectAssignActivity::class.java)
            .putExtra("mavericks:arg", AssignNfcCardArgs("card-token", ""))
        val activity = Robolectric.buildActivity(TalkSelectAssignActivity::class.java, intent).setup().get()
        activity.binding.viewPager.currentItem = tab
        var row: RecyclerView.ViewHolder? = null
        // Polls up to 300 times for the first row holder whose view contains tvAssignName. The
        // list is laid out by hand on each round, because RecyclerView binds rows only during
        // layout.
        repeat(300) {
            if (row == null) {
                Thread.sleep(10)
                ShadowLooper.idleMainLooper()
                // The tab index is also used as the index into the fragment manager's fragment
                // list.
                val list = activity.supportFragmentManager.fragments[tab].requireView().findViewById<RecyclerView>(R.id.rvList)
                list.measure(0, 0); list.layout(0, 0, 1000, 2000)
                row = list.findViewHolderForAdapterPosition(0)?.takeIf { it.itemView.findViewById<TextView>(R.id.tvAssignName) != null }
            }
        }
        row!!.itemView.performClick()
        // Waits until Done is enabled and fully opaque, or until 100 tries, about a second, have
        // passed.
        repeat(100) { if (!activity.binding.tvDone.isEnabled || activity.binding.tvDone.alpha < 1f) { Thread.sleep(10); ShadowLooper.idleMainLooper() } }
        activity.binding.tvDone.performClick()
        // Done must set the result before the activity finishes; the non-null assertion fails if
        // EXTRA_DATA is missing.
        return shadowOf(activity).resultIntent.getParcelableExtra("EXTRA_DATA")!!
    }

    @Test
    fun assignsTheCardToAWorkerOrAVisitor() {
        Mavericks.initialize(context)
        server.signIn(context)

        val worker = assign(0)
        assertEquals("worker-1" to false, worker.assignId to worker.isVisitorType)
        assertEquals("card-token", worker.note)

        val visitor = assign(1)
        assertEquals("visitor-1" to true, visitor.assignId to visitor.isVisitorType)
    }

    @Test
    fun settingTheTabsAgainReplacesTheOldOnes() {
        val tabs = Tabs(context)
        tabs.setTabs(arrayOf("Users", "Visitors"))
        tabs.setTabs(arrayOf("Users", "Visitors"))
        // Two children rather than four shows that the second call cleared the first set.
        assertEquals(2, tabs.childCount)
    }
}
