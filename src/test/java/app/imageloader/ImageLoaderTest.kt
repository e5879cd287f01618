package app.imageloader

import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ImageLoaderTest {

    /** While a thumbnail loads, the view shows the placeholder the caller asked for. */
    @Test
    fun loadShowsThePlaceholderFirst() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val view = ImageView(activity)
        ImageLoader.lazyInstance.loadPath("/no/such/thumbnail.jpg")
            .placeholderRes(app.DrawableIds.uum_nfc_card_ua_big)
            .cookieType("thumbnail")
            .centerCrop()
            .into(view)
        assertEquals(app.DrawableIds.uum_nfc_card_ua_big, shadowOf(view.drawable).createdFromResId)
    }
}
