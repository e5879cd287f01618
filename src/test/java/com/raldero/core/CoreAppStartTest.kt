/*
 * Checks under Robolectric that process start creates the CoreApp, makes it the singleton and its
 * core component's context, and runs the manifest's lifecycle modules with App first.
 */
package com.raldero.core

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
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
        // assertSame requires the component to hold this very application instance, not an equal
        // or different context.
        assertSame(app, CoreApp.getCoreComponentOf(app).context)
        // The manifest's lifecycle modules run, the base module (App) first: the others read its component.
        val modules = (app as CoreApp).getModules().map { it.javaClass.name }
        assertEquals("com.privovio.basebusiness.App", modules.first())
        assertTrue(modules.containsAll(listOf("com.ui.android.AppApplication",
            "com.privovio.identification.IdentificationApplication", "com.privovio.login.LoginApplication")))
    }
}
