/*
 * Guards resource ids held as constants in several id tables by checking each one against the
 * packaged drawables.
 */
package app

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DrawableIdsTest {

    /** The tables hold the ids as numbers; each must name the drawable of the same name. */
    @Test
    fun tableIdsNameTheirPackagedDrawables() {
        val context = RuntimeEnvironment.getApplication()
        // Keys are the table constants and values the expected entry names, which carry no package
        // or type prefix.
        mapOf(
            DrawableIds.uum_nfc_card_ua_big to "uum_nfc_card_ua_big",
            DrawableIds.tabs_item_background to "tabs_item_background",
            app.resources.DrawableIds.rtc_unlock_icon_succeed to "rtc_unlock_icon_succeed",
            app.res2.DrawableIds.uum_ic_arrow_down to "uum_ic_arrow_down",
            app.res.DrawableRes.icon_toast_warn to "icon_toast_warn",
            app.drawables.DrawableIds.ux_0e1_large to "ux_0e1_large",
        ).forEach { (id, name) ->
            assertEquals(name, context.resources.getResourceEntryName(id))
            // getDrawable throws if the id names no drawable, so this also proves the drawable can
            // be loaded.
            assertNotNull(context.getDrawable(id))
        }
    }
}
