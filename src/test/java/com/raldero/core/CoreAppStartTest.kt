package com.raldero.core

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoreAppStartTest {

    @Test
    fun processStartCreatesCoreAppAndItsComponent() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is CoreApp)
        assertSame(app, CoreApp.getInstance())
        assertSame(app, CoreApp.getCoreComponentOf(app).context)
    }
}
