/*
 * Checks that the "/options" route starts AppOptionsActivity, that its list holds six rows, and
 * that clicking the first row's switch turns on the HTTP interception setting, which a fresh
 * AppPreferencesFactory instance then reads back.
 */
package com.ui.android.ui.options

import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.preference.AppPreferencesFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import res.R
import router.ActivityRouter

@RunWith(RobolectricTestRunner::class)
class AppOptionsActivityTest {

    @Test
    fun optionsRouteListsTheDeveloperOptionsAndASwitchWritesItsSetting() {
        val app = RuntimeEnvironment.getApplication()
        // Under Robolectric, navigate records the started intent rather than showing a screen, so
        // the test takes it from the application shadow and builds the activity from it.
        assertTrue(ActivityRouter.build("/options").navigate(app))
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(AppOptionsActivity::class.java, intent).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(6, list.adapter!!.itemCount)
        // A RecyclerView attaches no child views until it is measured and laid out, so it is given
        // a fixed 1080 by 1920 size before getChildAt(0) can return the first row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val first = list.getChildAt(0) as CompoundButton
        assertEquals("Intercept HTTP", first.text.toString())
        first.performClick()
        assertTrue(AppPreferencesFactory.newInstance(app).isInterceptHttp)
    }
}
