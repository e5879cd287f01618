/*
 * Defines a small Mavericks screen, a counter state, view model, TextView binding and activity,
 * and tests ViewBindingActivity with it. A state change must rebind the text, and
 * BaseActivity.isTablet must follow the sw600dp qualifier. showLoadingMessage must leave exactly
 * one visible TextView with the given text.
 */
package app.ui.base

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import base.BaseActivity
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MvRxState
import com.privovio.library.mvrx.activityViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

data class CounterState(val count: Int = 0) : MvRxState

class CounterViewModel(state: CounterState) : MvRxViewModel<CounterState>(state) {
    /**
     * Each call queues a reducer that copies the state with count plus one.
     */
    fun increment() = setState { copy(count = count + 1) }
}

class CounterBinding(private val view: TextView) : ViewBinding {
    override fun getRoot(): TextView = view
}

class CounterActivity : ViewBindingActivity<CounterBinding>() {
    val viewModel: CounterViewModel by activityViewModel()

    override fun initViews() {}

    override fun inflateBinding(inflater: LayoutInflater) = CounterBinding(TextView(this))

    override fun bindView(binding: CounterBinding) {
        // Reads the current count synchronously through withState, so each bind shows the latest
        // state as text.
        binding.getRoot().text = viewModel.withState { it.count.toString() }
    }

    /**
     * A local helper that calls the library's top-level withState on this view model.
     */
    private fun <T> CounterViewModel.withState(block: (CounterState) -> T) = com.airbnb.mvrx.withState(this, block)
}

@RunWith(RobolectricTestRunner::class)
class ViewBindingActivityTest {

    @Test
    fun stateChangesRebindTheView() {
        // Mavericks is set up before the activity's setup() first resolves activityViewModel.
        Mavericks.initialize(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(CounterActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals("0", activity.binding.getRoot().text.toString())
        activity.viewModel.increment()
        // The state store reduces off the main thread; wait for the new state to reach the view.
        repeat(100) {
            if (activity.binding.getRoot().text.toString() == "0") {
                Thread.sleep(10)
                ShadowLooper.idleMainLooper()
            }
        }
        assertEquals("1", activity.binding.getRoot().text.toString())
    }

    @Test
    fun isTabletFollowsTheSmallestWidth() {
        // Without qualifiers the Robolectric screen's smallest width is below 600dp, so this is
        // false.
        assertFalse(BaseActivity.isTablet(RuntimeEnvironment.getApplication()))
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun isTabletOnLargeScreens() {
        assertTrue(BaseActivity.isTablet(RuntimeEnvironment.getApplication()))
    }

    @Test
    fun theLoadingDialogShowsTheGivenMessage() {
        Mavericks.initialize(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(CounterActivity::class.java).setup().get()
        activity.showLoadingMessage("Saving")
        // Takes the first child of the dialog's content frame, the root of its layout, and keeps
        // only the TextViews that are shown, so hidden labels don't count.
        val content = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val shown = (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<TextView>().filter { it.isShown }
        assertEquals(listOf("Saving"), shown.map { it.text.toString() })
    }
}
