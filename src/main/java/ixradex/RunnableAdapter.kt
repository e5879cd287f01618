/*
 * Wraps a no-argument Kotlin lambda as an RxJava 3 Action whose run calls it.
 */
package ixradex

import io.reactivex.rxjava3.functions.Action

internal class RunnableAdapter(private val block: () -> Unit) : Action {

    override fun run() {
        block()
    }
}
