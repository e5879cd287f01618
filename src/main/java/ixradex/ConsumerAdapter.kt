/*
 * Wraps a Kotlin lambda as an RxJava 3 Consumer that forwards each accepted value.
 */
package ixradex

import io.reactivex.rxjava3.functions.Consumer

internal class ConsumerAdapter(private val action: (Any?) -> Unit) : Consumer<Any> {

    override fun accept(t: Any) {
        action(t)
    }
}
