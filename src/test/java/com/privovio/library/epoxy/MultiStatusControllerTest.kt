/*
 * Tests MultiStatusController through a small subclass whose content is one loading model per
 * item. It checks that the loading and error pages replace the content, that the error page shows
 * its message and runs the retry listener, and that setting items rebuilds with one model per
 * item. It also checks that DpConverter.handleStatus shows a network error page for a failed
 * request and passes the list through on success.
 */
package com.privovio.library.epoxy

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import res.R
import statusmodel.ErrorStatusViewModel_
import statusmodel.LoadingStatusViewModel_
import statusmodel.NetErrorStatusViewModel_
import status.DpConverter
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import org.junit.Assert.assertNull
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class MultiStatusControllerTest {

    class ItemsController : MultiStatusController() {
        /**
         * Assigning items is enough to rebuild the models, as the last check of the first test
         * shows.
         */
        var items: List<String> by DefaultValueProperty { emptyList() }
        override fun buildContentModels() {
            // Loading models serve as plain content rows, each keyed by its item string.
            items.forEach { LoadingStatusViewModel_().id(it).addTo(this) }
        }
    }

    private fun ItemsController.models(): List<EpoxyModel<*>> {
        // Idles the main looper first so that any pending model build has run before the adapter's
        // models are copied.
        ShadowLooper.idleMainLooper()
        return adapter.copyOfModels
    }

    @Test
    fun statusPagesSwitchAndRetryRuns() {
        val controller = ItemsController()
        controller.showLoading()
        assertTrue(controller.models().single() is LoadingStatusViewModel_)

        var retried = false
        controller.setOnRetryClickListener { retried = true }
        controller.showError("boom")
        @Suppress("UNCHECKED_CAST")
        val error = controller.models().single() as EpoxyModel<View>
        // No RecyclerView is attached, so the model's view is built and bound by hand.
        val view = error.buildView(FrameLayout(RuntimeEnvironment.getApplication()))
        error.bind(view)
        assertEquals("boom", view.findViewById<TextView>(R.id.tvError).text.toString())
        view.findViewById<View>(R.id.error_retry_view).performClick()
        assertTrue(retried)
        assertTrue(error is ErrorStatusViewModel_)

        // Setting content items replaces the error page with one model per item.
        controller.items = listOf("a", "b")
        assertEquals(2, controller.models().size)
    }

    @Test
    fun requestStatusDecidesWhetherTheListIsDrawn() {
        val controller = ItemsController()
        // With these arguments, a failed request makes handleStatus return null and leaves a
        // network error page as the only model.
        assertNull(DpConverter.handleStatus(Fail<Any>(IOException("offline")), controller, null, true, listOf("a")))
        assertTrue(controller.models().single() is NetErrorStatusViewModel_)
        // On success, handleStatus returns the same list so it can be drawn.
        assertEquals(listOf("a"), DpConverter.handleStatus(Success(Any()), controller, null, true, listOf("a")))
    }
}
