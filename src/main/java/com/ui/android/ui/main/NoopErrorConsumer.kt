/*
 * Throwable consumer with an empty body; each error passed in is dropped.
 */
package com.ui.android.ui.main

internal object NoopErrorConsumer : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {}
}
