/*
 * Returns the launch intent's "mavericks:arg" extra, or null if absent.
 */
package app.ui.base

import base.BaseActivity

fun <T : BaseActivity> T.getMavericksArg(): Any? {
    return intent.extras?.get("mavericks:arg")
}
