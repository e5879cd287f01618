/*
 * Long consumer with an empty body; each value passed in is ignored.
 */
package com.ui.android.ui.main

internal object NoopLongConsumer : (Long) -> Unit {
    override fun invoke(p1: Long) {}
}
