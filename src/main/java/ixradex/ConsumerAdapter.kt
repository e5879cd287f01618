package ixradex

import rm.f_2

/**
 * The value is passed as Any?, so the action must cast it itself.
 */
internal class ConsumerAdapter(private val action: (Any?) -> Unit) : f_2<Any?> {

    override fun accept(t: Any?) {
        action(t)
    }
}
